/*
 * Shows a three-level major hierarchy in one RecyclerView through MajorAdapter and keeps the
 * chosen third-level id in majorId. The activity sets mList before adding the fragment. onCreate
 * then picks a default majorId, and initView builds the adapter over that same list. The adapter's
 * firstPosition, secondPosition and thirdPosition hold the highlighted path. Each level's click
 * listener updates them together with majorId before redrawing.
 */
package com.taldabex.examination.features.major.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.taldabex.examination.R
import com.taldabex.examination.features.major.adapter.BottomAdapter
import com.taldabex.examination.features.major.adapter.CenterAdapter
import com.taldabex.examination.features.major.adapter.MajorAdapter
import com.taldabex.examination.features.major.adapter.TopAdapter
import com.taldabex.examination.features.major.module.BottomMajorItem
import com.taldabex.examination.features.major.module.CenterMajorItem
import com.taldabex.examination.features.major.module.TopMajorItem
import kotlinx.android.synthetic.main.fragment_major.view.*

class MajorFragment : Fragment() {
    // Replaced by the activity with its own list before the fragment is committed. If left as the
    // default empty list, majorId stays 0 and the adapter shows nothing.
    var mList: MutableList<TopMajorItem> = mutableListOf()

    private lateinit var mMajorAdapter: MajorAdapter

    // Read by the activity on submit: the id of the third-level major that is highlighted.
    var majorId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to the first major of the first type of the first top item. An empty list or
        // level leaves it at 0.
        if (mList.size > 0 && mList.get(0).majorTypes.isNotEmpty()) {
            // For example, if the first type of the first top item has no majors, firstOrNull
            // gives null and majorId stays 0.
            majorId = mList.get(0).majorTypes.get(0).majors.firstOrNull()?.id ?: 0
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_major, container, false).also { initView(it) }
    }

    private fun initView(view: View) {
        // Logs the whole list at error level each time the view is built.
        LogUtils.e(mList)

        // The adapter receives this same list reference, so it shows what the activity filled in.
        mMajorAdapter = MajorAdapter(mList, view.context)
        view.recycler_topic.apply {
            layoutManager = LinearLayoutManager(context)
            mMajorAdapter.apply {
                // Picking a first-level item resets the second and third levels to their first
                // entries, and majorId to the first of those.
                setFirstItemClickListener(object : TopAdapter.OnClickListener {
                    override fun onClick(item: TopMajorItem, position: Int) {
                        firstPosition = position
                        secondPosition = 0
                        thirdPosition = 0
                        majorId = item.majorTypes.firstOrNull()?.majors?.firstOrNull()?.id ?: 0
                        // Rebinds every row so the highlight and the lower levels follow the new
                        // positions.
                        notifyDataSetChanged()
                    }
                })

                setSecondItemClickListener(object : CenterAdapter.OnClickListener {
                    override fun onClick(item: CenterMajorItem, position: Int) {
                        secondPosition = position
                        thirdPosition = 0
                        // If this second-level entry has no majors, majorId becomes 0, the same
                        // value submit sends when nothing is chosen.
                        majorId = item.majors.firstOrNull()?.id ?: 0
                        notifyDataSetChanged()
                    }
                })

                setThirdItemClickListener(object : BottomAdapter.OnClickListener {
                    override fun onClick(item: BottomMajorItem, position: Int) {
                        thirdPosition = position
                        // A third-level item carries its id directly, so unlike the upper levels
                        // there is no fallback to 0 here.
                        majorId = item.id
                        notifyDataSetChanged()
                    }
                })
            }

            adapter = mMajorAdapter
        }

    }


}
