/*
 * Renders the stage list on the left side of the home page. Each row shows stageName and is styled
 * by the item's choose flag. The adapter only reads that flag, so to move the highlight the caller
 * must change the flags on the items and notify the adapter to rebind.
 */
package com.valmetec.kaoyan.module.ui.home.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.module.ui.home.bean.MenuStageBean

/**
 * 首页左侧阶段选择
 */
class StageTypeAdapter(data: ArrayList<MenuStageBean.MenuStageBeanItem>) :
    BaseQuickAdapter<MenuStageBean.MenuStageBeanItem, BaseViewHolder>(R.layout.item_course_type, data) {
    override fun convert(holder: BaseViewHolder, item: MenuStageBean.MenuStageBeanItem) {
        val layLeft=holder.getView<RelativeLayout>(R.id.left_lay)
        val tip=holder.getView<View>(R.id.tip)
        val name=holder.getView<TextView>(R.id.name)
        name.text=item.stageName
        // Both branches set the same four properties: background, tip visibility, text color and
        // weight. A recycled row therefore never keeps the selected style it had for a previous
        // item.
        if (item.choose){
            layLeft.setBackgroundResource(R.drawable.bg_course_type_selected)
            tip.visibility= View.VISIBLE
            name.setTextColor(ContextCompat.getColor(context,R.color.text_title))
            name.typeface= Typeface.defaultFromStyle(Typeface.BOLD)
        }else{
            // An unchosen row gets a white background, a hidden tip marker, normal weight and the
            // content text color.
            layLeft.setBackgroundResource(R.drawable.bg_white)
            tip.visibility= View.GONE
            name.typeface= Typeface.defaultFromStyle(Typeface.NORMAL)
            name.setTextColor(ContextCompat.getColor(context,R.color.text_content))
        }

    }
}
