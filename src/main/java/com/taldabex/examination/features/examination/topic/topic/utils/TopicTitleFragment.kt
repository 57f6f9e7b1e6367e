/*
 * Fills a question header with its type and its position in the paper, read from three companion
 * fields that are shared by every instance. Callers must set type, current and count before the
 * view is created, because reading an unset lateinit property throws.
 */
package com.taldabex.examination.features.examination.topic.topic.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.taldabex.examination.R

class TopicTitleFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_topic_title, container, false)
        initView(view)
        return view
    }

    private fun initView(view: View) {
        val tvTopicType = view.findViewById<TextView>(R.id.tv_topic_type)
        // For example, a type of "Single" is shown as 【Single】.
        val titleType = String.format("【%s】", type)
        tvTopicType.text = titleType
        val tvTopicNumber = view.findViewById<TextView>(R.id.tv_topic_number)
        // A current of "3" and a count of "10" give "3/10".
        val titleNumber = String.format("%s/%s", current, count)
        tvTopicNumber.text = titleNumber
    }

    companion object {
        lateinit var type: String

        lateinit var current: String

        lateinit var count: String
    }
}
