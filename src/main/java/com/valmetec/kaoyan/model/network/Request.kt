package com.valmetec.kaoyan.model.network

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valmetec.kaoyan.base.response.BaseResponse
import com.valmetec.kaoyan.model.network.constant.State
import com.valmetec.kaoyan.model.network.constant.StateType
import com.valmetec.kaoyan.model.network.constant.URLConstant
import kotlinx.coroutines.launch
import java.io.IOException

/**
 * Thrown by dataConvert after it has reported the server's refusal to loadState.
 */
class ApiException(message: String) : Exception(message)

/**
 * Runs a request on the main thread in the view model's scope. A failure is reported to loadState
 * (NETWORK_ERROR when the server can't be reached) and the rest of the block is skipped.
 */
fun ViewModel.initiateRequest(block: suspend () -> Unit, loadState: MutableLiveData<State>) {
    viewModelScope.launch {
        try {
            block()
        } catch (e: ApiException) {
            // already reported by dataConvert
        } catch (e: IOException) {
            loadState.value = State(StateType.NETWORK_ERROR, e.message ?: URLConstant.UNKNOWN_ERROR)
        } catch (e: Exception) {
            loadState.value = State(StateType.ERROR, e.message ?: URLConstant.UNKNOWN_ERROR)
        }
    }
}

/**
 * The payload of a successful reply; otherwise the server's message goes to loadState and the
 * request stops.
 */
fun <T> dataConvert(response: BaseResponse<T>, loadState: MutableLiveData<State>): T {
    if (response.code == URLConstant.SUCCESS) {
        return response.data
    }
    val message = response.msg ?: URLConstant.MESSAGE_EMPTY
    loadState.value = State(StateType.ERROR, message)
    throw ApiException(message)
}

@JvmName("dataConvertOf")
fun <T> BaseResponse<T>.dataConvert(loadState: MutableLiveData<State>): T = dataConvert(this, loadState)

/**
 * The whole reply, for callers that read the code themselves; a refusal is also reported to
 * loadState.
 */
fun <T> dataChange(response: BaseResponse<T>, loadState: MutableLiveData<State>): BaseResponse<T> {
    if (response.code != URLConstant.SUCCESS) {
        loadState.value = State(StateType.ERROR, response.msg ?: URLConstant.MESSAGE_EMPTY)
    }
    return response
}

fun dismissKeyboard(activity: Activity) {
    val view = activity.currentFocus ?: return
    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}
