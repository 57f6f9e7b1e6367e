/*
 * Collects a feedback entry: one type chosen from five fixed labels, a required text description
 * and up to six pictures. initView sets the title bar and draws the empty picture grid, and
 * initData fills the type labels. The commit click only checks that the description is filled in,
 * then shows a toast and closes. loadSystemImg rebuilds the picture grid from scratch on every
 * change, with one thumbnail per path and an add tile unless six are shown.
 */
package com.valmetec.kaoyan.module.ui.mine.view

import android.Manifest
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.tbruyelle.rxpermissions2.RxPermissions
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.base.view.BaseLifeCycleActivity
import com.valmetec.kaoyan.common.utils.picture.SelectPictureUtils
import com.valmetec.kaoyan.common.utils.showToast
import com.valmetec.kaoyan.databinding.ActivityFeedbackBinding
import com.valmetec.kaoyan.model.network.constant.StateType
import com.valmetec.kaoyan.module.ui.mine.viewmodel.MineViewModel
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import com.zj.singclick.SingleClick

class FeedbackActivity : BaseLifeCycleActivity<MineViewModel, ActivityFeedbackBinding>(),
    View.OnClickListener {
    private var mFeedBackTypeList: ArrayList<String> = ArrayList()
    private var mSelectedTypeId = 0
    private var pathResult: ArrayList<String> = ArrayList()
    override fun initView() {
        mViewBinding.title.tvTitle.text = getString(R.string.yijianfankui)
        mViewBinding.title.back.setOnClickListener { finish() }
        mViewBinding.commit.setOnClickListener(this)
        // Passing null draws only the add tile, so the grid starts empty.
        loadSystemImg(null)
    }

    override fun initData() {
        mFeedBackTypeList.add("系统问题")
        mFeedBackTypeList.add("功能建议")
        mFeedBackTypeList.add("课程内容")
        mFeedBackTypeList.add("适配问题")
        mFeedBackTypeList.add("其它")

        mViewBinding.tagFeedbackType.let{ setTagLabel(it,mFeedBackTypeList) }
    }

    override fun initDataObserver() {
    }

    override fun requestFail(msgType: StateType, msg: String) {

    }

    @SingleClick
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.commit -> {
                // When checkInfo fails it has already shown its own toast, so nothing else happens
                // here.
                if (checkInfo()) {
                    showToast(this, "反馈成功")
                    finish()
                }
            }

        }
    }

    private fun checkInfo(): Boolean {
        // Only an empty string is rejected; text made only of spaces passes.
        if (mViewBinding.contentEt.text.toString().isEmpty()) {
            showToast(this, getString(R.string.qingshurutousumiaoshu))
            return false
        }
        return true
    }

    private fun setTagLabel(labelView: TagFlowLayout, list: ArrayList<String>) {
        labelView.adapter = object : TagAdapter<String>(list) {
            override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                val tagView = LayoutInflater.from(labelView.context)
                    .inflate(R.layout.item_tag_feedback_type, parent, false) as TextView
                tagView.text = t!!
                return tagView
            }
        }
        // Limits the flow layout to one selected label at a time.
        labelView.maxSelectCount = 1
        labelView.setOnTagClickListener { _, _, _ -> true }
    }

    /**
     * The pathResult parameter shadows the field of the same name, so every read and removal below
     * uses the parameter.
     */
    private fun loadSystemImg(pathResult: ArrayList<String>?) {
        // 添加一个item
        if (mViewBinding.imgFlexbox.childCount > 0) {
            mViewBinding.imgFlexbox.removeAllViews()
        }
        var positionReal = 0
        if (pathResult != null) {
            // positionReal counts the shown pictures and stays 0 when no list is given.
            positionReal = pathResult.size
            for (i in pathResult.indices) {
                val itemBigView =
                    LayoutInflater.from(this).inflate(R.layout.common_choose_img_item, null)
                val img: ImageView = itemBigView.findViewById(R.id.img)
                val del: ImageView = itemBigView.findViewById(R.id.del)
                Glide.with(this).load(pathResult[i]).into(img)
                // Each delete rebuilds the whole grid from the shortened list, so the captured
                // index stays in step with the list. Deleting index 1 of [a, b, c] leaves [a, c],
                // and the redraw gives two thumbnails with handlers for 0 and 1.
                val position = i
                del.setOnClickListener {
                    pathResult.removeAt(position)
                    loadSystemImg(pathResult)
                }

                mViewBinding.imgFlexbox.addView(itemBigView)
            }
        }

        val itemView =
            LayoutInflater.from(this).inflate(R.layout.common_choose_img_add, null)
        // The add tile is left out only when exactly six pictures are shown.
        if (6 != positionReal) {
            val chooseImg: RelativeLayout = itemView.findViewById(R.id.choose_img)

            mViewBinding.imgFlexbox.addView(itemView)
            chooseImg.setOnClickListener {
                // The picker opens from inside the subscriber of the storage and camera permission
                // request, and the subscription is handed to addSubscribe.
                val disposable = RxPermissions(this)
                    .request(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                    )
                    .subscribe {
                        // 最多可选 6 张，减去已选的数量
                        val maxSelectNum = if (pathResult != null) 6 - pathResult.size
                        else 6
                        // With four pictures already shown, maxSelectNum is 6 - 4 = 2.
                        SelectPictureUtils.ChooseSystemPhotoNormal(this@FeedbackActivity, maxSelectNum)
                    }
                addSubscribe(disposable)
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && data != null) {
            val selectList: List<LocalMedia>? = PictureSelector.obtainMultipleResult(data)
            if (selectList != null && selectList.isEmpty()) {
            }
        }
    }
}
