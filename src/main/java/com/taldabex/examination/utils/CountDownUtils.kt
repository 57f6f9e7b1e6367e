/*
 * Counts down on a TextView and acts according to mType. For "修改" and "登陆" it disables the view
 * and shows the remaining seconds, then re-enables it with "再次发送". For "考试" it shows the time
 * formatted by TimeUtils and posts "examTimeOut" through BusUtils when time runs out. Any other
 * mType makes both callbacks do nothing.
 */
package com.taldabex.examination.utils

import android.os.CountDownTimer
import android.widget.TextView

class CountDownUtils(private val mTextView: TextView,
                     millisInFuture:Long,//总值
                     countDownInterval:Long,//每次减少时间
                     private val mType: String
) :CountDownTimer(millisInFuture,countDownInterval){

    override fun onFinish() {
        when(mType){
            "修改","登陆"->{
                mTextView.isEnabled = true
                mTextView.text = "再次发送"
            }
            "考试"->{
                BusUtils.post("examTimeOut")
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        when(mType){
            "修改","登陆"->{
                mTextView.isEnabled = false
                // Integer division drops the remainder, so 59999 ms shows as 59.
                mTextView.text = String.format("剩下 %d S", millisUntilFinished / 1000)
            }
            "考试"->{
                mTextView.text = TimeUtils.getLongTime(millisUntilFinished)
            }
        }

    }
}
