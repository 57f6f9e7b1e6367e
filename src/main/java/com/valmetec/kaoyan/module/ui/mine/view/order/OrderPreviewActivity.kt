/*
 * Shows an order preview for the meal id passed in the launching intent, lets the user pick a
 * coupon, a teacher and a payment type, then creates and pays the order. initData asks
 * MineViewModel.initOrder for the preview, and the mOrderReviewInfo observer fills prices, stage
 * plans, the title label and the teacher row. Pressing pay calls orderAdding, whose mPayInfo
 * result triggers zsPay; the mZSInfo result then opens JHPayActivity with the returned URL. WeChat
 * and Alipay results arrive as RxBus events handled by the @Subscribe methods, which close this
 * screen. Coupon and teacher choices come back through onActivityResult with request codes 101 and
 * 102.
 */
package com.valmetec.kaoyan.module.ui.mine.view.order

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.RadioButton
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.sdk.app.PayTask
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.base.view.BaseLifeCycleActivity
import com.valmetec.kaoyan.common.event.JHPayEvent
import com.valmetec.kaoyan.common.event.PayEvent
import com.valmetec.kaoyan.common.event.RefreshEvent
import com.valmetec.kaoyan.common.event.WXPayEvent
import com.valmetec.kaoyan.common.utils.ToastUtil
import com.valmetec.kaoyan.common.utils.handleDateData
import com.valmetec.kaoyan.common.utils.wxPay
import com.valmetec.kaoyan.databinding.ActivityOrderPreviewBinding
import com.valmetec.kaoyan.model.network.constant.StateType
import com.valmetec.kaoyan.module.ui.home.bean.OrderPreviewBean
import com.valmetec.kaoyan.module.ui.home.view.PaySuccessActivity
import com.valmetec.kaoyan.module.ui.home.view.course.CourseDetailsActivity
import com.valmetec.kaoyan.module.ui.mine.adapter.MyByStagesInfoAdapter
import com.valmetec.kaoyan.module.ui.mine.view.ChooseCouponActivity
import com.valmetec.kaoyan.module.ui.mine.view.ChooseTeacherActivity
import com.valmetec.kaoyan.module.ui.mine.viewmodel.MineViewModel
import com.valmetec.kaoyan.module.ui.web.JHPayActivity
import com.taldabex.examination.utils.ThirdUtils
import com.zj.singclick.SingleClick

/**
 * @Description:订单预览界面
 */
class OrderPreviewActivity : BaseLifeCycleActivity<MineViewModel,ActivityOrderPreviewBinding>(), View.OnClickListener {
    private var mMealId = 0   //课程ID
    private var mByStagesList: ArrayList<OrderPreviewBean.DividePlan> = arrayListOf()    //分期列表
    /**
     * -1 means no stage plan; only setStagesInfo assigns a real id, and the pay request includes
     * dividePlanId only when it is not -1.
     */
    private var mDividePlanId = -1  //分期Id
    /**
     * 0 means no coupon; both request maps leave couponId out when it is 0.
     */
    private var mCouponId = 0  //优惠券id
    /**
     * getPayType assigns only when a radio button is checked, so the previous value, 2 at first,
     * stays when neither is checked.
     */
    private var mPayType = 2   //支付类型：1:支付宝，2:微信
    /**
     * Set once the created order arrives in the mPayInfo observer, then passed to JHPayActivity.
     */
    private var mOrderNum = ""     //订单编号
    /**
     * Replaced by each preview response; the pay button reads totalPrice from whichever response
     * came last.
     */
    private var mOrderPreviewInfo = OrderPreviewBean()   //订单详情
    /**
     * The adapter keeps this same list instance, so setStagesInfo edits the list in place and
     * notifies rather than building a new adapter.
     */
    private val mByStagesAdapter: MyByStagesInfoAdapter by lazy { MyByStagesInfoAdapter(mByStagesList) }

    /**
     * Without extras mMealId stays 0.
     */
    override fun initView() {
        val bundle = intent.extras
        if (bundle != null)
            mMealId = bundle.getInt("id")
        initToolbar()
        mViewBinding.courseInfoRl.setOnClickListener(this)
        mViewBinding.couponUserInfoTv.setOnClickListener(this)
        mViewBinding.goPayTv.setOnClickListener(this)
        mViewBinding.teacherInfoTv.setOnClickListener(this)
    }

    /**
     * Also rerun from onActivityResult after a coupon change, so prices are recalculated. Example:
     * meal 5 with no coupon sends {mealId=5}; with coupon 9 it sends {mealId=5, couponId=9}.
     */
    override fun initData() {
        val map: HashMap<String, Any> = hashMapOf()
        map["mealId"] = mMealId
        if (mCouponId != 0)
            map["couponId"] = mCouponId
        mViewModel.initOrder(map)
    }

    override fun initDataObserver() {
        mViewModel.mOrderReviewInfo.observe(this, Observer {
            if (it != null) {
                mOrderPreviewInfo = it
                mViewBinding.contentTv.text = "课程时间：" + handleDateData(mOrderPreviewInfo.startTime!!) + " - " + handleDateData(mOrderPreviewInfo.endTime!!)
                mViewBinding.coursePriceTv1.text = mOrderPreviewInfo.presentPrice
                mViewBinding.coursePriceTv.text = "￥" + mOrderPreviewInfo.presentPrice
                mViewBinding.payPriceTv1.text = mOrderPreviewInfo.totalPrice  //支付金额
                mViewBinding.payMoneyTv.text =  mOrderPreviewInfo.totalPrice //待支付金额
                // A null discountPrice means no coupon was applied, so only the prompt hint is
                // shown.
                if (mOrderPreviewInfo.discountPrice == null){
                    mViewBinding.couponUserInfoTv.hint = "请选择优惠券"
                }else{
                    mViewBinding.couponUserInfoTv.hint = ""
                    mViewBinding.couponUserInfoTv.text = "减￥" + mOrderPreviewInfo.discountPrice
                }
                
                // The stage section is shown only for a non-empty plan list.
                if (mOrderPreviewInfo.dividePlans != null && mOrderPreviewInfo.dividePlans!!.isNotEmpty())
                    setStagesInfo()  //设置分期布局
                setTitleLabel()   //课程标签
                // The teacher arrow stays visible while no teacher is assigned; onClick uses that
                // visibility to decide whether a teacher may still be chosen. A user whose id is
                // null or 0 leaves the row unchanged.
                if (it.user == null) {
                    mViewBinding.teacherDetailsImg.visibility = View.VISIBLE
                } else {
                    if (it.user?.id != null){
                        if (it.user?.id != 0){
                            mViewBinding.teacherInfoTv.text = mOrderPreviewInfo.user?.nickName
                            mViewBinding.teacherDetailsImg.visibility = View.GONE
                        }
                    }
                }
            }
        })
        //创建订单
        mViewModel.mPayInfo.observe(this, Observer {
            // Second step of paying: the created order's number is sent with the preview total and
            // a fixed from value of 2.
            val payMap: HashMap<String, Any> = hashMapOf()
            payMap["amount"] = mOrderPreviewInfo.totalPrice!!
            payMap["from"] = 2
            payMap["orderNum"] = it.orderNum!!
            mViewModel.zsPay(payMap)
            mOrderNum = it.orderNum!!
        })
        //微信支付
        mViewModel.mWxPayInfo.observe(this, Observer {
            dismissLoading()
            // The outcome comes back later as a WXPayEvent handled in getWXPayResult.
            wxPay(it,this)
        })
        //支付宝支付
        mViewModel.mAliPayInfo.observe(this, Observer {
            dismissLoading()
            aliPay(it.signString!!)
        })
        //跳转支付页面
        mViewModel.mZSInfo.observe(this, Observer {
            dismissLoading()
            val payIntent = Intent(this, JHPayActivity::class.java)
            payIntent.putExtra("title", "支付订单")
            // The response's toString() is used as the page URL.
            payIntent.putExtra("url", it.toString())
            payIntent.putExtra("orderNum", mOrderNum)
            startActivity(payIntent)
        })
    }

    //设置toolbar
    private fun initToolbar() {
        mViewBinding.title.tvTitle.setText(R.string.querendingdan)
        mViewBinding.title.back.setOnClickListener { finish() }
    }

    private fun setTitleLabel() {
        //惠 热
        if (mOrderPreviewInfo.littleLabel != null && mOrderPreviewInfo.littleLabel?.contains("惠") == true && mOrderPreviewInfo.littleLabel?.contains("热") == true) {
            mViewBinding.avaTv.setText(mOrderPreviewInfo.mealName, 3)
        } else if (mOrderPreviewInfo.littleLabel != null && mOrderPreviewInfo.littleLabel?.contains("惠") == true) {
            mViewBinding.avaTv.setText(mOrderPreviewInfo.mealName, 1)
        } else if (mOrderPreviewInfo.littleLabel != null && mOrderPreviewInfo.littleLabel?.contains("热") == true) {
            mViewBinding.avaTv.setText(mOrderPreviewInfo.mealName, 2)
        } else {
            mViewBinding.avaTv.setText(mOrderPreviewInfo.mealName, 0)
        }
    }

    private fun getPayType() {
        when {
            // WeChat is checked first, so it wins if both were ever checked.
            findViewById<RadioButton>(R.id.rb_weixin).isChecked -> mPayType = 2
            findViewById<RadioButton>(R.id.rb_zhifibao).isChecked -> mPayType = 1
        }
    }

    @SingleClick
    override fun onClick(v: View?) {
        when (v!!.id) {
            //立即支付
            R.id.go_pay_tv -> {
                // The loading shown here is dismissed by the WeChat, Alipay or JH pay observers.
                showLoading()
                getPayType()
                val map: HashMap<String, Any> = hashMapOf()
                // Example: meal 5, WeChat, plan 7, coupon 0 sends amount, mealId 5, payMethod 2
                // and dividePlanId 7, with couponId left out.
                map["amount"] = mOrderPreviewInfo.totalPrice!!
                map["mealId"] = mMealId
                map["payMethod"] = mPayType
                if (mDividePlanId != -1)
                    map["dividePlanId"] = mDividePlanId
                if (mCouponId != 0)
                    map["couponId"] = mCouponId
                mViewModel.orderAdding(map)
            }
            //优惠券选择
            R.id.coupon_user_info_tv -> startActivityForResult(Intent(baseContext, ChooseCouponActivity::class.java).putExtra("id",mCouponId),101)
            //课程详情
            R.id.course_info_rl -> startActivity(Intent(this, CourseDetailsActivity::class.java).putExtra("id", mMealId))
            //选择老师
            R.id.teacher_info_tv -> {
                // Only while the arrow is visible, that is no teacher came with the preview, can
                // another one be picked.
                if (mViewBinding.teacherDetailsImg.visibility == View.VISIBLE) {
                    startActivityForResult(Intent(baseContext, ChooseTeacherActivity::class.java),102)
                } else {
                    ToastUtil.showToast(this, "已有招生老师")
                }
            }
        }
    }

    @Subscribe
    fun getWXPayResult(event: WXPayEvent) {
        // 1 finishes, opens the success page and posts RefreshEvent(1); 2 and 3 only finish; other
        // values are ignored.
        when (event.message) {
            1 -> {
                finish()
                startActivity(Intent(this, PaySuccessActivity::class.java))
                RxBus.get().post(RefreshEvent(1))
            }
            2 -> finish()
            3 -> finish()
        }
    }

    @Subscribe
    fun jhPaySuccess(event: JHPayEvent) {
        // A failed JH payment leaves this screen open.
        if (event.isSuccess) {
            finish()
        }
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread; the result is posted as
     * an ORDER_INFO PayEvent and handled in payFinish.
     */
    private fun aliPay(orderSn: String) {
        val payRunnable = Runnable {
            val alipay = PayTask(this)
            val result = alipay.payV2(orderSn, true)
            RxBus.get().post(PayEvent(result, PayEvent.PayEventType.ORDER_INFO))
        }
        Thread(payRunnable).start()
    }

    /**
     * 支付宝支付结果
     */
    @Subscribe
    fun payFinish(event: PayEvent) {
        // PayEvents of other types are ignored here.
        if (event.eventType != PayEvent.PayEventType.ORDER_INFO)
            return
        val resultInfo = event.mResult

        val resultStatus = resultInfo["resultStatus"]
        // 9000 shows success and closes the screen, 8000 only shows that the result is being
        // confirmed and keeps it open, and any other status shows failure.
        if (TextUtils.equals(resultStatus, "9000")) {
            ThirdUtils.showShort("支付成功")
            finish()
            startActivity(Intent(this, PaySuccessActivity::class.java))
        } else if (TextUtils.equals(resultStatus, "8000")) {
            ThirdUtils.showShort("支付结果确认中")
        } else {
            ThirdUtils.showShort("支付失败")
        }

    }

    //初始化分期布局
    private fun initStagesRv() {
        mViewBinding.stagesRv.apply {
            setHasFixedSize(true)
            isNestedScrollingEnabled = true
            layoutManager = LinearLayoutManager(this.context)
            adapter = mByStagesAdapter
        }
    }

    //设置分期布局
    private fun setStagesInfo() {
        // Runs on every preview response that has plans, so the RecyclerView is set up again each
        // time.
        initStagesRv()
        mViewBinding.byStagesLl.visibility = View.VISIBLE
        mViewBinding.stagesRl.visibility = View.VISIBLE
        mViewBinding.payPriceTv1Title.text = "当前需支付"
        // Clearing and refilling keeps the list instance the adapter holds.
        mByStagesList.clear()
        mByStagesList.addAll(mOrderPreviewInfo.dividePlans!!)
        mByStagesAdapter.notifyDataSetChanged()
        // Each plan with flag true overwrites the selection, so the last flagged plan sets
        // mDividePlanId and the current stage price; flag must not be null.
        mOrderPreviewInfo.dividePlans!!.forEach {
            if (it.flag!!){
                mDividePlanId = it.id!!
                mViewBinding.currentStagesPriceTitle.text = "第" + it.divideNum + "期价格"
                mViewBinding.currentStagesPriceTv.text = "￥" + it.dividePrice
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A chooser closed without returning data changes nothing.
        if (data == null)
            return
        when(requestCode){
            101 -> {
                // A missing id reads as 0, which clears the coupon.
                mCouponId = data.getIntExtra("id",0)
                val couponName = data.getStringExtra("value")
               // Id 0 from the coupon chooser clears the coupon display, then the preview is
               // requested again without a coupon.
               if (mCouponId == 0){
                   mViewBinding.couponUserInfoTv.text = ""
                   mViewBinding.couponUserInfoTv.hint = "请选择优惠券"
                   mViewBinding.couponHintTv.visibility = View.GONE
                   initData()
               }else{
                   //重新计算
                   initData()
               }
            }
            102 -> {
                val name = data.getStringExtra("name")
                // A blank or missing name keeps the current teacher text.
                if (!name.isNullOrBlank()){
                    mViewBinding.teacherInfoTv.text = name
                }
            }
        }
    }

    /**
     * Request failures are not handled on this screen.
     */
    override fun requestFail(msgType: StateType, msg: String) { }
}
