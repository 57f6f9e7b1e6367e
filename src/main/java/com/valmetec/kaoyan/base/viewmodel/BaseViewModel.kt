package com.valmetec.kaoyan.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valmetec.kaoyan.base.repository.BaseRepository
import com.valmetec.kaoyan.model.network.constant.State
import java.lang.reflect.ParameterizedType

/**
 * Builds the repository named by the type argument, handing it this model's loadState.
 */
open class BaseViewModel<R : BaseRepository> : ViewModel() {

    val loadState = MutableLiveData<State>()

    @Suppress("UNCHECKED_CAST")
    val mRepository: R by lazy {
        var type = javaClass.genericSuperclass
        while (type !is ParameterizedType || type.rawType != BaseViewModel::class.java) {
            type = (if (type is ParameterizedType) type.rawType as Class<*> else type as Class<*>).genericSuperclass
        }
        (type.actualTypeArguments[0] as Class<R>)
            .getConstructor(MutableLiveData::class.java).newInstance(loadState)
    }
}
