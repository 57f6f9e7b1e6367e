/*
 * Shows a single wrong-question or favorite entry. It reads a serialized WrongOrCollectDetailsInfo
 * from the launching intent, adds a title fragment and a content fragment, and routes taps on the
 * title's buttons to the content fragment. The content fragment's collect-state and position
 * changes come back through getChoice and getTitle. Both of those read lateinit fields assigned in
 * initTitle, so calling them before initTitle has run throws.
 */
package com.taldabex.examination.body.mine.detailsinfo.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import com.taldabex.examination.R
import com.taldabex.examination.body.mine.detailsinfo.module.WrongOrCollectDetailsInfo
import com.taldabex.examination.common.common.module.AbsBaseActivity

/**
 * 错题或收藏单个试题具体内容详情页
 */
class DetailsInfoActivity : AbsBaseActivity() {
    private val mDetailsInfoFragment = DetailsInfoFragment()
    private lateinit var mDetailsInfoTitleFragment: DetailsInfoTitleFragment
    lateinit var mDetailsInfo: WrongOrCollectDetailsInfo


    override fun initTitle() {
        // Because the cast is non-null, launching without this extra fails here, so the activity
        // must be started through newInstance.
        mDetailsInfo =
            intent.getBundleExtra(MBUNDLE)?.getSerializable(MBUNDLE) as WrongOrCollectDetailsInfo
        // For the wrong-question type, the left button deletes and the right button toggles the
        // favorite. For every other type, the right button deletes and the left button does
        // nothing. The title reads, for example, the type followed by "3/10" when index is 2 and
        // num is 10.
        mDetailsInfoTitleFragment = when (mDetailsInfo.type) {
            "错题集" -> {
                DetailsInfoTitleFragment().newInstance("${mDetailsInfo.type}${mDetailsInfo.index + 1}/${mDetailsInfo.num}",true)
                    .apply {
                        setItemClickListener(object :DetailsInfoTitleFragment.OnItemClickListener{
                            override fun onLeft() {
                                mDetailsInfoFragment.getDelete()
                            }

                            override fun onRight() {
                                mDetailsInfoFragment.getCollect()
                            }
                        })
                    }

            }
            else -> {
                DetailsInfoTitleFragment().newInstance(
                    "${mDetailsInfo.type}${mDetailsInfo.index + 1}/${mDetailsInfo.num}",false
                ).apply {
                    setItemClickListener(object :DetailsInfoTitleFragment.OnItemClickListener{
                        override fun onRight() {
                            mDetailsInfoFragment.getDelete()
                        }

                        override fun onLeft() {
                        }
                    })
                }
            }
        }
        supportFragmentManager.beginTransaction()
            .add(R.id.layout_title, mDetailsInfoTitleFragment).show(mDetailsInfoTitleFragment)
            .commit()
    }

    override fun initContent() {
        supportFragmentManager.beginTransaction()
            .add(R.id.layout_container, mDetailsInfoFragment).show(mDetailsInfoFragment).commit()
    }

    /**
     * Changes the screen only for the wrong-question type with the "collect" tag, where it swaps
     * the right icon between its collected and not-collected drawables. Every other combination is
     * ignored.
     */
    fun getChoice(tag: String, isCollected: Boolean) {
        when (mDetailsInfo.type) {
            "错题集" -> when (tag) {
                "collect" -> {
                    if (isCollected) {
                        findViewById<ImageView>(R.id.iv_right)
                            .setImageResource(R.drawable.yijiarushoucangjia)
                    } else {
                        findViewById<ImageView>(R.id.iv_right)
                            .setImageResource(R.drawable.weijiarushoucangjia)
                    }
                }

            }
        }
    }

    /**
     * Unlike initTitle, this adds nothing to num, so the caller must pass the position already
     * 1-based.
     */
    fun getTitle(num: Int) {
        mDetailsInfoTitleFragment.getTitle("${mDetailsInfo.type}${num}/${mDetailsInfo.num}")
    }

    companion object {
        private const val MBUNDLE = "mBundle"

        /**
         * The data is wrapped in a Bundle that is stored under the same key as the extra, which is
         * exactly the path initTitle reads back.
         */
        fun newInstance(context: Context, mDetailsInfo: WrongOrCollectDetailsInfo) {
            context.startActivity(Intent(context, DetailsInfoActivity::class.java).putExtra(
                MBUNDLE, Bundle().apply {
                    putSerializable(MBUNDLE, mDetailsInfo)
                }
            ))
        }
    }
}
