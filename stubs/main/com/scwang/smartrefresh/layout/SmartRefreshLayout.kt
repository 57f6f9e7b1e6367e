// Stand-in for SmartRefreshLayout 1.x (not served): the old package name over the served 2.0.5 kernel
// (com.scwang.smart.refresh.layout), which does all the work.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet
import com.scwang.smartrefresh.layout.api.RefreshLayout

open class SmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.scwang.smart.refresh.layout.SmartRefreshLayout(context, attrs), RefreshLayout
