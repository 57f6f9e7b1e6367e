/*
 * Hosts the examination list for one id taken from the intent, with three tabbed list pages and a
 * right-hand drawer holding two more tabbed pages for picking a time and a province. newInstance
 * puts the id and a title into the intent, and onCreate styles the title bar, wires the drawer and
 * then calls initView to attach both pagers to their tab layouts. Two places set the drawer's lock
 * mode: the drawer listener locks it open while it is shown and unlocks it once it is closed, and
 * the inner pager's page callback also sets it. The submit button posts the id on the event bus
 * and closes the drawer.
 */
package com.taldabex.examination.features.examination.list.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.taldabex.examination.R
import com.taldabex.examination.common.common.module.BaseActivityNoBack
import com.taldabex.examination.utils.BusUtils
import com.taldabex.examination.utils.ThirdUtils

class ExaminationListActivity : BaseActivityNoBack() {

    private var choiceTime: String? = null
    private var choiceProvince: String? = null

    companion object {
        private const val MID = "MID"
        private const val NAME = "NAME"
        /**
         * Open the screen through this, because onCreate and the pager read MID and NAME from the
         * extras; a missing MID is read as 0 later.
         */
        fun newInstance(context: Context, mid: Int, name: String) {
            context.startActivity(
                Intent(context, ExaminationListActivity::class.java)
                    .putExtra(MID, mid)
                    .putExtra(NAME, name)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_examination_list)
        ThirdUtils.setStatusBarColor(this, resources.getColor(R.color.colorPrimary))


        findViewById<FrameLayout>(R.id.fl_title).setBackgroundResource(R.color.colorPrimary)


        findViewById<TextView>(R.id.text_title).apply {
            // getStringExtra returns null when NAME was not supplied, which leaves the title
            // empty.
            text = intent.getStringExtra(NAME)
            setTextColor(resources.getColor(R.color.write))
        }

        findViewById<ImageView>(R.id.image_title_back).setImageResource(R.mipmap.return_white)
        findViewById<ImageView>(R.id.image_title_confirm).setImageResource(R.drawable.rili)

        findViewById<ImageView>(R.id.image_title_back).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })

        findViewById<DrawerLayout>(R.id.drawer_layout).apply {
            addDrawerListener(object : DrawerLayout.DrawerListener {
                override fun onDrawerStateChanged(newState: Int) {

                }

                override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                }

                // Closing releases the lock set in onDrawerOpened, so the drawer can be swiped
                // open again.
                override fun onDrawerClosed(drawerView: View) {
                    findViewById<DrawerLayout>(R.id.drawer_layout).setDrawerLockMode(
                        DrawerLayout.LOCK_MODE_UNLOCKED
                    )

                }

                // While it is locked open, gestures cannot drag the drawer shut, so swipes on the
                // pager inside it stay with the pager.
                override fun onDrawerOpened(drawerView: View) {
                    findViewById<DrawerLayout>(R.id.drawer_layout).setDrawerLockMode(
                        DrawerLayout.LOCK_MODE_LOCKED_OPEN
                    )
                }
            })
            setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    // A touch that reaches the drawer layout closes every drawer, and returning
                    // false leaves the event unconsumed so DrawerLayout still handles it.
                    if (event?.action == MotionEvent.ACTION_DOWN) {
                        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawers()
                    }
                    return false
                }
            })
        }
        findViewById<ImageView>(R.id.image_title_confirm).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {

                // Gravity.RIGHT targets the drawer docked at the right edge, which the layout must
                // contain.
                findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(
                    Gravity.RIGHT
                )
            }
        })

        findViewById<Button>(R.id.bt_examination_submit).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // Only the MID extra, or 0 when it is absent, travels with the "ExamList" tag.
                BusUtils.post("ExamList", intent.getIntExtra(MID, 0))
                findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawers()
            }
        })

        initView()


    }

    private fun initView() {

        findViewById<ViewPager2>(R.id.vp_layout).apply {
            adapter = ExamViewPager(supportFragmentManager, lifecycle)
        }

        // Labels follow pager position, so they must stay in step with the three positions in
        // ExamViewPager.
        TabLayoutMediator(
            findViewById(R.id.tb_layout),
            findViewById<ViewPager2>(R.id.vp_layout),
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                when (position) {
                    0 -> tab.setText("\u5168\u90e8")
                    1 -> tab.setText("\u5386\u5e74\u771f\u9898")
                    2 -> tab.setText("\u6a21\u62df\u8003\u8bd5")
                }
            }).attach()

        findViewById<ViewPager2>(R.id.view_pager).apply {
            adapter = ChoiceViewPager(supportFragmentManager, lifecycle)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Page 0 leaves the drawer swipeable and every other page locks it open;
                // onDrawerClosed later resets the lock to unlocked in either case.
                override fun onPageSelected(position: Int) {
                    when (position) {
                        0 -> this@ExaminationListActivity.findViewById<DrawerLayout>(R.id.drawer_layout).setDrawerLockMode(
                            DrawerLayout.LOCK_MODE_UNLOCKED
                        )

                        else -> this@ExaminationListActivity.findViewById<DrawerLayout>(R.id.drawer_layout).setDrawerLockMode(
                            DrawerLayout.LOCK_MODE_LOCKED_OPEN
                        )
                    }
                }
            })
        }
        // The two labels follow ChoiceViewPager's order: position 0 is the time page and position
        // 1 the province page.
        TabLayoutMediator(
            findViewById(R.id.tb_draw_layout),
            findViewById<ViewPager2>(R.id.view_pager),
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                when (position) {
                    0 -> tab.setText("\u5e74\u5ea6")
                    1 -> tab.setText("\u7701\u4efd")
                }
            }).attach()
    }

    override fun onStart() {
        super.onStart()
        BusUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusUtils.unregister(this)
    }

    /**
     * Pager index 1 builds a fragment with paperTypeId 2, and index 2 one with paperTypeId 1. The
     * fragment passes paperTypeId to the presenter, so the tab order and list types are not the same
     * numbers.
     */
    inner class ExamViewPager(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifecycle) {

        override fun getItemCount(): Int {
            return 3
        }

        /**
         * Each page reads MID from the intent when it is created, defaulting to 0; both fields are
         * set before the fragment's onCreate, which makes the first request with them.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    val fragment = ExaminationListFragment()
                    fragment.paperTypeId = 0
                    fragment.mId = intent.getIntExtra(MID, 0)
                    return fragment
                }

                1 -> {
                    val fragment = ExaminationListFragment()
                    fragment.paperTypeId = 2
                    fragment.mId = intent.getIntExtra(MID, 0)
                    return fragment
                }

                else -> {
                    val fragment = ExaminationListFragment()
                    fragment.paperTypeId = 1
                    fragment.mId = intent.getIntExtra(MID, 0)
                    return fragment
                }
            }
        }

    }

    inner class ChoiceViewPager(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifecycle) {

        override fun getItemCount(): Int {
            return 2
        }

        /**
         * Position 0 gives the time picker and any other position gives the province picker;
         * getItemCount limits the positions to 0 and 1.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    ExaminationTimeFragment()
                }

                else -> ExaminationProvinceFragment()
            }
        }
    }

    /**
     * Shows the label and stores the pick; the literal checked here is the same default time the
     * list fragments start with, and it is shown as is, while any other value, e.g. "2019", goes
     * through String.format with a suffix appended.
     */
    fun getExamTime(time: String) {

        findViewById<TextView>(R.id.tv_text).apply {
            visibility = View.VISIBLE

            if (time == "\u5168\u90e8") {
                findViewById<TextView>(R.id.tv_text).text = time
            } else {
                findViewById<TextView>(R.id.tv_text).text = String.format("%s\u5e74", time)
            }
        }

        choiceTime = time
    }

    /**
     * Only records the pick; unlike getExamTime, it updates no view.
     */
    fun getExamProvince(province: String) {
        choiceProvince = province
    }

}
