/*
 * A title bar fragment that reads a title and a showLeft flag from its argument bundle when its
 * view is created, fills in the title text and wires the back icon to the host activity's back
 * press. The flag picks the icon layout: either a visible left icon plus one right image, or a
 * hidden left icon plus a different right image. Taps on these icons go to a listener kept in the
 * companion object, which is set through setItemClickListener and cleared in onDestroy. The
 * fragment must be built through newInstance, or no arguments exist and nothing is bound.
 */
package com.taldabex.examination.body.mine.detailsinfo.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.taldabex.examination.R

class DetailsInfoTitleFragment : Fragment() {

    companion object {
        /**
         * Lives in the companion, so every instance of this fragment shares one listener, and
         * setting it from any instance replaces it for all.
         */
        var mConfirmListener: OnItemClickListener? = null

        private const val TITLE = "title"
        private const val SHOW_LEFT = "showLeft"
    }

    /**
     * Creates and returns a new fragment carrying both arguments; the instance it is called on is
     * left unchanged.
     */
    fun newInstance(title: String, showLeft: Boolean): DetailsInfoTitleFragment {
        val fragment = DetailsInfoTitleFragment()
        val arguments = Bundle()
        arguments.putString(TITLE, title)
        arguments.putBoolean(SHOW_LEFT, showLeft)
        fragment.arguments = arguments
        return fragment
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflate = inflater.inflate(R.layout.fragment_wrong_collect_details_info_title, container, false)
        initView(inflate)
        return inflate
    }

    private fun initView(view: View){

        // With no arguments the whole block is skipped, so the title stays as laid out and no icon
        // gets a click handler.
        arguments?.let {
            view.findViewById<TextView>(R.id.tv_num).text = it.getString(TITLE)
            view.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
                activity?.onBackPressed()
            }

            // Either branch sends right-icon taps to onRight; only the true branch shows the left
            // icon and binds onLeft.
            if (it.getBoolean(SHOW_LEFT)) {
                val ivLeft = view.findViewById<ImageView>(R.id.iv_left)
                ivLeft.visibility = View.VISIBLE
                ivLeft.setOnClickListener {
                    mConfirmListener?.onLeft()
                }
                val ivRight = view.findViewById<ImageView>(R.id.iv_right)
                ivRight.setImageResource(R.mipmap.shoucangjia)
                ivRight.setOnClickListener {
                    mConfirmListener?.onRight()
                }
            } else {
                view.findViewById<ImageView>(R.id.iv_left).visibility = View.GONE
                val ivRight = view.findViewById<ImageView>(R.id.iv_right)
                ivRight.setImageResource(R.drawable.timushanchu)
                ivRight.setOnClickListener {
                    mConfirmListener?.onRight()
                }
            }
        }
    }

    fun setItemClickListener(confirmListener: OnItemClickListener) {
        mConfirmListener = confirmListener
    }

    interface OnItemClickListener {

        fun onLeft()

        fun onRight()
    }

    /**
     * view!! throws NullPointerException if this runs before onCreateView or after the view is
     * destroyed.
     */
    fun getTitle(title: String) {
        view!!.findViewById<TextView>(R.id.tv_num).text = title
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared listener, which also removes it for any other instance still on
        // screen.
        mConfirmListener = null
    }
}
