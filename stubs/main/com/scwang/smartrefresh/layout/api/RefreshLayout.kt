// Stand-in for SmartRefreshLayout 1.x (not served): the old package name over the served 2.0.5 kernel.
package com.scwang.smartrefresh.layout.api

/** The 1.x name of the layout's interface; the 1.x SmartRefreshLayout implements it. */
interface RefreshLayout : com.scwang.smart.refresh.layout.api.RefreshLayout
