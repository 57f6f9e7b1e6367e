package com.valmetec.kaoyan.module.ui.home.bean

import java.io.Serializable

/**
 * The function menu; skipType says where an entry leads. isChoose (also read as choose) marks the
 * chosen entry of a list.
 */
class HomeMenuBean : ArrayList<HomeMenuBean.HomeMenuBeanItem>() {
    data class HomeMenuBeanItem(
        var id: Int? = 0,
        var title: String? = "",
        var iconUrl: String? = "",
        var skipType: Int? = 0,
        var banners: List<CourseKaoYanBean.Banner>? = listOf(),
        var isChoose: Boolean = false
    ) : Serializable {
        var choose: Boolean
            get() = isChoose
            @JvmName("setChooseOf") set(value) { isChoose = value }
    }
}
