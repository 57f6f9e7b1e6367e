/*
 * Renders installment plan rows as a vertical timeline. Each row shows the installment number and
 * price, and highlights both when the plan's flag is true. Connector lines above and below the row
 * are shown or hidden depending on where the row sits in the list.
 */
package com.valmetec.kaoyan.module.ui.mine.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.module.ui.home.bean.OrderPreviewBean

class MyByStagesInfoAdapter(data: ArrayList<OrderPreviewBean.DividePlan>) :
    BaseQuickAdapter<OrderPreviewBean.DividePlan, BaseViewHolder>(R.layout.item_my_by_stages_info, data) {

    override fun convert(helper: BaseViewHolder, item: OrderPreviewBean.DividePlan) {
        val process_top_line = helper.getView<View>(R.id.process_top_line)
        val process_bottom_line = helper.getView<View>(R.id.process_bottom_line)

        helper.setText(R.id.stages_name_tv, "第${item.divideNum}期")
            .setText(R.id.tv_stages_price_tv, "￥${item.dividePrice}")
        // A null flag counts as false, so the row gets the muted text color.
        if (item.flag != null && item.flag!!) {
            helper.setTextColorRes(R.id.stages_name_tv, R.color.colorPrimary)
            helper.setTextColorRes(R.id.tv_stages_price_tv, R.color.text_price_color)
        } else {
            helper.setTextColorRes(R.id.stages_name_tv, R.color.text_mark)
            helper.setTextColorRes(R.id.tv_stages_price_tv, R.color.text_mark)

        }
        // The position is looked up from the item in the adapter's data: the first row hides its
        // top line and the last row hides its bottom line. With a single item, position 0 matches
        // first, so that row shows only its bottom line.
        when (getItemPosition(item)) {
            0 -> {
                process_top_line.visibility = View.GONE
                process_bottom_line.visibility = View.VISIBLE
            }
            data.size - 1 -> {
                process_top_line.visibility = View.VISIBLE
                process_bottom_line.visibility = View.GONE
            }
            else -> {
                process_top_line.visibility = View.VISIBLE
                process_bottom_line.visibility = View.VISIBLE
            }

        }
    }
}
