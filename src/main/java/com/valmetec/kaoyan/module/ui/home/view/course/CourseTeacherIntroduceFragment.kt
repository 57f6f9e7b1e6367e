/*
 * Lists the teachers of a course package, and a tap on a row opens TeacherIntroduceActivity for
 * that teacher. The teacher list comes in through getInstance and is not loaded here, because
 * initData and the observer hooks are empty. The adapter is created lazily from mList on first use
 * in initRv, after getInstance has set the field.
 */
package com.valmetec.kaoyan.module.ui.home.view.course

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.valmetec.kaoyan.base.view.BaseLifeCycleFragment
import com.valmetec.kaoyan.databinding.FragmentCourseTeacherIntroduceBinding
import com.valmetec.kaoyan.model.network.constant.StateType
import com.valmetec.kaoyan.module.ui.home.adapter.TeacherIntroduceAdapter
import com.valmetec.kaoyan.module.ui.home.bean.CoursePackageInfoBean
import com.valmetec.kaoyan.module.ui.home.view.TeacherIntroduceActivity
import com.valmetec.kaoyan.module.ui.study.viewmodel.StudyViewModel
import java.io.Serializable

/**
 * 课程讲师页面
 */
class CourseTeacherIntroduceFragment : BaseLifeCycleFragment<StudyViewModel, FragmentCourseTeacherIntroduceBinding>(){

    private var mList = arrayListOf<CoursePackageInfoBean.TeacherDO>()
    private val mAdapter by lazy { TeacherIntroduceAdapter(mList) }

    companion object{
        fun getInstance(list : ArrayList<CoursePackageInfoBean.TeacherDO>) : CourseTeacherIntroduceFragment{
            val fragment = CourseTeacherIntroduceFragment()
            fragment.arguments = Bundle()
            // The list is stored only in this field; the arguments Bundle stays empty.
            fragment.mList = list
            return fragment
        }
    }

    override fun initView() {
        initRv()
    }

    private fun initRv() {
        mViewBinding.rvTeacherIntroduce.apply {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
            mAdapter.setOnItemClickListener { _, _, position ->
                val context = requireContext()
                val intent = Intent(context, TeacherIntroduceActivity::class.java)
                // The cast picks the Serializable overload of putExtra, and a null id is sent as a
                // null extra.
                intent.putExtra("id", mList[position].id as Serializable?)
                // TeacherDO must implement Serializable to go as this extra.
                intent.putExtra("teacherInfo", mList[position])
                context.startActivity(intent)
            }
        }
    }

    override fun requestFail(msgType: StateType, msg: String) {

    }

    override fun initData() {

    }

    override fun initDataObserver() {

    }

}
