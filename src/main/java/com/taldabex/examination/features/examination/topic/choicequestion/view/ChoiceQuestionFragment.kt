/*
 * Shows the list of choice questions from the lists and DetailsInfo passed by
 * ChoiceQuestionActivity. onCreate copies the arguments into the fields and builds the adapter,
 * and onCreateView attaches that adapter, so onCreate must run first. Picking a question posts its
 * id as "choiceQuestionOther" and then closes the screen with a back press. The fragment stays
 * registered on the bus from onStart until onDestroy.
 */
package com.taldabex.examination.features.examination.topic.choicequestion.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.taldabex.examination.R
import com.taldabex.examination.features.examination.question.details.module.DetailsInfo
import com.taldabex.examination.features.examination.topic.choicequestion.adapter.ChoiceQuestionAdapter
import com.taldabex.examination.features.examination.topic.choicequestion.adapter.ChoiceQuestionItemAdapter
import com.taldabex.examination.features.examination.topic.module.ExamList
import com.taldabex.examination.features.examination.topic.module.TopicItem
import com.taldabex.examination.utils.BusUtils

import androidx.fragment.app.Fragment

/**
 * Hosts the choice-question list. mList, mExamList and mDetailsInfo are filled from the arguments,
 * the host's extras, in onCreate.
 */
class ChoiceQuestionFragment : Fragment() {

    private lateinit var mChoiceQuestionAdapter: ChoiceQuestionAdapter
    /**
     * Filled once in onCreate. The same list object is passed to the adapter.
     */
    val mList = mutableListOf<TopicItem>()
    val mExamList = mutableListOf<ExamList>()
    lateinit var mDetailsInfo: DetailsInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These literal keys must match the constants used by ChoiceQuestionActivity.newInstance.
        // The casts throw if an extra is missing or of another type.
        mList.addAll(arguments!!.getSerializable("bundleTopic") as List<TopicItem>)
        mExamList.addAll(arguments!!.getSerializable("bundleExam") as List<ExamList>)
        // If the outer extra is missing, getBundle returns null and the !! throws.
        mDetailsInfo = arguments!!.getBundle("choiceBundle")!!.getSerializable("choiceBundle") as DetailsInfo
        LogUtils.e(mDetailsInfo)
        // context is non-null here because onCreate runs after the fragment is attached.
        mChoiceQuestionAdapter = ChoiceQuestionAdapter(mList, mExamList, mDetailsInfo, this.context!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_choice_question, container, false)
        initView(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        // Registration happens in onStart, but removal waits until onDestroy, so the fragment
        // stays subscribed while it is stopped.
        BusUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusUtils.unregister(this)
    }

    //初始化View相关信息
    private fun initView(view: View) {

        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            activity?.onBackPressed()
        }

        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_choice_question)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // The listener is set before the adapter is attached to the RecyclerView, so it is in
        // place for the first bind.
        mChoiceQuestionAdapter.setChoiceQuestionListener(object : ChoiceQuestionItemAdapter.OnItemClickListener {
            override fun onItemClick(id: String) {
                // The id is posted before the back press, so it goes out while this fragment is
                // still in its host.
                BusUtils.post("choiceQuestionOther", id)
                activity?.onBackPressed()
            }
        })

        recyclerView.adapter = mChoiceQuestionAdapter

    }


    /**
     * Closes the host with the same back press that the close icon uses.
     */
    fun getChoiceQuestionFragment() {
        activity?.onBackPressed()
    }


}
