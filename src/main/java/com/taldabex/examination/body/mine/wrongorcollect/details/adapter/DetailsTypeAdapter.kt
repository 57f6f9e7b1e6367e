/*
 * Shows one row per question type, with its count and type name. Tapping a row posts that type's
 * questionTypeId through BusUtils under the key "detailsType". Whatever listens for that key
 * reacts to the chosen type, and the adapter keeps no selection state of its own.
 */
package com.taldabex.examination.body.mine.wrongorcollect.details.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.taldabex.examination.R
import com.taldabex.examination.body.mine.wrongorcollect.details.module.TypeInfo
import com.taldabex.examination.utils.BusUtils

class DetailsTypeAdapter(
    private val mList: MutableList<TypeInfo>,
    private val mContext: Context
) : RecyclerView.Adapter<DetailsTypeAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(mContext)
            .inflate(R.layout.adapter_wrong_details_type_item, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info: TypeInfo = mList[position]
        holder.tvNum.text = info.count
        holder.tvNumText.text = info.questionTypeName
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The id comes from the info captured when the row was last bound, so the post
                // matches what the row shows.
                BusUtils.post("detailsType", info.questionTypeId)
            }
        })
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvNum: TextView = view.findViewById(R.id.tv_num)
        val tvNumText: TextView = view.findViewById(R.id.tv_num_text)
    }
}
