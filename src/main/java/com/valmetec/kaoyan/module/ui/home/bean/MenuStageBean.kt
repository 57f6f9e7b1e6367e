package com.valmetec.kaoyan.module.ui.home.bean

/**
 * Stages (class types). isChoose (also read as choose) marks the chosen one.
 */
class MenuStageBean : ArrayList<MenuStageBean.MenuStageBeanItem>() {
    data class MenuStageBeanItem(
        var id: Int? = 0,
        var stageName: String? = "",
        var isChoose: Boolean = false
    ) {
        var choose: Boolean
            get() = isChoose
            @JvmName("setChooseOf") set(value) { isChoose = value }
    }
}
