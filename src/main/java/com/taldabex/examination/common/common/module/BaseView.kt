/*
 * A view implements this contract to receive its presenter of type T and to report errors as a
 * code and a message.
 */
package com.taldabex.examination.common.common.module

interface BaseView<in T> {

    fun setPresenter(presenter: T)

    fun showError(errorCode: Int, error: String)
}
