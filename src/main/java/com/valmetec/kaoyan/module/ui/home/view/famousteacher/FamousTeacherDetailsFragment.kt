/*
 * Shows one teacher's course entry held in mInfo. initView copies the course name and the
 * teacher's name, identity, introduction and photo into the layout. It shows the link to the
 * course details screen only when the entry has a nonzero mealId. These fields are read once in
 * initView, so mInfo must be set before the view is built, while the click handler reads mealId
 * again at tap time. The data, observer and failure hooks do nothing here.
 */
package com.valmetec.kaoyan.module.ui.home.view.famousteacher

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.base.view.BaseLifeCycleFragment
import com.valmetec.kaoyan.common.utils.glide.GlideUtils
import com.valmetec.kaoyan.databinding.FragmentFamousTeacherDetailsBinding
import com.valmetec.kaoyan.model.network.constant.StateType
import com.valmetec.kaoyan.module.ui.home.bean.FamousTeacherCourseBean
import com.valmetec.kaoyan.module.ui.home.view.course.CourseDetailsActivity
import com.valmetec.kaoyan.module.ui.home.viewmodel.HomeViewModel
import java.io.Serializable

/**
 * 名师详情-课程详情
 */
class FamousTeacherDetailsFragment : BaseLifeCycleFragment<HomeViewModel, FragmentFamousTeacherDetailsBinding>() {
    var mInfo = FamousTeacherCourseBean.Row()
    companion object {
        fun getInstance(): FamousTeacherDetailsFragment {
            val fragment = FamousTeacherDetailsFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView() {
        mViewBinding.courseNameTv.text = mInfo.clazzName
        mViewBinding.nameTv.text = mInfo.teacher?.teacherName
        mViewBinding.desTv.text = mInfo.teacher?.teacherIdentity
        mViewBinding.introduceTv.text = mInfo.teacher?.content
        // A missing mealId and 0 are both treated as having no further course to open, so the link
        // is hidden.
        if (mInfo.mealId == null || mInfo.mealId == 0) {
            mViewBinding.moreCourseTv.visibility = View.GONE
        } else {
            mViewBinding.moreCourseTv.visibility = View.VISIBLE
        }
        GlideUtils.showImageView(requireContext(), R.mipmap.ic_photo, mInfo.teacher?.headUrl, mViewBinding.civPhoto)
        mViewBinding.moreCourseTv.setOnClickListener {
            val context = requireContext()
            context.startActivity(Intent(context, CourseDetailsActivity::class.java).apply {
                // mealId goes into the intent as a Serializable under "id", the same key the
                // teacher course list uses when it opens this screen.
                putExtra("id", mInfo.mealId as Serializable?)
            })
        }
    }

    override fun initData() {

    }

    override fun initDataObserver() {

    }

    override fun requestFail(msgType: StateType, msg: String) {

    }
}
