/*
 * A title bar fragment whose title text, right-hand text, back icon and confirm icon are shown or
 * hidden according to its arguments Bundle when its view is inflated. A caller builds it through
 * newInstance, may set drawable ids and an OnItemClickListener, and then attaches it. initView
 * reads the drawable ids and the listener's presence once inside onCreateView, so setting them
 * later does not change the view already built. Without a listener the back icon calls the
 * activity's onBackPressed and the confirm icon does nothing.
 */
package com.taldabex.examination.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.taldabex.examination.R

/**
 * 标题栏
 */

class TitleFragment : Fragment() {

    /**
     * Checked once when the view is built to pick the back click action, and read again on each
     * confirm click.
     */
    private var mConfirmListener: OnItemClickListener? = null

    /**
     * Zero keeps the layout's own image; a nonzero id must be set before onCreateView to take
     * effect, as must the two ids below.
     */
    var mLeftDrawableId: Int = 0

    var mRightDrawableId: Int = 0

    var mBackgroundDrawableId: Int = 0

    /**
     * Called on an existing instance but returns a new fragment; the receiver itself is not
     * changed.
     */
    fun newInstance(title: String?, showBack: Boolean, showConfirm: Boolean): TitleFragment {
        val titleFragment = TitleFragment()

        val params = Bundle()
        params.putString(TITLE, title)
        params.putBoolean(SHOW_BACK, showBack)
        params.putBoolean(SHOW_CONFIRM, showConfirm)
        titleFragment.arguments = params

        return titleFragment
    }

    /**
     * Puts no SHOW_CONFIRM key, so getBoolean returns false and the confirm icon stays hidden.
     */
    fun newInstance(title: String?, showBack: Boolean, rightText: String?): TitleFragment {
        val titleFragment = TitleFragment()

        val params = Bundle()
        params.putString(TITLE, title)
        params.putBoolean(SHOW_BACK, showBack)
        params.putString(RIGHT_TEXT, rightText)
        titleFragment.arguments = params

        return titleFragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val containerView = inflater.inflate(R.layout.fragment_title, container, false)
        initView(containerView)

        // Inflate the layout for this fragment
        return containerView
    }

    private fun initView(rootView: View) {
        // With no arguments the whole block is skipped, so every view keeps its layout default and
        // the drawable ids are not applied either.
        arguments?.apply {
            if (!getString(TITLE).isNullOrBlank()) {
                with(rootView.findViewById<TextView>(R.id.text_title)) {
                    visibility = View.VISIBLE
                    text = getString(TITLE)
                }
            } else {
                with(rootView.findViewById<TextView>(R.id.text_title)) {
                    visibility = View.GONE
                }
            }

            if (!getString(RIGHT_TEXT).isNullOrBlank()) {
                // This hide is overridden below, where SHOW_BACK sets the back icon's final
                // visibility.
                with(rootView.findViewById<ImageView>(R.id.image_title_back)) {
                    visibility = View.GONE
                }

                with(rootView.findViewById<TextView>(R.id.tv_text)) {
                    visibility = View.VISIBLE
                    with(findViewById<TextView>(R.id.tv_text)) {
                        text = getString(RIGHT_TEXT)
                    }
                }
            } else {
                with(rootView.findViewById<TextView>(R.id.tv_text)) {
                    visibility = View.GONE
                }
            }

            with(rootView.findViewById<ImageView>(R.id.image_title_back)) {
                visibility = if (getBoolean(SHOW_BACK))
                    View.VISIBLE
                else
                    View.GONE
                // The listener is tested only here, so setItemClickListener must run before
                // onCreateView for back clicks to reach onBack.
                if (mConfirmListener != null) {
                    setOnClickListener {
                        // 点击左侧按钮，没有监听就默认为退出
                        mConfirmListener?.onBack()
                    }
                } else {
                    setOnClickListener {
                        // 点击左侧按钮，没有监听就默认为退出
                        activity?.onBackPressed()
                    }
                }
            }

            with(rootView.findViewById<ImageView>(R.id.image_title_confirm)) {
                visibility = if (getBoolean(SHOW_CONFIRM))
                    View.VISIBLE
                else
                    View.GONE
                // The listener is looked up at tap time, so one set after the view exists still
                // receives onConfirm.
                setOnClickListener {
                    // 点击右侧按钮
                    mConfirmListener?.onConfirm()
                }
            }

            if (mRightDrawableId != 0) {
                rootView.findViewById<ImageView>(R.id.image_title_confirm).setImageResource(mRightDrawableId)
            }

            if (mLeftDrawableId != 0) {
                rootView.findViewById<ImageView>(R.id.image_title_back).setImageResource(mLeftDrawableId)
            }

            if (mBackgroundDrawableId != 0) {
                rootView.findViewById<FrameLayout>(R.id.fl_title)
                        .setBackgroundResource(mBackgroundDrawableId)
            }
        }
    }


    fun setItemClickListener(confirmListener: OnItemClickListener) {
        mConfirmListener = confirmListener
    }

    interface OnItemClickListener {
        // 返回按钮点击事件
        fun onBack()

        // 确认按钮点击事件
        fun onConfirm()
    }

    companion object {
        /**
         * Bundle keys written by newInstance and read back by initView.
         */
        private const val TITLE = "title"
        private const val SHOW_BACK = "showBack"
        private const val SHOW_CONFIRM = "showConfirm"

        private const val RIGHT_TEXT = "rightText"
    }
}
