/*
 * Renders the sub-questions of one reading-comprehension item as the pages of DetailsAdapter's
 * horizontal inner list, one page per SubQuestionPaperList. Each page shows the sub-question's
 * HTML in a WebView with an "n/total" counter.
 */
package com.taldabex.examination.features.examination.question.details.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldabex.examination.R
import com.taldabex.examination.features.examination.question.details.module.SubQuestionPaperList
import com.taldabex.examination.utils.ThirdUtils

class DetailsAdapterRead(
    private val mList: List<SubQuestionPaperList>,
    private val mContext: Context
) : RecyclerView.Adapter<DetailsAdapterRead.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.adapter_question_paper_details_read_info, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mList[position]
        // The row layout's type label is hidden for sub-questions; only the counter is shown.
        holder.tvTopicType.visibility = View.GONE
        // Counts within this item's sub-questions; the first of four reads "1/4".
        holder.tvTopicNumber.text = "${position + 1}/${mList.size}"
        ThirdUtils.getWebView(holder.wvView)
            .loadDataWithBaseURL(null, item.webview, null, null, null)
    }

    /**
     * Child views are looked up once per holder, not on every bind.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val wvView: WebView = view.findViewById(R.id.wv_view)
        val tvTopicType: TextView = view.findViewById(R.id.tv_topic_type)
        val tvTopicNumber: TextView = view.findViewById(R.id.tv_topic_number)
    }
}
