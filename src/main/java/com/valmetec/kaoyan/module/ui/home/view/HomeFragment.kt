/*
 * Builds the home screen from several requests made through HomeViewModel and turns taps on its
 * parts into activity launches. initView configures the refresh layout, the menu grid, the teacher
 * course row and the click listeners, and initData then fires the requests. Each observer in
 * initDataObserver copies its LiveData result into a fragment-owned list that backs an adapter,
 * then refreshes that view. A label result builds one HomeTypeFragment page per label, with custom
 * tab views. For AI course and lottery taps, the click only shows loading and requests data, and
 * the matching observer starts the activity once the response arrives.
 */
package com.valmetec.kaoyan.module.ui.home.view

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.base.bean.UserInfoBean
import com.valmetec.kaoyan.base.view.BaseLifeCycleFragment
import com.valmetec.kaoyan.common.callback.SwitchFragmentCallback
import com.valmetec.kaoyan.common.utils.BannerImageLoader
import com.valmetec.kaoyan.common.utils.UserSession
import com.valmetec.kaoyan.common.utils.isLogin
import com.valmetec.kaoyan.common.utils.showToast
import com.valmetec.kaoyan.databinding.FragmentHomeBinding
import com.valmetec.kaoyan.model.network.constant.StateType
import com.valmetec.kaoyan.module.bean.BannerBean
import com.valmetec.kaoyan.module.ui.exam.view.MyQuestionBankActivity
import com.valmetec.kaoyan.module.ui.home.adapter.HomeCategoryPagerAdapter
import com.valmetec.kaoyan.module.ui.home.adapter.HomeFamousTeacherAdapter
import com.valmetec.kaoyan.module.ui.home.adapter.HomeMenuAdapter
import com.valmetec.kaoyan.module.ui.home.bean.AiCourseBean
import com.valmetec.kaoyan.module.ui.home.bean.FamousTeacherCourseBean
import com.valmetec.kaoyan.module.ui.home.bean.HomeCategoryLabelBean
import com.valmetec.kaoyan.module.ui.home.bean.HomeMenuBean
import com.valmetec.kaoyan.module.ui.home.view.aicourse.AiCoursePlayActivity
import com.valmetec.kaoyan.module.ui.home.view.allcourse.AllCourseActivity
import com.valmetec.kaoyan.module.ui.home.view.course.CourseDetailsActivity
import com.valmetec.kaoyan.module.ui.home.viewmodel.HomeViewModel
import com.valmetec.kaoyan.module.ui.mine.view.LuckAwardActivity
import com.valmetec.kaoyan.module.ui.web.H5UrlActivity
import com.valmetec.kaoyan.module.ui.web.OnlyImgActivity
import com.youth.banner.BannerConfig
import com.youth.banner.Transformer
import java.io.Serializable
import java.util.ArrayList

class HomeFragment : BaseLifeCycleFragment<HomeViewModel, FragmentHomeBinding>(), View.OnClickListener {
    /**
     * Stays null until initCategory builds it; initTab dereferences it with !!, so initTab may
     * only run after initCategory.
     */
    private var mTabAdapter: HomeCategoryPagerAdapter? = null
    private var switchFragmentListener: SwitchFragmentCallback? = null
    /**
     * Replaced by each banner result; the banner click listener indexes it by slide position, so
     * its order must match the image list given to the banner.
     */
    private var mBannerList: ArrayList<BannerBean.BannerBeanItem> = arrayListOf()
    private val mHomeMenuList = arrayListOf<HomeMenuBean.HomeMenuBeanItem>()
    /**
     * The adapter is created lazily around this same list instance, so observers change the list
     * in place with clear and addAll and then notify, rather than assigning a new list.
     */
    private val mHomeMenuAdapter: HomeMenuAdapter by lazy { HomeMenuAdapter(mHomeMenuList) }
    private val mHomeLabelList = arrayListOf<HomeCategoryLabelBean.HomeCategoryLabelBeanItem>()
    /**
     * Holds one page per category label, appended in initCategory and handed to the pager adapter.
     */
    private var mFragment: ArrayList<Fragment> = arrayListOf()
    private var mAiCourseList = arrayListOf<AiCourseBean.AiCourseBeanItem>()
    private var mFamousTeacherList = arrayListOf<FamousTeacherCourseBean.Row>()
    /**
     * Follows the same in-place list pattern as the menu adapter: it shares mFamousTeacherList.
     */
    private val mFamousTeacherAdapter: HomeFamousTeacherAdapter by lazy { HomeFamousTeacherAdapter(mFamousTeacherList) }
    override fun initView() {
        /**
         * 解决系统状态栏透明后，高度重合导致部分控件显示不到
         * QMUI代码库的使用
         */
        mViewBinding.llSearch.setPadding(0, QMUIStatusBarHelper.getStatusbarHeight(requireActivity()), 0, 0)
        /**
         * 设置系统状态栏为透明
         */
        com.taldabex.examination.utils.ThirdUtils.transparentStatusBar(requireActivity())
        /**
         * SmartRefreshLayout第三方刷新控件
         */
        initRefresh()

        /**
         * 初始化菜单列表
         */
        initMenuRv()

        // Sets up the horizontal teacher course row and its item click.
        initFamousCourseRv()

        /**
         * 设置监听
         */
        setListener()
    }

    /**
     * Labels are requested only here and not in loadData, so pull-to-refresh reloads banners, menu
     * and teacher courses but leaves the tabs as built.
     */
    override fun initData() {
        loadData()
        mViewModel.queryLabel()
    }

    private fun loadData() {
        val bannerMap = HashMap<String, Any>()
        // Sends bannerType 1 as a request parameter for the home banners.
        bannerMap["bannerType"] = 1
        mViewModel.queryBanner(bannerMap)
        mViewModel.queryFuncType()

        //名师首页
        val teacherQuestionMap = HashMap<String, Any>()
        // Only the first page is requested; load-more is switched off in initRefresh, so no later
        // page is ever asked for.
        teacherQuestionMap["pageNum"] = 1
        teacherQuestionMap["whole"] = 1
        mViewModel.getHomeFamousTeacherCourseList(teacherQuestionMap)
    }

    override fun initDataObserver() {
        // Every observer uses the fragment as lifecycle owner, so results are delivered only while
        // it is active.
        mViewModel.mHomeBannerInfo.observe(this, object : Observer<BannerBean> {
            override fun onChanged(t: BannerBean) {
                // Passing the refresh layout ends a running pull-to-refresh when this response
                // arrives.
                dismissLoading(mViewBinding.refreshLayout)
                val imgArr = arrayListOf<String>()
                // BannerBean is assigned straight to the item list, so the result itself is the
                // list of banners.
                mBannerList = t
                t.forEach { banner ->
                    imgArr.add(banner.bannerUrl ?: "")
                }
                // Runs on every banner result, so the click listener and banner settings are
                // applied again and the banner is restarted.
                initBanner(imgArr)
            }
        })
        mViewModel.mHomeMenuInfo.observe(this, object : Observer<HomeMenuBean> {
            override fun onChanged(t: HomeMenuBean) {
                dismissLoading(mViewBinding.refreshLayout)
                mHomeMenuList.clear()
                mHomeMenuList.addAll(t)
                mHomeMenuAdapter.notifyDataSetChanged()
            }

        })

        mViewModel.mHomeCategoryLabelBean.observe(this, object : Observer<HomeCategoryLabelBean> {
            override fun onChanged(t: HomeCategoryLabelBean) {
                dismissLoading(mViewBinding.refreshLayout)
                mHomeLabelList.clear()
                mHomeLabelList.addAll(t)
                initCategory()
            }
        })
        mViewModel.mAiCourseInfo.observe(this, object : Observer<AiCourseBean> {
            override fun onChanged(t: AiCourseBean) {
                // Closes the loading shown when the AI course menu item was tapped.
                dismissLoading()
                mAiCourseList.clear()
                mAiCourseList.addAll(t)

                // Each AI course result opens the player at once, with the full course list and
                // both int arguments set to 0.
                AiCoursePlayActivity.newInstance(
                    requireContext(),
                    0,
                    0,
                    mAiCourseList
                )
            }
        })

        // Answers the lottery tap, which requested user info after checking login.
        mViewModel.mUserInfo.observe(this, object : Observer<UserInfoBean> {
            override fun onChanged(t: UserInfoBean) {
                dismissLoading()
                // A blank prize opens the lottery screen. The -1 type extra is added only when the
                // session's isLuckAward value is non-blank. A non-blank prize shows a toast and
                // opens nothing.
                if (t.prize.isNullOrBlank()) {
                    if (UserSession.getInstance().isLuckAward.isNullOrBlank()) {
                        requireContext().startActivity(Intent(requireContext(), LuckAwardActivity::class.java))
                    } else {
                        //从首页过来的，-1表示
                        val intent = Intent(requireContext(), LuckAwardActivity::class.java)
                        intent.putExtra("type", -1)
                        requireContext().startActivity(intent)
                    }
                } else {
                    showToast("您已经抽过奖了~")
                }
            }
        })

        // Unlike the other list observers, this one does not end the refresh or the loading.
        mViewModel.mHomeFamousTeacherCourseListInfo.observe(this, object :
            Observer<FamousTeacherCourseBean> {
            override fun onChanged(t: FamousTeacherCourseBean) {
                // A null or empty rows list hides both the row and its title, so no empty strip is
                // left on screen.
                if (t.rows.isNullOrEmpty()) {
                    mViewBinding.rvTeacherCourse.visibility = View.GONE
                    mViewBinding.titleTeacher.visibility = View.GONE
                } else {
                    mViewBinding.rvTeacherCourse.visibility = View.VISIBLE
                    mViewBinding.titleTeacher.visibility = View.VISIBLE
                    mFamousTeacherList.clear()
                    // rows is non-null here because the null case took the first branch.
                    mFamousTeacherList.addAll(t.rows!!)
                    mFamousTeacherAdapter.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * Ignores the state type and message; it only stops the refresh and load-more animations.
     */
    override fun requestFail(msgType: StateType, msg: String) {
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
    }

    private fun setListener() {
        mViewBinding.imgOne.setOnClickListener(this)
        mViewBinding.imgTwo.setOnClickListener(this)
        //客服
        mViewBinding.customerServiceImg.setOnClickListener(this)
        //抽奖
        mViewBinding.imgLuckAward.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        val bundle = Bundle()
        when (v.id) {
            // img_one opens the image screen with type 3, while img_two and the customer service
            // icon open it with no type extra.
            R.id.img_one -> {
                requireContext().startActivity(
                    Intent(requireContext(), OnlyImgActivity::class.java)
                        .putExtra("type", 3)
                )
            }
            R.id.img_two, R.id.customer_service_img -> {
                requireContext().startActivity(Intent(requireContext(), OnlyImgActivity::class.java))
            }
            R.id.img_luck_award -> {
                //抽奖
                if (isLogin(requireContext())) {
                    showLoading()
                    mViewModel.getUserInfo()
                }
            }
        }
    }

    /**
     * 初始化刷新控件
     */
    private fun initRefresh() {
        // Load-more is off because loadData only ever asks for page 1.
        mViewBinding.refreshLayout.setEnableLoadMore(false)
        mViewBinding.refreshLayout.setOnRefreshListener {
            loadData()
        }
    }

    /**
     * 初始化菜单列表
     */
    private fun initMenuRv() {
        mViewBinding.rvMenu.setHasFixedSize(true)
        mViewBinding.rvMenu.isNestedScrollingEnabled = false
        // Five columns, so a ten-item menu fills two rows.
        mViewBinding.rvMenu.layoutManager =
            GridLayoutManager(requireActivity(), 5)
        mViewBinding.rvMenu.adapter = mHomeMenuAdapter

        mHomeMenuAdapter.setOnItemClickListener { _, _, position ->
            when (mHomeMenuList[position].skipType) {
                // Types 1 to 5 all open the course list, passing the skipType itself as "type";
                // the cast selects the Serializable overload of putExtra.
                1, 2, 3, 4, 5 -> {
                    requireContext().startActivity(
                        Intent(requireContext(), AllCourseActivity::class.java)
                            .putExtra("type", mHomeMenuList[position].skipType as Serializable)
                    )
                }
                // Types 6 and 10 both open UnderDevelopmentActivity and differ only in the type
                // extra, 1 and 5.
                6 -> {
                    requireContext().startActivity(
                        Intent(requireContext(), UnderDevelopmentActivity::class.java)
                            .putExtra("type", 1)
                    )
                }
                // Requires login; the whole menu item is attached as "banners" only when it
                // carries a non-empty banner list.
                7 -> {
                    if (isLogin(requireContext())) {
                        requireContext().startActivity(
                            Intent(
                                requireContext(),
                                MyQuestionBankActivity::class.java
                            ).apply {
                                if (!mHomeMenuList[position].banners.isNullOrEmpty()) {
                                    putExtra("banners", mHomeMenuList[position])
                                }
                            }
                        )
                    }
                }
                // Only starts the request; the mAiCourseInfo observer opens the player when the
                // course list arrives.
                8 -> {  //AI课
                    if (isLogin(requireContext())) {
                        showLoading()
                        mViewModel.listAiVideoCourse()
                    }
                }
                // Opens the image screen with type 1.
                9 -> {
                    requireContext().startActivity(
                        Intent(requireContext(), OnlyImgActivity::class.java)
                            .putExtra("type", 1)
                    )
                }
                10 -> {
                    requireContext().startActivity(
                            Intent(requireContext(), UnderDevelopmentActivity::class.java)
                                    .putExtra("type", 5)
                    )
                }
            }
        }


    }

    private fun initFamousCourseRv() {
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mViewBinding.rvTeacherCourse.setHasFixedSize(true)
        mViewBinding.rvTeacherCourse.isNestedScrollingEnabled = false
        mViewBinding.rvTeacherCourse.layoutManager = layoutManager
        mViewBinding.rvTeacherCourse.adapter = mFamousTeacherAdapter

        // Passes the tapped Row from the shared list as the "info" extra.
        mFamousTeacherAdapter.setOnItemClickListener { adapter, view, position ->
            requireContext().startActivity(
                    Intent(requireContext(), FamousTeacherCourseActivity::class.java).apply {
                        putExtra("info", mFamousTeacherList[position])
                    }
            )
        }
    }

    /**
     * id and mainTitle of every label must be non-null, or the !! throws while the pages are
     * built.
     */
    private fun initCategory() {
        mHomeLabelList.forEach {
            mFragment.add(HomeTypeFragment.getInstance(it.id!!, it.mainTitle!!))
        }
        mTabAdapter = HomeCategoryPagerAdapter(mFragment, mHomeLabelList, childFragmentManager)
        mViewBinding.viewpager.adapter = mTabAdapter
        // setupWithViewPager creates the tabs from the adapter's pages; initTab needs those tabs
        // to exist.
        mViewBinding.tablayout.setupWithViewPager(mViewBinding.viewpager)
        // Setting the limit to the label count keeps every page alive; with four labels, no page
        // is destroyed when the user swipes between them.
        mViewBinding.viewpager.offscreenPageLimit = mHomeLabelList.size
        initTab()
    }

    /**
     * 初始化banner图
     */
    private fun initBanner(imgs: ArrayList<String>) {
        // The listener receives the slide position, and linkType of the banner at that position
        // chooses the action.
        mViewBinding.banner.setOnBannerListener {
            when {
                // linkType 1 means no action, as the inline note says.
                mBannerList[it].linkType == 1 -> { //不做任何处理
                }
                // linkType 2 opens the in-app web page at linkUrl with type 9.
                mBannerList[it].linkType == 2 -> { // 跳转，如果打开H5则跳转到应用内的H5页面
                    requireContext().startActivity(
                        Intent(requireContext(), H5UrlActivity::class.java)
                            .putExtra("title", "详情")
                            .putExtra("type", 9)
                            .putExtra("url", mBannerList[it].linkUrl)
                    )
                }
                // linkType 3 needs a non-null, non-zero mealId; otherwise no branch matches, since
                // the last branch requires linkType 4, and the tap does nothing.
                mBannerList[it].linkType == 3 && mBannerList[it].mealId != null && mBannerList[it].mealId != 0 -> { // 套餐详情
                    requireContext().startActivity(
                        Intent(requireContext(), CourseDetailsActivity::class.java)
                            .putExtra("id", mBannerList[it].mealId as Serializable)
                    )
                }
                // linkType 4 opens imagesUrl instead of linkUrl, with type 10.
                mBannerList[it].linkType == 4 -> { // 跳转H5链接
                    requireContext().startActivity(
                        Intent(requireContext(), H5UrlActivity::class.java)
                            .putExtra("title", "详情")
                            .putExtra("type", 10)
                            .putExtra("url", mBannerList[it].imagesUrl)
                    )
                }
            }
        }
        //设置轮播样式
        mViewBinding.banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
        mViewBinding.banner.setImageLoader(BannerImageLoader())
        mViewBinding.banner.setImages(imgs)
        mViewBinding.banner.setBannerAnimation(Transformer.Default)
        mViewBinding.banner.isAutoPlay(true)
        // Each slide shows for 5000 ms before auto-play moves on.
        mViewBinding.banner.setDelayTime(5000)
        mViewBinding.banner.setIndicatorGravity(BannerConfig.CENTER)
        // Called last, after images, loader and style are all set.
        mViewBinding.banner.start()
    }

    /**
     * 初始化Tab
     */
    private fun initTab() {
        // Replaces each tab's view with the custom layout. The first tab is styled as selected by
        // hand because the selection listener is not attached yet.
        for (i in 0 until mTabAdapter!!.count) {
            val tab = mViewBinding.tablayout.getTabAt(i)
            tab!!.customView = getTabView(i, mTabAdapter!!.count)
            if (i == 0) {
                tabSelect(true, tab)
            }
        }
        mViewBinding.viewpager.currentItem = 0
        // Reselecting applies the selected style again, so a tab keeps its bold style when tapped
        // twice.
        mViewBinding.tablayout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                tabSelect(true, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tabSelect(false, tab)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tabSelect(true, tab)
            }

        })
    }

    /**
     * Inflates the layout without a parent and fills title and subtitle from the label at the same
     * index. The divider is hidden only on the last tab; with three tabs, position 2 loses it.
     */
    private fun getTabView(position: Int, tabSize: Int): View {
        val view: View = LayoutInflater.from(requireActivity()).inflate(R.layout.item_home_tab, null)
        val tabTitle: TextView = view.findViewById(R.id.tab_title)
        val tabText: TextView = view.findViewById(R.id.tab_text)
        val line: View = view.findViewById(R.id.line)
        tabTitle.text = mHomeLabelList[position].mainTitle
        tabText.text = mHomeLabelList[position].viceTitle
        if (position == tabSize - 1) {
            line.visibility = View.GONE
        }
        return view
    }

    /**
     * Needs the custom view set by initTab, since every lookup uses !!. Selected tabs get a bold
     * title, darker colours and a visible underline; unselected tabs get the reverse.
     */
    private fun tabSelect(isSelect: Boolean, tab: TabLayout.Tab?) {
        if (isSelect) {
            val tabTitle: TextView = tab!!.customView!!.findViewById(R.id.tab_title)
            val tabText: TextView = tab.customView!!.findViewById(R.id.tab_text)
            val tabLine: View = tab.customView!!.findViewById(R.id.tab_line)
            tabTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tabTitle.setTextColor(resources.getColor(R.color.text_title))
            tabText.setTextColor(resources.getColor(R.color.text_title_second))
            tabLine.visibility = View.VISIBLE
        } else {
            val tabTitle: TextView = tab!!.customView!!.findViewById(R.id.tab_title)
            val tabText: TextView = tab.customView!!.findViewById(R.id.tab_text)
            val tabLine: View = tab.customView!!.findViewById(R.id.tab_line)
            tabTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tabTitle.setTextColor(resources.getColor(R.color.text_title_second))
            tabText.setTextColor(resources.getColor(R.color.text_content))
            tabLine.visibility = View.GONE
        }
    }

    fun setSwitchFragmentListener(switchFragmentListener: SwitchFragmentCallback) {
        this.switchFragmentListener = switchFragmentListener
    }

    /**
     * The instance getter builds a new HomeFragment on every access, so getInstance also returns a
     * fresh fragment each time; JvmName exposes the getter to Java as instanceOf.
     */
    companion object {
        @get:JvmName("instanceOf")
        val instance: HomeFragment
            get() = HomeFragment()

        fun getInstance() = instance
    }
}
