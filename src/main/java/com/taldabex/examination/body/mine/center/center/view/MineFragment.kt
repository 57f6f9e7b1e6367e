/*
 * Shows the signed-in user's profile on the "mine" tab and sends taps to the other personal
 * screens. onCreate builds the Glide options once. onCreateView inflates the layout and wires
 * click listeners through initView. onResume reads the stored user info again each time the
 * fragment comes back, then refreshes the name, the avatar and the certification row. onResume can
 * only hide that row; showing it and attaching its listener happen only in initView.
 */
package com.taldabex.examination.body.mine.center.center.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.taldabex.examination.R
import com.taldabex.examination.body.mine.center.details.information.view.InformationActivity
import com.taldabex.examination.body.mine.center.details.personal.view.PersonalActivity
import com.taldabex.examination.body.mine.wrongorcollect.collectlist.view.CollectListActivity
import com.taldabex.examination.body.mine.wrongorcollect.wronglist.view.WrongListActivity
import com.taldabex.examination.common.common.module.UserInfo
import com.taldabex.examination.common.login.view.LoginActivity
import com.taldabex.examination.features.examination.question.list.view.QuestionPaperListActivity
import com.taldabex.examination.utils.PreferHelper
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 我的
 */
class MineFragment : Fragment() {

    /**
     * Replaced from PreferHelper on every onResume and read only within that call.
     */
    private lateinit var mUserInfo: UserInfo
    private lateinit var options: RequestOptions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps the decoded image on disk and center-crops it into the circular view; both avatar
        // loads below reuse these options.
        options =
            RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop()
    }

    override fun onResume() {
        super.onResume()
        // Re-read here rather than once at creation, so that info saved elsewhere, for example by
        // InformationPresenter after a fetch, shows up on return.
        mUserInfo = PreferHelper.userInfo
        // A null, empty or whitespace-only name falls back to the account; for example, the name "
        // " displays the account instead.
        if (!mUserInfo.name.isNullOrBlank()) {
            requireView().findViewById<TextView>(R.id.tv_account).text = mUserInfo.name
        } else {
            requireView().findViewById<TextView>(R.id.tv_account).text = mUserInfo.account
        }
        // A null or empty avatar shows the bundled default drawable.
        if (TextUtils.isEmpty(mUserInfo.avatar)) {
            requireView().findViewById<CircleImageView>(R.id.civ_head)
                .setImageResource(R.drawable.touxiang)
        } else {
            // A value starting with "http" is loaded as a full URL; any other value is treated as
            // a path and appended to PreferHelper.getResources().
            if (mUserInfo.avatar!!.startsWith("http")) {
                Glide.with(context!!).load(
                    mUserInfo.avatar.toString()
                ).apply(options)
                    .into(requireView().findViewById(R.id.civ_head))
            } else {
                Glide.with(context!!).load(
                    PreferHelper.getResources() + mUserInfo.avatar
                ).apply(options).into(requireView().findViewById(R.id.civ_head))
            }
        }
        // Any nonzero flag hides the row; zero leaves whatever visibility initView set.
        if (mUserInfo.isCertification != 0) {
            requireView().findViewById<RelativeLayout>(R.id.rl_Authentication).visibility =
                View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val root = inflater.inflate(
            R.layout.exam_fragment_mine, container, false
        )
        // Runs once per view creation; onResume's requireView calls depend on this view existing.
        initView(root)
        return root
    }

    private fun initView(view: View) {
        view.findViewById<Button>(R.id.btn_logout).setOnClickListener {
            // Clears the token and user info before leaving, so the login screen starts with no
            // stored session.
            PreferHelper.saveToken(null)
            PreferHelper.saveUserInfo(null)
            startActivity(
                Intent(
                    activity,
                    LoginActivity::class.java
                )
            )
            // Finishing the host activity means Back does not return to this signed-out profile.
            activity!!.finish()
        }
        view.findViewById<CircleImageView>(R.id.civ_head).setOnClickListener {
            InformationActivity.newInstance(view.context)
        }

        view.findViewById<RelativeLayout>(R.id.rl_Recording).setOnClickListener {
            QuestionPaperListActivity.newInstance(view.context)
        }

        view.findViewById<RelativeLayout>(R.id.rl_Wrong).setOnClickListener {
            WrongListActivity.newInstance(view.context)
        }

        view.findViewById<RelativeLayout>(R.id.rl_Collect).setOnClickListener {
            CollectListActivity.newInstance(view.context)
        }
        // Sets the starting visibility from the stored flag; the click listener is attached only
        // while the flag is zero.
        if (PreferHelper.userInfo.isCertification != 0) {
            view.findViewById<RelativeLayout>(R.id.rl_Authentication).visibility =
                View.GONE
        } else {
            view.findViewById<RelativeLayout>(R.id.rl_Authentication).visibility =
                View.VISIBLE
            view.findViewById<RelativeLayout>(R.id.rl_Authentication)
                .setOnClickListener {
                    PersonalActivity.newInstance(
                        view.findViewById<RelativeLayout>(
                            R.id.rl_Authentication
                        ).context
                    )
                }
        }
    }

}
