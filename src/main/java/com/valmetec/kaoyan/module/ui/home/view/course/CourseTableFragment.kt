/*
 * Shows a meal's course table as two lists: optional audition sections and the main course list.
 * initData sends the id to HomeViewModel.getCourseTableByMealId. The observer on mCourseTableInfo
 * then refills the lists that back both adapters and shows or hides the audition block. It also
 * posts the first section list it finds through RxBus. A RefreshEvent only sets a flag, and the
 * next onResume reloads the data once.
 */
package com.valmetec.kaoyan.module.ui.home.view.course

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.base.view.BaseLifeCycleFragment
import com.valmetec.kaoyan.common.event.MealStudyProgressEvent
import com.valmetec.kaoyan.common.event.RefreshEvent
import com.valmetec.kaoyan.databinding.FragmentCourseTableBinding
import com.valmetec.kaoyan.model.network.constant.StateType
import com.valmetec.kaoyan.module.ui.home.adapter.coursetable.CourseTable1Adapter
import com.valmetec.kaoyan.module.ui.home.adapter.coursetable.CourseTableAuditionAdapter
import com.valmetec.kaoyan.module.ui.home.bean.CourseTableBean
import com.valmetec.kaoyan.module.ui.home.viewmodel.HomeViewModel

/**
 * 课程列表
 */
class CourseTableFragment: BaseLifeCycleFragment<HomeViewModel, FragmentCourseTableBinding>() {

    /**
     * This is a getter, so each read goes back to the arguments; requireArguments throws if the
     * fragment was built without a Bundle.
     */
    private val mId get() = requireArguments().getInt("id")
    /**
     * Set by refreshEvent and cleared in onResume, so one event causes at most one reload.
     */
    private var mOnResume = false
    /**
     * Refilled in place with clear then addAll, so this stays the same instance that was handed to
     * the audition adapter.
     */
    private var mAuditionList = arrayListOf<CourseTableBean.SectionDO>()
    private val mAuditionAdapter by lazy { CourseTableAuditionAdapter(mAuditionList) }
    private var mList = arrayListOf<CourseTableBean.CourseTable>()
    /**
     * mId is read from the arguments that getInstance fills.
     */
    private val mAdapter by lazy { CourseTable1Adapter(mId, mList) }

    companion object{
        fun getInstance(id : Int) : CourseTableFragment{
            val fragment = CourseTableFragment()
            // The id is kept in the arguments Bundle, so a recreated fragment still has it.
            fragment.arguments = Bundle().apply { putInt("id", id) }
            return fragment
        }
    }

    override fun initView() {
        initAuditionCourseRv()
        initCourseRv()
        initListener()
    }

    override fun initData() {
        val params = HashMap<String,Any>()
        params["id"] = mId
        mViewModel.getCourseTableByMealId(params)
    }

    override fun initDataObserver() {
        // The fragment itself is the lifecycle owner, so updates arrive only while the fragment is
        // started.
        mViewModel.mCourseTableInfo.observe(this) {

            val auditionList = it.auditionCourse
            if(!auditionList.isNullOrEmpty()) {
                mViewBinding.llAudition.visibility = View.VISIBLE
                mAuditionList.clear()
                mAuditionList.addAll(auditionList)
                mAuditionAdapter.notifyDataSetChanged()
            } else mViewBinding.llAudition.visibility = View.GONE

            mList.clear()
            // The cast needs courseTableList to be a non-null ArrayList; null or another List type
            // makes it throw.
            mList.addAll(it.courseTableList as ArrayList<CourseTableBean.CourseTable>)
            mAdapter.notifyDataSetChanged()
            // Only the first course, its first chapter and that chapter's first section list are
            // used. If any level is null or empty, nothing is posted.
            if(mList.isNotEmpty()){
                val courseChapterList = mList[0].courseChapterList
                if (!courseChapterList.isNullOrEmpty()) {
                    val list = courseChapterList[0].chapterSectionList
                    if (!list.isNullOrEmpty()){
                        val sectionDOList = list[0].sectionDOList
                        if (!sectionDOList.isNullOrEmpty()){
                            // The sections are copied into a new list, so the event does not share
                            // the bean's list.
                            val array = arrayListOf<CourseTableBean.SectionDO>()
                            array.addAll(sectionDOList)
                            RxBus.get().post(MealStudyProgressEvent(false, array))
                        }
                    }
                }
            }
        }
    }

    /**
     * 监听
     */
    private fun initListener() {
        // Toggles the audition list between shown and collapsed. The arrow points down when the
        // list is hidden and up when it is shown.
        mViewBinding.rlSwitch.setOnClickListener {
            if (mViewBinding.llRvAudition.visibility == View.VISIBLE){
                mViewBinding.llRvAudition.visibility = View.GONE
                mViewBinding.detailsSwitchImg.setImageResource(R.mipmap.icon_arrow_down_gray)
            } else {
                mViewBinding.llRvAudition.visibility = View.VISIBLE
                mViewBinding.detailsSwitchImg.setImageResource(R.mipmap.icon_arrow_up_gray)
            }
        }
    }

    private fun initAuditionCourseRv() {
        mViewBinding.auditionCourseRv.apply {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context)
            adapter = mAuditionAdapter
            // The tapped position and the whole audition list are passed on, so the player starts
            // at that item.
            mAuditionAdapter.setOnItemClickListener { _, _, position ->
                CoursePlayActivity.newInstance(requireContext(), 1, 0, position, mAuditionList)
            }
        }
    }

    private fun initCourseRv() {
        mViewBinding.rvCourseList.apply {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter

        }
    }

    /**
     * Failed requests are ignored here, and the lists keep their previous content.
     */
    override fun requestFail(msgType: StateType, msg: String) {

    }

    /**
     * 刷新事件：回到页面时重新加载数据
     */
    @Subscribe
    fun refreshEvent(refreshEvent : RefreshEvent){
        mOnResume = true
    }

    /**
     * The reload runs after super.onResume and only when a RefreshEvent arrived since the last
     * reload.
     */
    override fun onResume() {
        super.onResume()
        if (mOnResume){
            initData()
            mOnResume = false
        }
    }

}
