// Stand-in for SmartRefreshLayout 1.x (not served): the old package name over the served 2.0.5 kernel
// (com.scwang.smart.refresh.layout), which does all the work.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout

open class SmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.scwang.smart.refresh.layout.SmartRefreshLayout(context, attrs), RefreshLayout {

    /**
     * As in 1.x, a layout given no header or footer (in its layout or by a default creator) gets one,
     * the classic arrow and text of 2.0.5: without a header the kernel never starts a refresh.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (refreshHeader == null) setRefreshHeader(ClassicsHeader(context))
        if (refreshFooter == null) setRefreshFooter(ClassicsFooter(context))
    }
}
