/*
 * Shows the home list for one major. On creation it requires a stored phone number: with none, it
 * sends the user to log in; with one, it asks the presenter to log into the question bank.
 * Presenter results come back through the View callbacks, which fill one HomeInfo shared with the
 * RecyclerView adapter and refresh fixed rows. showUserInfo chains the next request, the course
 * list. RxBus registration spans onCreate to onDestroy.
 */
package com.taldabex.examination.body.home.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.hwangjr.rxbus.RxBus
import com.taldabex.examination.R
import com.taldabex.examination.body.home.adapter.HomeAdapter
import com.taldabex.examination.body.home.module.BannerItem
import com.taldabex.examination.body.home.module.HomeCourseItem
import com.taldabex.examination.body.home.module.HomeInfo
import com.taldabex.examination.body.home.presenter.HomeContract
import com.taldabex.examination.body.home.presenter.HomePresenter
import com.taldabex.examination.common.common.module.UserInfo
import com.taldabex.examination.features.event.LoginEvent
import com.taldabex.examination.utils.PreferHelper
import com.taldabex.examination.utils.ThirdUtils

class TestHomeFragment constructor(var majorId:Int) : Fragment(), HomeContract.View {

    /**
     * Assigned only in setPresenter. onCreate reads it, so setPresenter must have run by then, or
     * the lateinit access throws UninitializedPropertyAccessException.
     */
    private lateinit var mPresenter: HomeContract.Presenter
    /**
     * One instance for the fragment's lifetime: initView hands this object to HomeAdapter, and the
     * show callbacks edit its lists in place.
     */
    private val mHomeInfo: HomeInfo
    private var mMajorName: String = ""
    private lateinit var mHomeAdapter: HomeAdapter


    init {
        mHomeInfo = HomeInfo()
        HomePresenter().Presenter(this)
    }
    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)

        RxBus.get().register(this)

        //透明状态栏，沉浸式
        ThirdUtils.transparentStatusBar(activity!!)

        var phone = PreferHelper.getTaldaBexTel()
        // Null and empty both count as logged out: the activity is finished, LoginEvent(1) is
        // posted and no presenter request is made.
        if (phone == null || phone.isEmpty()){
            ToastUtils.showShort("登录后才能查看题库")
            requireActivity().finish()
            RxBus.get().post(LoginEvent(1))
        }else{
            mPresenter.loginQuestionBank(
                PreferHelper.getTaldaBexTel(),
                PreferHelper.getTaldaBexMajorId().toString()
            )
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val rootView:View =
            inflater.inflate(R.layout.fragment_home_test, container, false)

        initView(rootView)

        return rootView

    }

    private fun initView(rootView: View) {

        mHomeAdapter = HomeAdapter(requireActivity(), mHomeInfo,mMajorName)
        val layoutManager = LinearLayoutManager(requireContext())
        rootView.findViewById<RecyclerView>(R.id.recycle_home_test).layoutManager = layoutManager
        rootView.findViewById<RecyclerView>(R.id.recycle_home_test).adapter = mHomeAdapter
    }




    override fun showUserInfo(mUserInfo: UserInfo) {

        // A majorId of 0 falls back to the stored TaldaBex major; the same id is both requested
        // and saved as the tiku major.
        if (majorId==0){
            mPresenter.getCourseList(PreferHelper.getTaldaBexMajorId().toString())
            PreferHelper.setTikuMajorId(PreferHelper.getTaldaBexMajorId().toString())
        }else{
            mPresenter.getCourseList(majorId.toString())
            PreferHelper.setTikuMajorId(majorId.toString())
        }
    }

    override fun showHomeBannerList(mList: List<BannerItem>) {
        // An empty list is ignored, so earlier banners stay. Otherwise the contents are swapped
        // and only adapter position 0 is redrawn.
        if (mList.isNotEmpty()){
            mHomeInfo.mBannerList.clear()
            mHomeInfo.mBannerList.addAll(mList)
            mHomeAdapter.notifyItemChanged(0)
        }
    }

    override fun showCourseList(mList: MutableList<HomeCourseItem>) {
        if (mList.isNotEmpty()) {
            mHomeInfo.mCourseList.clear()
            mHomeInfo.mCourseList.addAll(mList)
            // Position 3 is hard-coded as the course row. Like position 0 above, it must move if
            // the adapter's row order changes.
            mHomeAdapter.notifyItemChanged(3)
        }
    }


    override fun showError(errorCode: Int, error: String) {
        // context is null once the fragment is detached, and then the error is dropped.
        this.context?.let { ThirdUtils.showError(it, errorCode, error) }
    }

    override fun setPresenter(presenter: HomeContract.Presenter) {
        mPresenter = presenter
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate.
        RxBus.get().unregister(this)
    }

}
