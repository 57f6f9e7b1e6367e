/*
 * Shows a teacher's profile from a serialized TeacherDO passed in the intent, plus two tabs built
 * from the "id" extra: current courses and evaluations. initView reads the extras before setData
 * and initTab, because both use mId and mTeacherInfo. The base layout is hidden, and the title bar
 * in title_rl is pushed below the status bar.
 */
package com.valmetec.kaoyan.module.ui.home.view

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.base.view.BaseMVCActivity
import com.valmetec.kaoyan.common.HomePageAdapter
import com.valmetec.kaoyan.common.utils.glide.GlideUtils
import com.valmetec.kaoyan.module.ui.home.bean.CoursePackageInfoBean
import com.valmetec.kaoyan.module.ui.home.view.course.CourseEvaluateFragment
import com.valmetec.kaoyan.module.ui.home.view.teacher.TeacherCourseFragment

class TeacherIntroduceActivity : BaseMVCActivity() {
    private var mId: Int = 0
    /**
     * An empty default lets setData run even when no extras arrive.
     */
    private var mTeacherInfo: CoursePackageInfoBean.TeacherDO = CoursePackageInfoBean.TeacherDO()
    private val titles = ArrayList<String>()
    private val fragments = ArrayList<Fragment>()
    override fun start() {
    }

    override fun layoutId(): Int {
        return R.layout.activity_teacher_introduce
    }

    override fun initView() {
        mBaseLayout.visibility = View.GONE
        // The top margin is set to the status bar height, and the params are assigned back so the
        // change takes effect.
        val layoutParams =
            findViewById<RelativeLayout>(R.id.title_rl).layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin =
            QMUIStatusBarHelper.getStatusbarHeight(this)
        findViewById<RelativeLayout>(R.id.title_rl).layoutParams = layoutParams
        intent.extras?.let {
            mId = it.getInt("id")
            mTeacherInfo = it.getSerializable("teacherInfo") as CoursePackageInfoBean.TeacherDO
        }
        setData()
        initTab()
        setListener()
    }

    override fun initData() {
        findViewById<QMUIRadiusImageView>(R.id.photo_img).setImageResource(R.mipmap.trash_bg)
    }

    private fun setListener() {
        findViewById<ImageView>(R.id.back_img).setOnClickListener {
            finish()
        }
    }

    private fun setData() {
        // Each null check keeps the layout's own text when that field is missing.
        if (mTeacherInfo.teacherName != null)
            findViewById<TextView>(R.id.teacher_name_tv).text = mTeacherInfo.teacherName
        if (mTeacherInfo.teacherIdentity != null)
            findViewById<TextView>(R.id.teacher_des_tv).text = mTeacherInfo.teacherIdentity
        if (mTeacherInfo.content != null)
            findViewById<TextView>(R.id.teacher_introduce_tv).text = mTeacherInfo.content
        GlideUtils.showImageView(
            this,
            R.mipmap.ic_placeholder_2_1,
            mTeacherInfo.headUrl,
            findViewById(R.id.photo_img)
        )
    }

    private fun initTab() {
        // Fragments and titles are added in the same order, so index 0 pairs courses with its
        // title and index 1 pairs evaluations with its title.
        fragments.add(TeacherCourseFragment.getInstance(mId))
        fragments.add(CourseEvaluateFragment.getInstance(mId))
        titles.add("在授课程")
        titles.add("教师评价")
        findViewById<ViewPager>(R.id.viewpager).adapter =
            HomePageAdapter(supportFragmentManager).apply { setData(fragments, titles) }
        findViewById<ViewPager>(R.id.viewpager).currentItem = 0
        // With two pages, a limit of titles.size (2) keeps the page not on screen alive when
        // switching tabs.
        findViewById<ViewPager>(R.id.viewpager).offscreenPageLimit = titles.size
        // The tab strip is bound after the adapter is set, so it binds to a pager that already
        // holds both pages.
        findViewById<SlidingTabLayout>(R.id.sliding_tabs)
            .setViewPager(findViewById<ViewPager>(R.id.viewpager))
    }
}
