/*
 * Builds the home screen as a fixed four-row RecyclerView: a banner row, a grid of shortcut types,
 * an empty center row and a grid of courses. getItemViewType maps positions 0 to 3 onto those view
 * types, and onCreateViewHolder inflates the matching layout into a HomeViewHolder subtype.
 * onBindViewHolder then fills each subtype from the HomeInfo and major name passed to the
 * constructor. The type and course rows each host a nested RecyclerView whose adapter and layout
 * manager are created again on every bind, and their clicks launch other activities from the host
 * Activity.
 */
package com.taldabex.examination.body.home.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldabex.examination.R
import com.taldabex.examination.body.home.adapter.viewholder.HomeViewHolder
import com.taldabex.examination.body.home.module.HomeInfo
import com.taldabex.examination.common.common.module.BaseConfig
import com.taldabex.examination.features.examination.list.view.ExaminationListActivity
import com.taldabex.examination.features.major.view.MajorActivity
import com.taldabex.examination.utils.PreferHelper
import com.taldabex.examination.body.mine.wrongorcollect.collectlist.view.CollectListActivity
import com.taldabex.examination.body.mine.wrongorcollect.wronglist.view.WrongListActivity
import com.taldabex.examination.features.examination.question.list.view.QuestionPaperListActivity
import com.taldabex.examination.body.home.module.HomeCourseItem
import com.valmetec.kaoyan.common.utils.BannerImageLoader

class HomeAdapter(mContext : Activity, mHomeInfo : HomeInfo, mMajor : String) :
    RecyclerView.Adapter<HomeViewHolder>() {

    /**
     * View type ids returned by getItemViewType; onCreateViewHolder treats any id other than the
     * first three as COURSE.
     */
    companion object{
        private const val BANNER = 0
        private const val TYPE = 1
        private const val CENTER = 2
        private const val COURSE = 3
    }
    
    /**
     * An Activity rather than a plain Context, because the back button calls finish() on it and it
     * is used to start other screens.
     */
    private val mContext : Activity
    private val mHomeInfo : HomeInfo
    private val mMajor : String

    init {
        this.mContext = mContext
        this.mHomeInfo = mHomeInfo
        this.mMajor = mMajor
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        
        val holder : HomeViewHolder
            
        when(viewType){
            
            BANNER -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.adapter_home_banner, parent, false)
                holder = HomeViewHolder.BannerViewHolder(view)
            }
            
            TYPE -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.adapter_home_type, parent, false)
                holder = HomeViewHolder.TypeViewHolder(view)
            }
            
            CENTER -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.adapter_home_center, parent, false)
                holder = HomeViewHolder.CenterViewHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.adapter_home_course, parent, false)
                holder = HomeViewHolder.CourseViewHolder(view)
            }

        }
        
        return holder
        
    }

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        
        when(holder){

            is HomeViewHolder.BannerViewHolder ->{

                val banner = holder.banner
                banner.setImageLoader(BannerImageLoader())
                // The banner shows one image per banner item, in list order, loaded by
                // BannerImageLoader from each imgUrl.
                banner.setImages(mHomeInfo.mBannerList.map { it.imgUrl })
                banner.start()

                holder.tvMajor.text = mMajor
                // The major row is hidden, so its click handler below can only fire if something
                // else makes the row visible.
                holder.llMajor.visibility = View.GONE
                holder.llMajor.setOnClickListener {
                    MajorActivity.newInstance(mContext, "选择专业", 1)

                }

                holder.backImg.setOnClickListener {
                    //返回上个页面
                    mContext.finish()

                }
            }
            
            is HomeViewHolder.TypeViewHolder -> {
                val view = holder.mViewType
                view.layoutManager = GridLayoutManager(mContext, 3)
                // The grid items come from BaseConfig's second-level type list, and the click
                // positions below depend on that list's order.
                val itemAdapter = TypeItemAdapter(BaseConfig.getTypeList().mSecondType.toMutableList(), mContext)
                itemAdapter.setItemClickListener(object : TypeItemAdapter.OnItemClickListener{
                    override fun onItemClick(position: Int) {
                        // Position 0 opens WrongListActivity, 1 opens QuestionPaperListActivity
                        // and 2 opens CollectListActivity; any other position does nothing.
                        when(position){
                            0 -> WrongListActivity.newInstance(view.context)
                            1 -> QuestionPaperListActivity.newInstance(view.context)
                            2 -> CollectListActivity.newInstance(view.context)
                        }
                    }

                })
                view.adapter = itemAdapter
            }
            
            is HomeViewHolder.CenterViewHolder -> {
            }
            
            is HomeViewHolder.CourseViewHolder -> {


                val view = holder.mViewCourse
                view.layoutManager = GridLayoutManager(mContext, 2)
                val itemAdapter = CourseAdapter(mHomeInfo.mCourseList, mContext)
                itemAdapter.setOnItemClickListener(object : CourseAdapter.OnItemClickListener{
                    //跳转到考试列表页面
                    override fun onItemClick(item: HomeCourseItem) {
                        //保存考试信息
                        PreferHelper.saveExamId(item.id)
                        PreferHelper.saveExamName(item.name)

                        // The id and name are saved before the launch, so the preferences already
                        // hold this course when ExaminationListActivity starts.
                        ExaminationListActivity.newInstance(mContext, item.id, item.name)
                    }
                })
                view.adapter = itemAdapter

            }
            
        }
        
    }

    override fun getItemCount(): Int {
        // The row count is fixed at 4 whatever HomeInfo holds, so the banner and course rows
        // appear even when their lists are empty.
        return 4
    }

    override fun getItemViewType(position: Int): Int {
        
        when(position){
            
            0 -> {
                return BANNER
            }
            
            1 -> {
                return TYPE
            }

            2 -> {
                return CENTER
            }

            3 -> {
                return COURSE
            }
            else -> {
                // Reached only if getItemCount grows beyond 4; such positions fall back to the
                // banner type.
                return BANNER
            }
            
        }
        
    }
}
