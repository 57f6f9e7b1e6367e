/*
 * Shows the payment result and routes its single button by the "type" extra. With type 1 it shows
 * the registration text and button label, then opens MainActivity and posts SwitchFragmentEvent(1)
 * on RxBus. Any other type opens MyOrderActivity.
 */
package com.valmetec.kaoyan.module.ui.home.view

import android.content.Intent
import android.widget.TextView
import com.hwangjr.rxbus.RxBus
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.base.view.BaseMVCActivity
import com.valmetec.kaoyan.common.event.SwitchFragmentEvent
import com.valmetec.kaoyan.module.ui.MainActivity
import com.valmetec.kaoyan.module.ui.mine.view.order.MyOrderActivity

class PaySuccessActivity : BaseMVCActivity() {
    /**
     * Stays 0 when there are no extras, which sends the button to the order screen.
     */
    var mType = 0
    override fun start() {
    }

    override fun layoutId(): Int {
        return R.layout.activity_pay_success
    }

    override fun initView() {
        intent.extras?.let {
            mType = it.getInt("type")
        }
        mTopBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        mTopBar.setTitle("支付结果")
        if (mType == 1) {
            findViewById<TextView>(R.id.tv_hint).text = "报名成功"
            findViewById<TextView>(R.id.btn1).text = "学习中心"
        }
        findViewById<TextView>(R.id.btn1).setOnClickListener {
            // finish runs first, so pressing back on the next screen does not return here.
            finish()
            if (mType == 1) {
                startActivity(Intent(this, MainActivity::class.java))
                RxBus.get().post(SwitchFragmentEvent(1))
            } else {
                startActivity(Intent(this, MyOrderActivity::class.java))
            }
        }
    }

    override fun initData() {
    }
}
