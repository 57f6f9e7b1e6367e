/*
 * Builds the view binding and the view model by reflection from the subclass's type arguments,
 * then observes loadState for errors. It calls the init hooks in a fixed order: views, observers,
 * then data, so observers exist before data requests start. typeArguments walks up the
 * superclasses to find the arguments given to BaseLifeCycleActivity itself.
 */
package com.valmetec.kaoyan.base.view

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.valmetec.kaoyan.base.viewmodel.BaseViewModel
import com.valmetec.kaoyan.common.utils.showToast
import com.valmetec.kaoyan.model.network.constant.StateType
import java.lang.reflect.ParameterizedType

/**
 * A screen with a view model and a view binding, both made from the type arguments. Failed
 * requests end the loading, show their message and go to requestFail.
 */
abstract class BaseLifeCycleActivity<VM : BaseViewModel<*>, VB : ViewBinding> : BaseActivity() {

    lateinit var mViewModel: VM

    /**
     * The new JVM name keeps the property's getter from clashing with getMViewBinding below, which
     * would compile to the same signature.
     */
    @get:JvmName("viewBinding")
    lateinit var mViewBinding: VB

    fun getMViewBinding(): VB = mViewBinding

    abstract fun initView()
    abstract fun initData()
    abstract fun initDataObserver()
    abstract fun requestFail(msgType: StateType, msg: String)

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val types = typeArguments(javaClass, BaseLifeCycleActivity::class.java)
        // VB must have a static inflate(LayoutInflater), as generated view binding classes do.
        mViewBinding = (types[1] as Class<*>).getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
        setContentView(mViewBinding.root)
        // NewInstanceFactory needs a public no-argument constructor on VM.
        mViewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(types[0] as Class<VM>)
        mViewModel.loadState.observe(this) {
            if (it.code == StateType.ERROR || it.code == StateType.NETWORK_ERROR) {
                dismissLoading()
                showToast(it.message)
                requestFail(it.code, it.message)
            }
        }
        initView()
        initDataObserver()
        initData()
    }

    fun dismissLoading(refreshLayout: SmartRefreshLayout) {
        dismissLoading()
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }
}

/** The type arguments that [cls] gives to its ancestor [base]. */
internal fun typeArguments(cls: Class<*>, base: Class<*>): Array<java.lang.reflect.Type> {
    var type = cls.genericSuperclass
    // Example: with A : B() and B : BaseLifeCycleActivity<X, Y>, A's superclass is plain class B,
    // so the loop moves to B's superclass. That one is parameterized with raw type base, giving
    // [X, Y]. If base is never reached, the null superclass above Object makes the cast throw.
    while (type !is ParameterizedType || type.rawType != base) {
        type = (if (type is ParameterizedType) type.rawType as Class<*> else type as Class<*>).genericSuperclass
    }
    return type.actualTypeArguments
}
