/*
 * Shows an exam paper's question sections as a vertical list, each with its type name above a
 * nested RecyclerView of question tiles. Reading-comprehension sections get a single-column list
 * built by ChoiceQuestionReadAdapter, and all other sections get a five-column grid built by
 * ChoiceQuestionItemAdapter. The DetailsInfo is passed down only to the section whose
 * questionTypeName equals its own, so only that section can highlight the current question. The
 * others get null. The click listener is copied into each grid adapter when its section is bound,
 * so it must be set before binding to reach them.
 */
package com.taldabex.examination.features.examination.question.choicequestion.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.taldabex.examination.R
import com.taldabex.examination.features.examination.question.details.module.DetailsInfo
import com.taldabex.examination.features.examination.question.details.module.QuestionPaperDetailsInfo

class ChoiceQuestionAdapter(
    private val mQuestionPaperDetailsInfo: List<QuestionPaperDetailsInfo>,
    private val mDetailsInfo: DetailsInfo,
    private val mContext: Context
) : RecyclerView.Adapter<ChoiceQuestionAdapter.ViewHolder>() {

    /**
     * Listener handed to each ChoiceQuestionItemAdapter at bind time. It stays null until
     * setChoiceQuestionListener is called, and then taps on grid tiles do nothing.
     */
    private var mChoiceQuestionListener: ChoiceQuestionItemAdapter.OnItemClickListener? = null

    /**
     * Each position is its own view type, so a holder is only reused for the same position and
     * never for another section.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.adapter_choice_question, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return mQuestionPaperDetailsInfo.size
    }

    /**
     * A new nested adapter and layout manager are created on every bind, so a rebind always
     * reflects the current DetailsInfo and listener.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val questionList = mQuestionPaperDetailsInfo[position]
        holder.tvTitle.text = questionList.questionTypeName
        when (questionList.template) {
            "reading_comprehension" -> {
                holder. recyclerChoiceQuestionItem.run {
                    layoutManager = LinearLayoutManager(context)
                    // Name equality picks the section. For example, if
                    // DetailsInfo.questionTypeName is "Single choice", only the section with that
                    // exact name gets it and the other sections get null.
                    adapter = if (mDetailsInfo.questionTypeName == questionList.questionTypeName) {
                        ChoiceQuestionReadAdapter(
                            questionList.paperQuestionList,
                            mDetailsInfo,
                            mContext
                        )
                    } else {
                        ChoiceQuestionReadAdapter(
                            questionList.paperQuestionList,
                            null,
                            mContext
                        )
                    }
                }
            }
            else -> {
                holder. recyclerChoiceQuestionItem.run {
                    // Five tiles per row, so a section of 12 questions takes three rows (5, 5, 2).
                    layoutManager = GridLayoutManager(mContext, 5)
                    if (mDetailsInfo.questionTypeName == questionList.questionTypeName) {
                        val choiceQuestionItemAdapter = ChoiceQuestionItemAdapter(
                            questionList.paperQuestionList,
                            mDetailsInfo,
                            mContext
                        )
                        // The listener value is read now, not at click time. Setting a new
                        // listener later only reaches sections that are bound again.
                        choiceQuestionItemAdapter.setItemClickListener(mChoiceQuestionListener)
                        adapter = choiceQuestionItemAdapter
                    } else {
                        val choiceQuestionItemAdapter = ChoiceQuestionItemAdapter(
                            questionList.paperQuestionList,
                            null,
                            mContext
                        )
                        choiceQuestionItemAdapter.setItemClickListener(mChoiceQuestionListener)
                        adapter = choiceQuestionItemAdapter
                    }
                }
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val recyclerChoiceQuestionItem: RecyclerView =
            itemView.findViewById(R.id.recycler_choice_question_item)
    }


    /**
     * Call this before the sections are bound. Otherwise the grids already shown keep the old
     * listener until they are rebound.
     */
    fun setChoiceQuestionListener(itemClickListener: ChoiceQuestionItemAdapter.OnItemClickListener?) {
        mChoiceQuestionListener = itemClickListener
    }

}
