package com.valmetec.kaoyan.module.ui.home.bean

/**
 * The category tabs of the home screen.
 */
class HomeCategoryLabelBean : ArrayList<HomeCategoryLabelBean.HomeCategoryLabelBeanItem>() {
    data class HomeCategoryLabelBeanItem(
        var id: Int? = 0,
        var mainTitle: String? = "",
        var viceTitle: String? = ""
    )
}
