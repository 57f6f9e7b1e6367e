/*
 * Fills the home-page menu grid from HomeMenuBean items. Each cell shows the item's title in
 * menu_tv and loads its iconUrl into menu_img through GlideUtils.
 */
package com.valmetec.kaoyan.module.ui.home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.common.utils.glide.GlideUtils
import com.valmetec.kaoyan.module.ui.home.bean.HomeMenuBean

/**
 * 首页菜单
 */
class HomeMenuAdapter(data: ArrayList<HomeMenuBean.HomeMenuBeanItem>) :
    BaseQuickAdapter<HomeMenuBean.HomeMenuBeanItem, BaseViewHolder>(R.layout.item_home_menu, data) {
    override fun convert(helper: BaseViewHolder, item: HomeMenuBean.HomeMenuBeanItem) {
        helper.setText(R.id.menu_tv, item.title)
        // R.mipmap.ic_placeholder_1_1 is passed along with the icon URL, so the menu cells use a
        // different resource from the ic_photo that the teacher adapters pass.
        GlideUtils.showImageView(
            context, R.mipmap.ic_placeholder_1_1, item.iconUrl,
            helper.getView<ImageView>(R.id.menu_img)
        )
    }
}
