/*
 * Shows a single-column list of time options from BaseConfig next to a separate "all" button, and
 * moves the highlight between them as the user chooses. Every choice is posted on BusUtils under
 * the "ExamTime" key. Choosing "all" posts the fixed "全部" string and resets the adapter's
 * selectPosition. Choosing a row stores its position in the adapter and restyles the "all" button
 * as unselected. initView creates the adapter before either listener is attached.
 */
package com.taldabex.examination.features.examination.list.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldabex.examination.R
import com.taldabex.examination.common.common.module.BaseConfig
import com.taldabex.examination.features.examination.list.adapter.DialogAdapter
import com.taldabex.examination.features.examination.list.module.DialogItem
import com.taldabex.examination.utils.BusUtils

class ExaminationTimeFragment : Fragment() {

    /**
     * Rebuilt in initView on every onCreateView, each time over a new mutable copy of the time
     * list.
     */
    private lateinit var mDialogAdapter: DialogAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_examination_choice_time, container, false)
        initView(view)
        return view
    }

    private fun initView(view: View) {
        mDialogAdapter = DialogAdapter(BaseConfig.getTimeList().toMutableList(), 1)

        view.findViewById<TextView>(R.id.tv_all).setOnClickListener {
            // The same key carries both "all" and a specific time, so receivers can tell them
            // apart only by the posted text.
            BusUtils.post("ExamTime", "全部")
            // -1 matches no list index, and notifyDataSetChanged makes every row rebind against
            // it.
            mDialogAdapter.selectPosition = -1
            mDialogAdapter.notifyDataSetChanged()
            view.findViewById<TextView>(R.id.tv_all)
                .setBackgroundResource(R.drawable.bg_major_item_select_green_round_rect_8dp)
            view.findViewById<TextView>(R.id.tv_all)
                .setTextColor(view.context.resources.getColor(R.color.write))

        }

        view.findViewById<RecyclerView>(R.id.recycle_dialog_time).apply {
            layoutManager = LinearLayoutManager(context)
            mDialogAdapter.setOnItemClickListener(object : DialogAdapter.OnItemClickListener {
                override fun onItemClick(item: DialogItem, position: Int) {
                    mDialogAdapter.selectPosition = position
                    // A full rebind redraws both the previously selected row and the newly chosen
                    // one.
                    mDialogAdapter.notifyDataSetChanged()

                    view.findViewById<TextView>(R.id.tv_all)
                        .setBackgroundResource(R.drawable.bg_major_item_gray_round_line_8dp)
                    view.findViewById<TextView>(R.id.tv_all)
                        .setTextColor(context.resources.getColor(R.color.colorBlack))

                    // The item's own text is posted after the highlight has moved.
                    BusUtils.post("ExamTime",item.text)
                }

            })
            adapter = mDialogAdapter
        }
    }
}
