/*
 * Shows a centred dialog with two choices: close it, or jump to a video. When the jump choice is
 * picked, the dialog dismisses itself and opens CoursePlayActivity with a one-item play list that
 * holds only the URL given to the constructor. Views are wired in onCreate, so the clicks only
 * work once the dialog has been shown.
 */
package com.valmetec.kaoyan.module.ui.home.view.aicourse

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.module.ui.home.bean.CourseTableBean
import com.valmetec.kaoyan.module.ui.home.view.course.CoursePlayActivity

class JumpVideoDialog(val activity: Activity, private val jumpVideoUrl: String) : Dialog(activity, R.style.dialog_d), View.OnClickListener{
    private var mOnConfirmClickLeft: OnConfirmClick? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_jump_video)
        // The window exists only after setContentView, which is why these lines come after it.
        window!!.attributes.gravity = Gravity.CENTER
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        setCanceledOnTouchOutside(true)
        initView()
    }


    private fun initView() {
        findViewById<TextView>(R.id.exit_tv).setOnClickListener(this)
        findViewById<TextView>(R.id.jump_tv).setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.exit_tv -> {
                this.dismiss()
            }
            R.id.jump_tv -> {
                this.dismiss()
                // Wraps the single URL in a new SectionDO so it fits the play-list shape that
                // CoursePlayActivity expects.
                var playList: ArrayList<CourseTableBean.SectionDO> = arrayListOf()
                val sectionDO: CourseTableBean.SectionDO = CourseTableBean.SectionDO()
                sectionDO.videoUrl = jumpVideoUrl
                playList.add(sectionDO)
                // Uses the dialog's context, which is the Activity passed in.
                CoursePlayActivity.newInstance(context,1,0,0,playList)
            }
            else -> {
            }
        }
    }

    fun setOnConfirmClick(click: OnConfirmClick) {
        this.mOnConfirmClickLeft = click
    }


    interface OnConfirmClick {

    }
}
