/*
 * A list type for agreement entries, each item having nullable fields that default to empty or
 * zero.
 */
package com.valmetec.kaoyan.module.ui.mine.bean

class AgreementBean : ArrayList<AgreementBean.AgreementBeanItem>(){
    data class AgreementBeanItem(
        var content: String? = "",
        var id: Int? = 0,
        var serialNo: String? = "",
        var title: String? = "",
        var version: Int? = 0
    )
}
