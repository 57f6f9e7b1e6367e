/*
 * Lets the user pick a recruiting teacher from a three-column grid and save that choice to their
 * user info. Tapping a grid item marks only that entry as selected and remembers its id and
 * nickName in mId and mName. The upload button sends mId through MineViewModel.editUserInfo. When
 * that edit emits, the screen returns the remembered name with result code 102 and closes.
 * Pull-to-refresh and the load service's retry both reload the teacher list through initData.
 */
package com.valmetec.kaoyan.module.ui.mine.view

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.kingja.loadsir.core.LoadService
import com.valmetec.kaoyan.base.view.BaseLifeCycleActivity
import com.valmetec.kaoyan.common.callback.EmptyCallback
import com.valmetec.kaoyan.common.utils.LoadServiceInit
import com.valmetec.kaoyan.common.utils.showToast
import com.valmetec.kaoyan.databinding.ActivityChooseTeacherBinding
import com.valmetec.kaoyan.model.network.constant.StateType
import com.valmetec.kaoyan.module.ui.mine.adapter.ChooseTeacherAdapter
import com.valmetec.kaoyan.module.ui.mine.bean.TeacherListBean
import com.valmetec.kaoyan.module.ui.mine.viewmodel.MineViewModel

/**
 * 选择招生老师
 */
class ChooseTeacherActivity : BaseLifeCycleActivity<MineViewModel, ActivityChooseTeacherBinding>() {

    private lateinit var loadsir: LoadService<*>

    private var mList: ArrayList<TeacherListBean.TeacherListBeanItem> = ArrayList()

    /**
     * Id and nickName of the last tapped teacher; mId stays 0 and mName empty until an item is
     * tapped.
     */
    private var mId: Int = 0
    private var mName: String = ""

    private val mAdapter: ChooseTeacherAdapter by lazy {
        ChooseTeacherAdapter(mList)
    }

    override fun initView() {
        initRv()

        mViewBinding.back.setOnClickListener {
            finish()
        }

        mViewBinding.backTv.setOnClickListener {
            finish()
        }

        // Sends whatever mId holds, so with no teacher tapped the request carries userId 0.
        mViewBinding.btnUpload.setOnClickListener {
            val map = HashMap<String, Any>()
            map["userId"] = mId
            mViewModel.editUserInfo(map)
        }
    }

    override fun initData() {
        mViewModel.listTeacher()
    }

    override fun initDataObserver() {
        mViewModel.getMTeacherListInfo().observe(this, Observer {
            dismissLoading(mViewBinding.refreshLayout)
            // A null or empty result shows the empty callback and leaves mList as it was.
            if (it != null && it.isNotEmpty()) {
                loadsir.showSuccess()
                mList.clear()
                mList.addAll(it)
                mAdapter.notifyDataSetChanged()
            } else {
                loadsir.showCallback(EmptyCallback::class.java)
            }
        })

        // Any emission counts as success: the caller gets the name under "name" with code 102.
        mViewModel.getMEditUserInfo().observe(this, Observer {
            val intent = Intent()
            intent.putExtra("name", mName)
            setResult(102, intent)
            finish()
            showToast("选择招生老师成功")
        })
    }

    override fun requestFail(msgType: StateType, msg: String) {

    }

    private fun initRv() {
        loadsir = LoadServiceInit(mViewBinding.refreshLayout) {
            initData()
        }

        // Only pull-to-refresh is used; paging is turned off.
        mViewBinding.refreshLayout.setEnableLoadMore(false)
        mViewBinding.refreshLayout.setOnRefreshListener {
            initData()
        }

        mViewBinding.listRv.setHasFixedSize(true)
        mViewBinding.listRv.isNestedScrollingEnabled = false
        mViewBinding.listRv.layoutManager = GridLayoutManager(this, 3)
        mViewBinding.listRv.adapter = mAdapter

        // Clears every item's flag before setting the tapped one, so only one teacher is ever
        // marked selected.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mList.forEach { item ->
                item.setSelected(false)
            }
            mList[position].setSelected(true)
            mId = mList[position].id!!
            mName = mList[position].nickName!!
            mAdapter.notifyDataSetChanged()
        }
    }
}
