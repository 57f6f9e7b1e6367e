/*
 * Shows one order's details: the order id comes from the launching intent, the view model is asked
 * for that order, and the screen is filled when the observed result arrives. The observer picks
 * the status text, countdown and payment row from the payStatus code, and tags the course name by
 * characters in its label. It shows either the coupon discount or "无". One onClick routes every
 * tap: opening the course, copying the order number with a short tip dialog, choosing a coupon, or
 * picking another pay type.
 */
package com.valmetec.kaoyan.module.ui.mine.view.order

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.base.view.BaseLifeCycleActivity
import com.valmetec.kaoyan.common.utils.AppUtils
import com.valmetec.kaoyan.common.utils.handleDateData
import com.valmetec.kaoyan.common.utils.showToast
import com.valmetec.kaoyan.databinding.ActivityOrderDetailsBinding
import com.valmetec.kaoyan.model.network.constant.StateType
import com.valmetec.kaoyan.module.ui.home.view.course.CourseDetailsActivity
import com.valmetec.kaoyan.module.ui.mine.bean.OrderDetailsBean
import com.valmetec.kaoyan.module.ui.mine.view.ChooseCouponActivity
import com.valmetec.kaoyan.module.ui.mine.viewmodel.MineViewModel
import com.zj.singclick.SingleClick
import java.text.SimpleDateFormat

class MyOrderDetailsActivity: BaseLifeCycleActivity<MineViewModel, ActivityOrderDetailsBinding>(), View.OnClickListener {

    /**
     * Built on the first tap of the other-pay-type row and reused after that; each tap installs a
     * new click listener on this same instance.
     */
    private val mPayTypeDialog: PayTypeDialog by lazy { PayTypeDialog(this) }

    /**
     * Remains 0 when the intent has no extras or no "order_id" key, because Bundle.getInt falls
     * back to 0; initData then requests order 0.
     */
    private var mOrderId = 0
    /**
     * Stays an empty bean until the first response arrives; clicks on the course row before then
     * find no meal and open nothing.
     */
    private var mOrderDetailsInfo = OrderDetailsBean()

    override fun initView() {
        intent.extras?.let {
            mOrderId = it.getInt("order_id")
        }
        initToolbar()
        // Each listed view forwards its taps to the single onClick below, which tells them apart
        // by view id.
        findViewById<View>(R.id.left_btn_tv).setOnClickListener(this)
        findViewById<View>(R.id.right_btn_tv).setOnClickListener(this)
        findViewById<View>(R.id.course_info_rl).setOnClickListener(this)
        findViewById<View>(R.id.copy_order_num_tv).setOnClickListener(this)
        findViewById<View>(R.id.choose_coupon_tv).setOnClickListener(this)
        findViewById<View>(R.id.choose_other_pay_type_tv).setOnClickListener(this)
    }

    override fun initData() {
        // The request map carries only the id that initView stored; the answer arrives through
        // mOrderDetailsInfo in initDataObserver, not as a return value.
        mViewModel.getOrderDetail(hashMapOf<String, Any>().apply {
            put("orderId", mOrderId)
        })
    }

    override fun initDataObserver() {
        // Every emission replaces the stored bean. A payStatus outside 100–103 matches no branch,
        // so the status, countdown and pay-type views keep whatever they showed before.
        mViewModel.mOrderDetailsInfo.observe(this) {
            mOrderDetailsInfo = it
            when (mOrderDetailsInfo.payStatus) {
                //待支付
                100 -> {
                    mViewBinding.statusTv.text = "待支付"
                    mViewBinding.cancelOrderCtv.visibility = View.VISIBLE
                    // Only a pending order starts the countdown, and it uses the failureTime of
                    // the bean that was just stored.
                    setCancelOrderCountDown()
                    mViewBinding.payTypeTv.text = "未支付"
                    mViewBinding.payTypeImg.visibility = View.GONE
                }
                //已取消
                101 -> {
                    mViewBinding.statusTv.text = "已取消"
                    mViewBinding.cancelOrderCtv.visibility = View.GONE
                    mViewBinding.payTypeTv.text = "未支付"
                    mViewBinding.payTypeImg.visibility = View.GONE
                }
                //已失效
                102 -> {
                    mViewBinding.statusTv.text = "已失效"
                    mViewBinding.cancelOrderCtv.visibility = View.GONE
                    mViewBinding.payTypeTv.text = "未支付"
                    mViewBinding.payTypeImg.visibility = View.GONE
                }
                //已完成
                103 -> {
                    mViewBinding.coursePriceTitle.text = "实付："
                    mViewBinding.statusTv.text = "已完成"
                    mViewBinding.cancelOrderCtv.visibility = View.GONE
                    mViewBinding.payTypeImg.visibility = View.VISIBLE
                    // Only codes 2 (WeChat text and icon) and 1 (Alipay text and icon) change the
                    // row. Any other code leaves the icon visible with its earlier image and text.
                    if (mOrderDetailsInfo.payMethod != null) {
                        when (mOrderDetailsInfo.payMethod) {
                            2 -> {
                                mViewBinding.payTypeTv.text = "微信"
                                mViewBinding.payTypeImg.setImageResource(R.mipmap.ic_pay_weixin)
                            }
                            1 -> {
                                mViewBinding.payTypeTv.text = "支付宝"
                                mViewBinding.payTypeImg.setImageResource(R.mipmap.ic_pay_zhifubao)
                            }
                        }
                    }
                }
            }

            // The combined check must come before the single ones. For example, "惠热" gives 3, "惠"
            // alone gives 1, "热" alone gives 2, and a null or empty label gives 0.
            val type = when {
                mOrderDetailsInfo.meal!!.littleLabel.isNullOrEmpty() -> 0    //空为正常
                mOrderDetailsInfo.meal!!.littleLabel!!.contains("惠") && mOrderDetailsInfo.meal!!.littleLabel!!.contains("热") -> 3   //惠+热数组
                mOrderDetailsInfo.meal!!.littleLabel!!.contains("惠") -> 1   //惠数组
                mOrderDetailsInfo.meal!!.littleLabel!!.contains("热") -> 2  //热数组

                else -> 0
            }
            // The computed type goes to the custom text view together with the course name, which
            // selects the tag shown beside it.
            mViewBinding.avaTv.setText(mOrderDetailsInfo.meal!!.mealName, type)
            mViewBinding.contentTv.text = "课程时间：${mOrderDetailsInfo.meal!!.startTime!!.handleDateData()} - ${mOrderDetailsInfo.meal!!.endTime!!.handleDateData()}"
            mViewBinding.coursePriceTv.text = mOrderDetailsInfo.amount
            mViewBinding.orderNumTv.text = mOrderDetailsInfo.orderNum
            mViewBinding.orderTimeTv.text = mOrderDetailsInfo.createTime
            // A coupon object whose forPrice is null or empty counts as no coupon, so the row
            // shows "无" in the content color.
            if (mOrderDetailsInfo.coupon != null && !mOrderDetailsInfo.coupon!!.forPrice.isNullOrEmpty()) {
                mViewBinding.couponTv.text = "-￥${mOrderDetailsInfo.coupon!!.forPrice}"
                mViewBinding.couponTv.setTextColor(resources.getColor(R.color.text_price_color))
            } else {
                mViewBinding.couponTv.text = "无"
                mViewBinding.couponTv.setTextColor(resources.getColor(R.color.text_content))
            }
        }
    }

    private fun initToolbar() {
        mViewBinding.title.tvTitle.setText(R.string.dingdanxiangqing)
        mViewBinding.title.back.setOnClickListener {
            finish()
        }
    }

    @SuppressLint("NonConstantResourceId")
    @SingleClick
    override fun onClick(v: View?) {
        val bundle = Bundle()
        when(v!!.id) {
            // Until a response has supplied a meal, this tap does nothing. Afterwards it opens the
            // course page with the meal's id.
            R.id.course_info_rl -> if (mOrderDetailsInfo.meal != null) startActivity(Intent(this, CourseDetailsActivity::class.java).apply {
                putExtra("id", mOrderDetailsInfo.meal!!.id)
            })
            R.id.copy_order_num_tv -> copyOrderNum(mViewBinding.orderNumTv.text.toString())
            R.id.choose_coupon_tv -> {
                // Request code 101 is the one onActivityResult matches when the coupon screen
                // returns.
                startActivityForResult(Intent(baseContext, ChooseCouponActivity::class.java).putExtra("id", 0), 101)
            }
            R.id.choose_other_pay_type_tv -> {
                mPayTypeDialog.show()
                // The listener is attached after show(). Any selected type shows a success toast
                // and opens the order list, whatever type was chosen.
                mPayTypeDialog.setPayTypeDialogClick(object : PayTypeDialog.PayTypeDialogClick {
                    override fun click(type: Int) {
                        showToast("支付成功")
                        startActivity(Intent(this@MyOrderDetailsActivity, MyOrderActivity::class.java))
                    }
                })
            }
        }
    }

    //待支付取消订单计时
    private fun setCancelOrderCountDown() {
        // failureTime must match this pattern. The remaining time is failureTime minus now in
        // milliseconds: a failure time of 12:30:00 with the clock at 12:20:00 starts the countdown
        // at 600000.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val failureTime = sdf.parse(mOrderDetailsInfo.failureTime)
        val currentDate = AppUtils.getCurrentDateLong()
        mViewBinding.cancelOrderCtv.start(failureTime.time - currentDate)
    }

    //复制订单号
    private fun copyOrderNum(orderNum: String) {
        val cbm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager?
        val mClipData = ClipData.newPlainText("Label", orderNum)
        // The plain-text clip replaces whatever the clipboard held before.
        cbm!!.setPrimaryClip(mClipData)
        val dialog = QMUITipDialog.Builder(this).apply {
            setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
            setTipWord("订单号已复制")
        }.create()
        dialog.show()
        // Posting on the copy button's view closes the tip 1500 ms later, without blocking the UI
        // thread.
        findViewById<TextView>(R.id.copy_order_num_tv).postDelayed({
            dialog.dismiss()
        }, 1500)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            when (requestCode) {
                // Reads the coupon id returned for request 101, falling back to 0 when the extra
                // is absent.
                101 -> {
                    data.getIntExtra("id", 0)
                }
            }
        }
    }

    /**
     * Request failures cause no visible change on this screen.
     */
    override fun requestFail(msgType: StateType, msg: String) {

    }
}
