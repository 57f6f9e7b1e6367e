/*
 * Lists the paper's questions so the user can jump to one. The host activity fills mList and
 * mDetailsInfo before adding the fragment, and onCreate turns them into the adapter. Picking an
 * item posts its id on BusUtils as "choiceQuestionOtherQuestion" and then closes the screen
 * through the activity's back press. The close icon only backs out. The fragment registers on the
 * bus in onStart and unregisters in onDestroy.
 */
package com.taldabex.examination.features.examination.question.choicequestion.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldabex.examination.R
import com.taldabex.examination.features.examination.question.choicequestion.adapter.ChoiceQuestionAdapter
import com.taldabex.examination.features.examination.question.choicequestion.adapter.ChoiceQuestionItemAdapter
import com.taldabex.examination.features.examination.question.details.module.DetailsInfo
import com.taldabex.examination.features.examination.question.details.module.QuestionPaperDetailsInfo
import com.taldabex.examination.utils.BusUtils

class ChoiceQuestionFragment : Fragment() {
    /**
     * Filled by ChoiceQuestionActivity before the fragment is added; it stays empty if the
     * fragment is created any other way.
     */
    val mList = mutableListOf<QuestionPaperDetailsInfo>()
    /**
     * Must be assigned before onCreate runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mDetailsInfo: DetailsInfo
    private lateinit var mChoiceQuestionAdapter: ChoiceQuestionAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is built here so it already exists when initView, called from onCreateView,
        // sets its listener. context is non-null because onCreate runs after the fragment is
        // attached.
        mChoiceQuestionAdapter = ChoiceQuestionAdapter(mList, mDetailsInfo, context!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_choice_question, container, false)
        initView(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        BusUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusUtils.unregister(this)
    }

    private fun initView(view: View?) {
        // Tapping the close icon behaves exactly like the system back button.
        view?.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                (this@ChoiceQuestionFragment).activity?.onBackPressed()
            }
        })
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recycler_choice_question)
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(recyclerView?.context)
            // The item listener is set before the adapter is attached to the list.
            mChoiceQuestionAdapter.setChoiceQuestionListener(object :
                ChoiceQuestionItemAdapter.OnItemClickListener {
                override fun onItemClick(id: String) {
                    // The chosen question id is posted before backing out, so it is on the bus
                    // before this screen closes.
                    BusUtils.post("choiceQuestionOtherQuestion", id)
                    activity?.onBackPressed()
                }
            })
            adapter = mChoiceQuestionAdapter
        }
    }

    /**
     * Despite its name, this returns nothing; it only triggers back on the host activity.
     */
    fun getChoiceQuestionFragment() {
        activity?.onBackPressed()
    }
}
