// Stand-in for SmartRefreshLayout 1.x (not served): the old package name over the served 2.0.5 kernel.
package com.scwang.smartrefresh.layout.listener

import com.scwang.smartrefresh.layout.api.RefreshLayout

/** A 2.x listener that hands the layout on in its 1.x type. */
interface OnRefreshListener : com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    fun onRefresh(refreshLayout: RefreshLayout)

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) =
        onRefresh(refreshLayout as RefreshLayout)
}
