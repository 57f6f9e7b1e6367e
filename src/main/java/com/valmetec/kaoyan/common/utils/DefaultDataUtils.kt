package com.valmetec.kaoyan.common.utils

import com.valmetec.kaoyan.module.ui.home.bean.MenuStageBean

object DefaultDataUtils {
    /**
     * The walk-in modes offered in the course filter; -1 sends no mode.
     */
    fun getZouDuModeData(): ArrayList<MenuStageBean.MenuStageBeanItem> = arrayListOf(
        MenuStageBean.MenuStageBeanItem(-1, "全部模式"),
        MenuStageBean.MenuStageBeanItem(1, "全日走读"),
        MenuStageBean.MenuStageBeanItem(2, "周末走读")
    )
}
