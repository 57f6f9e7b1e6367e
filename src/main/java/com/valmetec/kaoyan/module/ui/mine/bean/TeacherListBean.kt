package com.valmetec.kaoyan.module.ui.mine.bean

/**
 * The recruiting teachers to choose from; isSelected marks the chosen one.
 */
class TeacherListBean : ArrayList<TeacherListBean.TeacherListBeanItem>() {
    data class TeacherListBeanItem(
        var id: Int? = 0,
        var nickName: String? = ""
    ) {
        @JvmField
        var isSelected: Boolean = false

        fun setSelected(selected: Boolean) {
            isSelected = selected
        }
    }
}
