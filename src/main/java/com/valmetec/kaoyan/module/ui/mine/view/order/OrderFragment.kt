/*
 * Shows the student's orders for one pay status and lets the user open an order, cancel it, delete
 * it or pay for it with Alipay or WeChat. initData asks MineViewModel for the list, and the
 * observers refill the adapter's shared mBaseList. A finished cancel or delete fetches the list
 * again. Paying goes from PayTypeDialog, which sets mPayType, to payOrder, then to a view-model
 * response that starts the matching payment SDK. The outcome comes back as an RxBus event, which
 * shows a toast and reloads the list on success.
 */
package com.valmetec.kaoyan.module.ui.mine.view.order

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.sdk.app.PayTask
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.kingja.loadsir.core.LoadService
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.base.view.BaseLifeCycleFragment
import com.valmetec.kaoyan.common.callback.EmptyCallback
import com.valmetec.kaoyan.common.event.PayEvent
import com.valmetec.kaoyan.common.event.WXPayEvent
import com.valmetec.kaoyan.common.utils.LoadServiceInit
import com.valmetec.kaoyan.common.utils.showToast
import com.valmetec.kaoyan.common.utils.wxPay
import com.valmetec.kaoyan.databinding.CommonListBinding
import com.valmetec.kaoyan.model.network.constant.StateType
import com.valmetec.kaoyan.module.ui.mine.adapter.MyOrderAdapter
import com.valmetec.kaoyan.module.ui.mine.bean.OrderBean
import com.valmetec.kaoyan.module.ui.mine.viewmodel.MineViewModel
import java.io.Serializable

//订单列表
class OrderFragment : BaseLifeCycleFragment<MineViewModel, CommonListBinding>() {

    /**
     * This is read from the arguments on every access and falls back to 0 when there are no
     * arguments.
     */
    private val mType get() = arguments?.getInt("type") ?: 0
    private lateinit var loadsir: LoadService<Any>

    companion object {
        fun getInstance(type: Int): OrderFragment {
            val args = Bundle()
            val fragment = OrderFragment()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * The adapter is built once, on first use in initView, around mBaseList, so it shows whatever
     * that list holds. It is null if no activity is attached at that moment.
     */
    private val mAdapter by lazy {
        activity?.let {
            MyOrderAdapter(mBaseList)
        }
    }

    private lateinit var mPayDialog: PayTypeDialog
    /**
     * Set by the pay dialog just before payOrder runs: 1 sends the request to Alipay and 2 to
     * WeChat.
     */
    private var mPayType = 2
    /**
     * Set when a row or button is tapped so that the next onResume reloads once and then clears
     * it.
     */
    private var isResume = false

    /**
     * The adapter holds this same list, so it is only changed in place and never reassigned.
     */
    private var mBaseList: ArrayList<OrderBean.OrderBeanItem> = arrayListOf()

    override fun initData() {
        // Orders are filtered by the status chosen in getInstance, sent as payStatus.
        val map = hashMapOf<String, Any>("payStatus" to mType)
        mViewModel.studentOrderList(map)
    }

    override fun initDataObserver() {

        // Each response replaces the whole list with clear then addAll. showSuccess first removes
        // any loading or error page, and an empty result then switches to the empty page.
        mViewModel.mOrderListInfo.observe(this) {
            mViewBinding.refreshLayout.dismissLoading()
            loadsir.showSuccess()
            mBaseList.clear()
            mBaseList.addAll(it)
            if (mBaseList.isEmpty()) {
                loadsir.showCallback(EmptyCallback::class.java)
            } else {
                mAdapter!!.notifyDataSetChanged()
            }
        }

        // After a cancel or delete the list is fetched again rather than edited locally.
        mViewModel.mCancelOrderInfo.observe(this) {
            dismissLoading()
            initData()
        }

        mViewModel.mDeleteOrderInfo.observe(this) {
            dismissLoading()
            initData()
        }

        // The WeChat result arrives later as a WXPayEvent, which getWXPayResult handles.
        mViewModel.mWxPayInfo.observe(this) {
            wxPay(it, requireContext())
        }

        // signString must be non-null here; it is the order string handed to PayTask.
        mViewModel.mAliPayInfo.observe(this) {
            dismissLoading()
            aliPay(it.signString!!)
        }
    }

    /**
     * Only stops the refresh and load-more animations; the list and the page state stay as they
     * were.
     */
    override fun requestFail(msgType: StateType, msg: String) {
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
    }

    override fun initView() {

        mViewBinding.refreshLayout.setEnableLoadMore(false)

        // The LoadSir retry action reruns initData.
        loadsir = LoadServiceInit(mViewBinding.refreshLayout) {
            initData()
        }

        mViewBinding.refreshLayout.setOnRefreshListener {
            CURRENT_PAGE = 1
            initData()
        }

        mViewBinding.refreshLayout.setOnLoadMoreListener {
            CURRENT_PAGE += 1
            initData()
        }

        mViewBinding.rvList.setHasFixedSize(true)
        mViewBinding.rvList.isNestedScrollingEnabled = false
        mViewBinding.rvList.layoutManager = LinearLayoutManager(mViewBinding.rvList.context)

        mViewBinding.rvList.adapter = mAdapter

        // Opens MyOrderDetailsActivity with the order id as the "order_id" extra, and flags a
        // reload for when the user comes back.
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            isResume = true
            val item = adapter.getItem(position) as OrderBean.OrderBeanItem
            val context = requireContext()
            val intent = Intent(context, MyOrderDetailsActivity::class.java)
            intent.putExtra("order_id", item.id as Serializable?)
            context.startActivity(intent)
        }
        // Both button ids must be registered here or the child click listener below never receives
        // their clicks.
        mAdapter!!.addChildClickViewIds(R.id.btn_right_tv, R.id.btn_left_tv)
        mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            isResume = true
            val item = adapter.getItem(position) as OrderBean.OrderBeanItem
            val bundle = Bundle().apply {
                putInt("order_id", item.id!!)
            }

            // For status 100 the left button asks to cancel and the right button opens the pay
            // dialog. For 101 or 102 the right button asks to delete, and 103 does nothing. Other
            // statuses are ignored.
            when (view.id) {
                R.id.btn_left_tv -> {
                    when (item.payStatus) {
                        100 -> {
                            showOrderCancelDialog(item)
                        }
                    }
                }

                R.id.btn_right_tv -> {
                    when (item.payStatus) {
                        100 -> {
                            // A new dialog is made on each tap, and its callback stores the chosen
                            // type in mPayType because payOrder reads the field, not a parameter.
                            mPayDialog = PayTypeDialog(requireActivity())
                            mPayDialog.setPayTypeDialogClick(object :
                                PayTypeDialog.PayTypeDialogClick {
                                override fun click(type: Int) {
                                    mPayType = type
                                    payOrder(item)
                                }
                            })
                            mPayDialog.show()
                        }
                        101,
                        102 -> {
                            showOrderDeleteDialog(item)
                        }

                        103 -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * The dialog is dismissed and the order cancelled only when the right-hand choice is tapped;
     * the listener is attached after show.
     */
    private fun showOrderCancelDialog(item: OrderBean.OrderBeanItem) {
        var dialog = OrderDialog(
            requireContext(),
            getString(R.string.quedingquxiaodingdan),
            getString(R.string.fou),
            getString(R.string.shi)
        )
        dialog.show()
        dialog.setOnClickRight(object : OrderDialog.OnClickRight {
            override fun click() {
                dialog.dismiss()
                cancelOrder(item.id!!)
            }
        })
    }

    private fun showOrderDeleteDialog(item: OrderBean.OrderBeanItem) {
        var dialog = OrderDialog(
            requireContext(),
            getString(R.string.quedingshanchudingdan),
            getString(R.string.fou),
            getString(R.string.shi)
        )
        dialog.show()
        dialog.setOnClickRight(object : OrderDialog.OnClickRight {
            override fun click() {
                dialog.dismiss()
                deleteOrder(item.id!!)
            }
        })
    }

    /**
     * The loading view shown here is dismissed by the mCancelOrderInfo observer when the response
     * arrives.
     */
    private fun cancelOrder(orderId: Int) {
        showLoading()
        val map = hashMapOf<String, Any>("orderId" to orderId)
        mViewModel.cancelOrder(map)
    }

    private fun deleteOrder(orderId: Int) {
        showLoading()
        val map = hashMapOf<String, Any>("orderId" to orderId)
        mViewModel.deleteOrder(map)
    }

    /**
     * amount and orderNum must be non-null, and from is always 2. With mPayType 1 the map goes to
     * aliPay, the mAliPayInfo observer fires, and aliPay(signString) starts the SDK. A type other
     * than 1 or 2 sends nothing.
     */
    private fun payOrder(item: OrderBean.OrderBeanItem) {
        var map: HashMap<String, Any> = hashMapOf()
        map["amount"] = item.amount!!
        map["from"] = 2
        map["orderNum"] = item.orderNum!!
        when (mPayType) {
            1 -> {//支付宝支付
                mViewModel.aliPay(map)
            }
            2 -> {//微信支付
                mViewModel.wxPay(map)
            }
        }
    }

    /**
     * payV2 blocks while the Alipay flow runs, so it runs on a new thread, and its result map is
     * posted as an ORDER_PAY PayEvent.
     */
    private fun aliPay(orderSn: String) {
        val runnable = Runnable {
            val alipay = PayTask(requireActivity())
            val result = alipay.payV2(orderSn, true)
            RxBus.get().post(PayEvent(result, PayEvent.PayEventType.ORDER_PAY))
        }
        Thread(runnable).start()
    }

    @Subscribe
    fun payFinish(event: PayEvent) {
        // Only ORDER_PAY events are handled. A resultStatus of "9000" toasts success and reloads,
        // and "8000" toasts pending without reloading. Any other value, including a missing one,
        // toasts failure.
        if (PayEvent.PayEventType.ORDER_PAY != event.eventType) {
            return
        }
        val resultStatus = event.mResult["resultStatus"]
        if (TextUtils.equals(resultStatus, "9000")) {
            showToast(this, "支付成功")
            initData()
        } else if (TextUtils.equals(resultStatus, "8000")) {
            showToast(this, "支付结果确认中")
        } else {
            showToast(this, "支付失败")
        }
    }

    @Subscribe
    fun getWXPayResult(event: WXPayEvent) {
        // 1 toasts success and reloads, 2 toasts failure and 3 toasts cancellation; any other
        // message is ignored.
        when (event.message) {
            1 -> {
                showToast(this, "支付成功")
                initData()
            }
            2 -> showToast(this, "支付失败")
            3 -> showToast(this, "取消支付")
        }
    }

    override fun onResume() {
        super.onResume()
        // The reload runs only once per tap-triggered flag, because the flag is cleared first.
        if (isResume) {
            isResume = false
            CURRENT_PAGE = 1
            loadData()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The page is reset on both hide and show, but loadData runs only when the fragment
        // becomes visible.
        CURRENT_PAGE = 1
        if (!hidden) {
            loadData()
        }
    }

    private fun loadData() {

    }
}
