/*
 * Adds a notice section to a vlayout page, using the given LayoutHelper and row layout. Its rows
 * take full width and wrap their content.
 */
package com.valmetec.kaoyan.module.ui.home.adapter

import android.widget.LinearLayout
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmetec.kaoyan.module.adapter.BaseVlayoutAdapter

class HomeNoticeAdapter(layoutHelper: LayoutHelper, layoutResId: Int, data: List<String>) :
    BaseVlayoutAdapter<String>(layoutHelper, layoutResId, data, VirtualLayoutManager.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)) {
    override fun convert(helper: BaseViewHolder, item: String?, position: Int, offsetTotal: Int) {
    }

    /**
     * The count is fixed at one whatever the size of data, so the section always shows exactly one
     * row, even when the list is empty.
     */
    override fun getItemCount(): Int {
        return 1
    }
}
