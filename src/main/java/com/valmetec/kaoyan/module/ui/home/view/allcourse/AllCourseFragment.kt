/*
 * Shows a paged list of course packages for one home-menu function, with an optional banner
 * carousel, a left filter menu and pop-up filters for class type and commuting mode. initData
 * picks a path from the menu function id in the arguments. For function 2 or 5 it loads courses at
 * once. For function 1, 3 or 4 it first requests categories, and the observers in initDataObserver
 * fill the menus, pick a first item and then load courses. Every query is built in loadData from
 * the shared filter fields and the inherited CURRENT_PAGE. Menu clicks, pop-up picks, refresh and
 * load-more change those fields before they call loadData, and the course observer replaces or
 * appends rows for the current page.
 */
package com.valmetec.kaoyan.module.ui.home.view.allcourse

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import androidx.appcompat.widget.ListPopupWindow
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.kingja.loadsir.core.LoadService
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.base.view.BaseLifeCycleFragment
import com.valmetec.kaoyan.common.callback.EmptyCallback
import com.valmetec.kaoyan.common.utils.BannerImageLoader
import com.valmetec.kaoyan.common.utils.DefaultDataUtils
import com.valmetec.kaoyan.common.utils.LoadServiceInit
import com.valmetec.kaoyan.databinding.FragmentAllCourseBinding
import com.valmetec.kaoyan.model.network.constant.StateType
import com.valmetec.kaoyan.module.ui.home.adapter.AllCourseAdapter
import com.valmetec.kaoyan.module.ui.home.adapter.AllCourseTypeAdapter
import com.valmetec.kaoyan.module.ui.home.adapter.PopupListAdapter
import com.valmetec.kaoyan.module.ui.home.adapter.StageTypeAdapter
import com.valmetec.kaoyan.module.ui.home.bean.CourseKaoYanBean
import com.valmetec.kaoyan.module.ui.home.bean.CourseListBean
import com.valmetec.kaoyan.module.ui.home.bean.HomeMenuBean
import com.valmetec.kaoyan.module.ui.home.bean.MenuStageBean
import com.valmetec.kaoyan.module.ui.home.view.course.CourseDetailsActivity
import com.valmetec.kaoyan.module.ui.home.viewmodel.HomeViewModel
import com.valmetec.kaoyan.module.ui.web.H5UrlActivity
import com.valmetec.kaoyan.module.ui.web.UrlImgActivity
import com.youth.banner.BannerConfig
import com.youth.banner.Transformer

/**
 * Uses HomeViewModel for requests and FragmentAllCourseBinding for views through the lifecycle
 * base class, which supplies mViewModel, mViewBinding and CURRENT_PAGE.
 */
class AllCourseFragment :
    BaseLifeCycleFragment<HomeViewModel, FragmentAllCourseBinding>() {

    private lateinit var loadsir: LoadService<Any>
    /**
     * This and the next two getters read the arguments Bundle on every access, so they need the
     * keys written by getInstance and fail before arguments are set.
     */
    private val mKaoYanYearId get() = requireArguments().getInt("kaoYanYearId") //考研年份Id
    private val mMenuFunctionId get() = requireArguments().getInt("menuFunctionId") //首页菜单所属的功能Id
    @Suppress("UNCHECKED_CAST")
    private val mBannerList get() = requireArguments().getSerializable("bannerList") as ArrayList<CourseKaoYanBean.Banner>
    private var mListPopupWindow: ListPopupWindow? = null
    private var mCourseClassTypeList: ArrayList<MenuStageBean.MenuStageBeanItem> = arrayListOf()
    /**
     * Each lazy adapter keeps a reference to the list field it is built with. The lists are
     * changed in place with clear and addAll and are never reassigned, so the adapters keep seeing
     * the current data.
     */
    private val mCourseClassTypeAdapter by lazy {
        PopupListAdapter(mCourseClassTypeList, context)
    }
    private var mZouDuModeList: ArrayList<MenuStageBean.MenuStageBeanItem> =
        DefaultDataUtils.getZouDuModeData()
    private val mZouDuModeAdapter by lazy {
        PopupListAdapter(mZouDuModeList, context)
    } // 走读模式
    private var mAllCourseTypeList: ArrayList<HomeMenuBean.HomeMenuBeanItem> = arrayListOf()
    private val mAllCourseTypeAdapter by lazy {
        AllCourseTypeAdapter(mAllCourseTypeList)
    }// 分类的左侧菜单
    private var mStageTypeList: ArrayList<MenuStageBean.MenuStageBeanItem> =
        arrayListOf()

    //分类的左侧服务器返回的实际分类名
    private val mStageTypeAdapter by lazy {
        StageTypeAdapter(mStageTypeList)
    }
    private var mCourseList: ArrayList<CourseListBean.Row> = arrayListOf()
    private val mCourseAdapter by lazy {
        AllCourseAdapter(mCourseList)
    } //总课程
    private var mBlueLabelContent = "" //分类的蓝色字体内容
    /**
     * The three filter ids use -1 as "no filter", and loadData leaves the matching key out of the
     * query when the value is -1.
     */
    private var mFunctionId = -1 // 所属功能Id，-1 时不按功能筛选
    private var mClassTypeId = -1 //班型Id,-1是全部班型
    private var mZouDuModeId = -1 //走读模式Id,-1是全部模式

    companion object {
        /**
         * Builds the fragment. Its Bundle keys must match the ones the getters above read.
         */
        fun getInstance(
            menuFunctionId: Int, kaoYanYearId: Int,
            bannerList: ArrayList<CourseKaoYanBean.Banner>
        ): AllCourseFragment {
            val fragment = AllCourseFragment()
            // The ids and banners are kept in the arguments Bundle, so a recreated fragment has them.
            fragment.arguments = Bundle().apply {
                putInt("menuFunctionId", menuFunctionId)
                putInt("kaoYanYearId", kaoYanYearId)
                putSerializable("bannerList", bannerList)
            }
            return fragment
        }
    }

    /**
     * initRefresh runs first because it creates loadsir, which the course observer uses to switch
     * between the empty and success states.
     */
    override fun initView() {
        initRefresh()
        initListener()
        initLeftMenuRv()
        initCourseStageAndZouDuInfo()
        initCourseListRv()
    }

    override fun initData() {
        /* 如果是集训营或者走读班需要先请求接口等到分类后再请求课程列表，
        如果是0元体验课和名师线上课直接请求课程列表 */
        showBanner()
        // Function 1 requests categories and leaves the first course load to the observers.
        // Functions 3 and 4 fix the function id and also wait for the stage observer. Functions 2
        // and 5 query at once. Any other id sends no request.
        when {
            mMenuFunctionId == 1 -> {
                val map = HashMap<String, Any>()
                map["skipType"] = 1
                mViewModel.queryFuncTypeBySkipType(map)
                mViewModel.getlistStage()
                mViewBinding.rvSort.visibility = View.VISIBLE
            }

            mMenuFunctionId == 3 || mMenuFunctionId == 4 -> {

                mFunctionId = mMenuFunctionId
                mViewModel.getlistStage()
                mViewBinding.rvSort.visibility = View.VISIBLE
                // Function 4 hides both the class-type label and the filter row, so only the left
                // stage menu can change the query.
                if (mMenuFunctionId == 4) {
                    mViewBinding.tvCourseClassType.visibility = View.GONE
                    mViewBinding.rlScreen.visibility = View.GONE
                }
                if (mMenuFunctionId == 3) {
                    mBlueLabelContent = "集训营"
                }
                if (mMenuFunctionId == 4) {
                    mBlueLabelContent = "走读班"
                }
            }

            mMenuFunctionId == 2 || mMenuFunctionId == 5 -> {
                //0元体验课或者名师线上直接查询
                mViewBinding.rvSort.visibility = View.GONE
                // The banner is hidden here even if showBanner above filled it.
                mViewBinding.banner.visibility = View.GONE
                mFunctionId = mMenuFunctionId
                loadData()
                if (mMenuFunctionId == 2) mBlueLabelContent = "0元体验课"
                if (mMenuFunctionId == 5) mBlueLabelContent = "名师线上课"
            }
        }
    }

    /**
     * Builds the query from the current page, the year id and each filter that is not -1. For
     * example, page 2, year 7, function 3, class type 12 and mode -1 give pageNum=2, tsyId=7,
     * functId=3, stageId=12, with no pattern key.
     */
    private fun loadData() {
        val map = HashMap<String, Any>()
        map["pageNum"] = CURRENT_PAGE
        map["tsyId"] = mKaoYanYearId
        if (mFunctionId != -1) map["functId"] = mFunctionId
        if (mClassTypeId != -1) map["stageId"] = mClassTypeId
        if (mZouDuModeId != -1) map["pattern"] = mZouDuModeId
        mViewModel.getMealVOListByTsyYearAndStage(map)
    }

    override fun initDataObserver() {
        mViewModel.getMCategoryAllCourseInfo().observe(this,
            Observer { homeBean ->
                mAllCourseTypeList.clear()
                mAllCourseTypeList.addAll(homeBean)
                mBlueLabelContent = mAllCourseTypeList[0].title!!
                mAllCourseTypeList[0].isChoose = true
                mFunctionId = mAllCourseTypeList[0].id!!
                loadData()
                mAllCourseTypeAdapter.notifyDataSetChanged()
            })
        /*走读等大分类响应*/
        mViewModel.getMCategoryStageListInfo().observe(this,
            Observer { menuStageBean ->
                if (mMenuFunctionId == 1) {
                    mCourseClassTypeList.clear()
                    mCourseClassTypeList.add(
                        MenuStageBean.MenuStageBeanItem().apply {
                            id = -1
                            stageName = "全部班型"
                        }
                    )
                    mCourseClassTypeList.addAll(menuStageBean)
                    mCourseClassTypeAdapter.notifyDataSetChanged()
                } else if (mMenuFunctionId == 3 || mMenuFunctionId == 4) {
                    // For functions 3 and 4 the stages fill the left menu instead. The first stage
                    // is preselected, and its id becomes the class-type filter before courses
                    // load.
                    mStageTypeList.clear()
                    mStageTypeList.addAll(menuStageBean)
                    mClassTypeId = mStageTypeList[0].id!!
                    mStageTypeList[0].isChoose = true
                    mStageTypeAdapter.notifyDataSetChanged()
                    loadData()
                }
            })
        mViewModel.getMCoursePackageListInfo().observe(this,
            Observer { mCoursePackageListBean ->
                /*此处是课程报名出的数据，根据这个数据去解析出情况*/
                dismissLoading(mViewBinding.refreshLayout)
                // The empty view appears only when page 1 or lower returns no rows. An empty later
                // page goes to the else branch.
                if (mCoursePackageListBean.rows.isNullOrEmpty() && this.CURRENT_PAGE <= 1) {
                    loadsir.showCallback(EmptyCallback::class.java)
                } else {
                    loadsir.showSuccess()
                    // Treats each page as ten rows. For example, total 25 gives ceil(2.5) = 3
                    // pages, so reaching page 3 ends load-more, while page 2 keeps it open.
                    if (this.CURRENT_PAGE >= Math.ceil((mCoursePackageListBean.total!! / 10.0))) {
                        mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        mViewBinding.refreshLayout.setNoMoreData(false) // 恢复上拉状态
                    }
                    // Page 1 replaces the old rows so a refresh or a new filter starts fresh;
                    // later pages are appended.
                    if (this.CURRENT_PAGE == 1) mCourseList.clear()
                    mCourseList.addAll(mCoursePackageListBean.rows!!)
                    // The adapter gets the label of the current category each time a page arrives.
                    mCourseAdapter.blueLabelValue = mBlueLabelContent
                    mCourseAdapter.notifyDataSetChanged()
                }
            }
        )
    }

    private fun initRefresh() {
        // The retry action of the load service reruns initData, which sends the category or course
        // requests again.
        loadsir = LoadServiceInit(mViewBinding.refreshLayout) {
            initData()
        }
        mViewBinding.refreshLayout.setOnRefreshListener {
            // Pull-to-refresh goes back to page 1 and resets the pop-up filters through
            // initRefreshData before loading.
            CURRENT_PAGE = 1
            initRefreshData()
            loadData()
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            // Load-more only moves the page forward, so the filters stay as they were.
            CURRENT_PAGE = CURRENT_PAGE + 1
            loadData()
        }
    }

    private fun initListener() {
        // The class-type and commuting-mode labels each open the shared pop-up, with type 1 or 2
        // choosing its list.
        mViewBinding.tvCourseClassType.setOnClickListener {
            showPopUp(1, mViewBinding.tvCourseClassType)
        }
        mViewBinding.tvZouduType.setOnClickListener {
            showPopUp(2, mViewBinding.tvZouduType)
        }
    }

    private fun showBanner() {
        val titles = ArrayList<CourseKaoYanBean.Banner>()
        // With no banners the carousel is hidden and no click handler is set.
        if (mBannerList.isNullOrEmpty()) {
            mViewBinding.banner.visibility = View.GONE
        } else {
            val imgs = ArrayList<String?>()
            // Image URLs are collected in the same order as mBannerList, so a clicked position
            // indexes both lists alike.
            for (banner in mBannerList) {
                imgs.add(banner.bannerUrl)
            }
            @Suppress("UNCHECKED_CAST")
            initBanner(imgs as ArrayList<String>)
        }
    }

    /*
 * 初始化轮播图
 * */
    private fun initBanner(imgs: ArrayList<String>) {

        // Dispatches on linkType. Type 1 does nothing, 2 opens a web page with type 9 and the link
        // URL, 3 opens course details only when mealId is neither null nor 0, and 4 opens the
        // image viewer. Any other value is ignored.
        mViewBinding.banner.setOnBannerListener { position ->
            if (mBannerList[position].linkType != null && mBannerList[position].linkType == 1) {

            } else if (mBannerList[position].linkType != null && mBannerList[position].linkType == 2) {
                requireContext().let {
                    val intent = Intent(it, H5UrlActivity::class.java)
                    intent.putExtra("type", 9)
                    intent.putExtra("url",mBannerList[position].linkUrl!!)
                    it.startActivity(intent)
                }
            } else if (mBannerList[position].linkType != null && mBannerList[position].linkType == 3 && mBannerList[position].mealId != null && mBannerList[position].mealId != 0) {
                //课程
                requireContext().let {
                    val intent = Intent(it, CourseDetailsActivity::class.java)
                    intent.putExtra("id", mBannerList[position].mealId)
                    it.startActivity(intent)
                }
            } else if (mBannerList[position].linkType != null && mBannerList[position].linkType == 4) {
                //图片
                requireContext().let {
                    val intent = Intent(it, UrlImgActivity::class.java)
                    intent.putExtra("imgUrl", mBannerList[position].imagesUrl)
                    it.startActivity(intent)
                }
            }

        }
        // 设置banner样式
        mViewBinding.banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
        // 设置图片加载器
        mViewBinding.banner.setImageLoader(BannerImageLoader())
        // 设置图片网址或地址的集合
        mViewBinding.banner.setImages(imgs)
        // 设置banner动画效果
        mViewBinding.banner.setBannerAnimation(Transformer.Default)

        // 设置轮播是否可以自动播放
        mViewBinding.banner.isAutoPlay(true)
        // 设置轮播图中间停留的时间
        mViewBinding.banner.setDelayTime(5000)


        // 设置指示器显示位置
        mViewBinding.banner.setIndicatorGravity(BannerConfig.CENTER)
        // 必须加
        mViewBinding.banner.start()
    }

    /**
     * 左侧的二级菜单
     */
    private fun initLeftMenuRv() {
        // The left menu is wired only for functions 1, 3 and 4. For 2 and 5 the list stays hidden
        // and has no adapter.
        when {
            mMenuFunctionId == 1 -> {
                mViewBinding.rvSort.setHasFixedSize(true)
                mViewBinding.rvSort.isNestedScrollingEnabled = false
                mViewBinding.rvSort.layoutManager = LinearLayoutManager(mViewBinding.rvSort.context)
                mViewBinding.rvSort.adapter = mAllCourseTypeAdapter
                mAllCourseTypeAdapter.setOnItemClickListener { adapter, _, position ->
                    val sortTypeBean = adapter.getItem(position) as HomeMenuBean.HomeMenuBeanItem
                    // Only one category is chosen at a time: all flags are cleared, then the
                    // clicked item is marked.
                    mAllCourseTypeList.forEachIndexed { _, fatherTypeBean ->
                        fatherTypeBean.isChoose = false
                    }
                    mBlueLabelContent = sortTypeBean.title!!
                    sortTypeBean.isChoose = true
                    mAllCourseTypeAdapter.notifyDataSetChanged()
                    // skipType 3 and 4 show the filter row without the commuting-mode part, and
                    // other types hide the whole row. Every branch resets the pop-up filters.
                    if (sortTypeBean.skipType == 3) {
                        mViewBinding.rlScreen.visibility = View.VISIBLE
                        mViewBinding.llZouduType.visibility = View.GONE
                        initRefreshData()
                    } else if (sortTypeBean.skipType == 4) {
                        mViewBinding.rlScreen.visibility = View.VISIBLE
                        mViewBinding.llZouduType.visibility = View.GONE
                        initRefreshData()
                    } else {
                        mViewBinding.rlScreen.visibility = View.GONE
                        initRefreshData()
                    }
                    // The new function id and page 1 are set after the reset, and only then is the
                    // query sent.
                    mFunctionId = sortTypeBean.id!!
                    CURRENT_PAGE = 1
                    showLoading("加载中")
                    loadData()
                }
            }

            mMenuFunctionId == 3 || mMenuFunctionId == 4 -> {
                mViewBinding.rvSort.setHasFixedSize(true)
                mViewBinding.rvSort.isNestedScrollingEnabled = false
                mViewBinding.rvSort.layoutManager =
                    LinearLayoutManager(mViewBinding.rvSort.context)
                mViewBinding.rvSort.adapter = mStageTypeAdapter
                mStageTypeAdapter.setOnItemClickListener { adapter, _, position ->
                    val sortTypeBean = adapter.getItem(position) as MenuStageBean.MenuStageBeanItem
                    mStageTypeList.forEachIndexed { _, fatherTypeBean ->
                        fatherTypeBean.isChoose = false
                    }
                    sortTypeBean.isChoose = true
                    mStageTypeAdapter.notifyDataSetChanged()
                    // The class type is set before initRefreshData. For functions 3 and 4 that
                    // method leaves mClassTypeId as it is, so the clicked stage survives the
                    // reset.
                    mClassTypeId = sortTypeBean.id!!
                    initRefreshData()
                    CURRENT_PAGE = 1
                    showLoading("加载中")
                    loadData()
                }
            }
        }
    }

    private fun showPopUp(type: Int, v: View) {
        // A new pop-up is created on each click and kept in mListPopupWindow, so the item handler
        // dismisses the one that was just shown.
        mListPopupWindow = ListPopupWindow(requireActivity())
        when (type) {
            1 -> {//1班型
                mListPopupWindow!!.setAdapter(mCourseClassTypeAdapter)
            }
            2 -> {//2走读模式
                mListPopupWindow!!.setAdapter(mZouDuModeAdapter)
            }
        }
        mListPopupWindow!!.width = ViewGroup.LayoutParams.WRAP_CONTENT
        mListPopupWindow!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mListPopupWindow!!.setOnItemClickListener(
            AdapterView.OnItemClickListener { _, _, position, _ ->
                CURRENT_PAGE = 1
                mListPopupWindow!!.dismiss()
                when (type) {
                    1 -> {
                        mViewBinding.tvCourseClassType.text =
                            mCourseClassTypeList[position].stageName
                        // A name exactly three characters long gets four trailing spaces appended.
                        // Other lengths are shown as they are.
                        if (mCourseClassTypeList[position].stageName!!.length == 3) {
                            mViewBinding.tvCourseClassType.text =
                                mCourseClassTypeList[position].stageName + "    "
                        }
                        mClassTypeId = mCourseClassTypeList[position].id!!
                        // Id -1 (all class types) shows the neutral text colour; any real filter
                        // shows the primary colour.
                        if (mClassTypeId == -1) {
                            mViewBinding.tvCourseClassType.setTextColor(
                                resources.getColor(R.color.text_content)
                            )
                        } else {
                            mViewBinding.tvCourseClassType.setTextColor(
                                resources.getColor(R.color.colorPrimary)
                            )
                        }
                    }
                    2 -> {
                        mViewBinding.tvZouduType.text = mZouDuModeList[position].stageName
                        mZouDuModeId = mZouDuModeList[position].id!!
                        // Same colour rule for the commuting mode, where -1 means all modes.
                        if (mZouDuModeId == -1) {
                            mViewBinding.tvZouduType.setTextColor(
                                resources.getColor(R.color.text_content)
                            )
                        } else {
                            mViewBinding.tvZouduType.setTextColor(
                                resources.getColor(R.color.colorPrimary)
                            )
                        }
                    }
                }
                // This one query applies whichever filter was just picked, together with the
                // current function and year.
                loadData()
            })
        mListPopupWindow!!.anchorView = v
        // The pop-up opens 20 pixels below its anchor label.
        mListPopupWindow!!.verticalOffset = 20
        mListPopupWindow!!.show()
    }

    /**
     * 初始化课程列表的右侧Rv,
     * 前置是二级菜单，要么没有：就是全部课程，
     * 要么有：有二级菜单，先走二级菜单的请求刷新课程，再刷新列表
     * */
    private fun initCourseListRv() {
        mViewBinding.rvRight.setHasFixedSize(true)
        mViewBinding.rvRight.isNestedScrollingEnabled = false
        mViewBinding.rvRight.layoutManager = LinearLayoutManager(mViewBinding.rvRight.context)
        mViewBinding.rvRight.adapter = mCourseAdapter
        // A course click opens its details page with the meal id of the clicked row.
        mCourseAdapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            requireContext().let {
                val intent = Intent(it, CourseDetailsActivity::class.java)
                intent.putExtra("id", mCourseList[position].meal!!.id)
                it.startActivity(intent)
            }
        }
    }

    /*
    * 初始化刷新屏幕数据
    * */
    private fun initRefreshData() {
        // Resets both pop-up labels and the commuting-mode filter to "all". The class-type filter
        // is cleared only when the function is neither 3 nor 4, because there the left stage menu
        // sets it.
        mViewBinding.tvZouduType.text = "走读模式"
        mViewBinding.tvZouduType.setTextColor(
            resources.getColor(R.color.text_content)
        )
        mViewBinding.tvCourseClassType.text = "全部班型"
        when (mMenuFunctionId) {
            3, 4 -> {

            }
            else -> {
                mClassTypeId = -1
            }
        }
        mZouDuModeId = -1
    }

    /**
     * Has an empty body, so its call in initView does nothing.
     */
    private fun initCourseStageAndZouDuInfo() {}

    /**
     * Request failures change no state or view here.
     */
    override fun requestFail(msgType: StateType, msg: String) {

    }


}
