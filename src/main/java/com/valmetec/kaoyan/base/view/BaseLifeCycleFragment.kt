/*
 * The fragment counterpart: onCreateView inflates the binding and gets the view model from the
 * type arguments. onViewCreated observes loadState for the view's lifetime and runs initView,
 * initDataObserver, then initData. The fragment keeps its own loading dialog, closed when the view
 * is destroyed.
 */
package com.valmetec.kaoyan.base.view

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.valmetec.kaoyan.base.viewmodel.BaseViewModel
import com.valmetec.kaoyan.common.utils.showToast
import com.valmetec.kaoyan.model.network.constant.StateType

/**
 * A fragment with a view model and a view binding, both made from the type arguments. Failed
 * requests end the loading, show their message and go to requestFail. CURRENT_PAGE is the page of
 * a paged list, from 1.
 */
abstract class BaseLifeCycleFragment<VM : BaseViewModel<*>, VB : ViewBinding> : BaseFragment() {

    lateinit var mViewModel: VM
    lateinit var mViewBinding: VB
    var CURRENT_PAGE = 1
    private var mLoading: ProgressDialog? = null

    abstract fun initView()
    abstract fun initData()
    abstract fun initDataObserver()
    abstract fun requestFail(msgType: StateType, msg: String)

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val types = typeArguments(javaClass, BaseLifeCycleFragment::class.java)
        // The three-argument inflate is called with attachToParent false, since the fragment
        // manager attaches the returned root itself.
        mViewBinding = (types[1] as Class<*>).getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        ).invoke(null, inflater, container, false) as VB
        // Scoped to the fragment, so the view model outlives a recreated view, for example on the
        // back stack, while the binding is built again.
        mViewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(types[0] as Class<VM>)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With viewLifecycleOwner, observing stops at onDestroyView, so a recreated view does not
        // add a second observer that shows each error twice.
        mViewModel.loadState.observe(viewLifecycleOwner) {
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

    override fun onDestroyView() {
        // Closed here so a dialog shown from this view does not stay up after the view is gone.
        dismissLoading()
        super.onDestroyView()
    }

    fun showLoading(msg: String = "加载中...") {
        // requireContext throws when the fragment is not attached.
        if (mLoading == null) mLoading = ProgressDialog(requireContext()).apply { setCanceledOnTouchOutside(false) }
        mLoading!!.setMessage(msg)
        if (!mLoading!!.isShowing) mLoading!!.show()
    }

    fun dismissLoading() {
        if (mLoading?.isShowing == true) mLoading!!.dismiss()
    }

    fun dismissLoading(refreshLayout: SmartRefreshLayout) {
        dismissLoading()
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

    /**
     * Lets callers write refreshLayout.dismissLoading(). The JVM name differs because this would
     * otherwise compile to dismissLoading(SmartRefreshLayout), the same as the member above.
     */
    @JvmName("dismissLoadingOf")
    fun SmartRefreshLayout.dismissLoading() = dismissLoading(this)
}
