/*
 * Binds each DetailsInfoItem to a card that shows the question type in brackets, the item's
 * 1-based position out of the list size, and the item's markup rendered in a WebView. The adapter
 * reads the list passed to its constructor directly rather than a copy, so any change to that list
 * must be followed by a RecyclerView notify call before it shows on screen.
 */
package com.taldabex.examination.body.mine.detailsinfo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.taldabex.examination.R
import com.taldabex.examination.body.mine.detailsinfo.module.DetailsInfoItem
import com.taldabex.examination.utils.ThirdUtils

/**
 * 错题或收藏详细列表适配器
 */
class DetailsInfoAdapter(
    private val mList: MutableList<DetailsInfoItem>, private val mContext: Context
) :
    RecyclerView.Adapter<DetailsInfoAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(mContext)
                .inflate(
                    R.layout.adapter_wrong_collect_details_info,
                    parent, false
                )
        )
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mList[position]
        LogUtils.e(mList.size)
        LogUtils.e(position)
        holder.tvTitle.text = "[${item.questionTypeName}]"
        // The counter is 1-based against the current list size, so position 0 in a five-item list
        // shows "1/5".
        holder.tvNum.text = "${position + 1}/${mList.size}"
        // With a null base URL, MIME type and encoding, the item's webview string is treated as
        // HTML, and relative links inside it have no origin to resolve against.
        ThirdUtils.getWebView(holder.wvWeb)
            .loadDataWithBaseURL(null, item.webview, null, null, null)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        val tvNum: TextView = view.findViewById(R.id.tv_num)
        val wvWeb: WebView = view.findViewById(R.id.wv_web)
    }
}
