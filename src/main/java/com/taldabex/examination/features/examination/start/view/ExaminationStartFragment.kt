/*
 * Builds a vertical list for one exam paper. The hosting screen assigns mExaminationListItem
 * first, then onCreateView inflates the layout and initView connects a RecyclerView to an
 * ExaminationStartAdapter built from that item.
 */
package com.taldabex.examination.features.examination.start.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldabex.examination.R
import com.taldabex.examination.features.examination.list.module.ExaminationListItem
import com.taldabex.examination.features.examination.start.adapter.ExaminationStartAdapter

class ExaminationStartFragment : Fragment() {

    /**
     * Must be assigned before the view is created, because reading it unset throws
     * UninitializedPropertyAccessException. ExaminationStartActivity sets it before committing the
     * fragment.
     */
    lateinit var mExaminationListItem: ExaminationListItem

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_examination_start, container, false)

        initView(view)

        return view
    }

    private fun initView(view: View) {
        val recycle = view.findViewById<RecyclerView>(R.id.recycle_examination_start)
        recycle.layoutManager = LinearLayoutManager(recycle.context)
        recycle.adapter = ExaminationStartAdapter(mExaminationListItem, recycle.context)
    }

}
