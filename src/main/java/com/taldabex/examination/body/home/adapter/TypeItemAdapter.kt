/*
 * Shows icon-and-label tiles in a RecyclerView and reports which tile was tapped by its adapter
 * position. Each HomeTypeItem supplies the label text and a drawable resource id. The listener
 * given to setItemClickListener receives the index, which the owner maps to a screen.
 */
package com.taldabex.examination.body.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldabex.examination.R
import com.taldabex.examination.body.home.module.HomeTypeItem

class TypeItemAdapter(mList : MutableList<HomeTypeItem>, mContext : Context) :
    RecyclerView.Adapter<TypeItemAdapter.ViewHolder>() {

    interface OnItemClickListener{
        fun onItemClick(position : Int)
    }

    private val mList : MutableList<HomeTypeItem>
    private val mContext : Context

    /**
     * Null until setItemClickListener is called; taps before then are dropped.
     */
    private var mItemClickListener : OnItemClickListener? = null

    init {
        this.mList = mList
        this.mContext = mContext
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.adapter_home_type_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mList[position]

        holder.mViewTitle.text = item.text
        // url holds a drawable resource id, not a web address, since it goes straight to
        // setImageResource.
        holder.mViewPicture.setImageResource(item.url)

        holder.itemView.setOnClickListener {
            // The position is the one captured when the row was bound, not read again at click
            // time.
            mItemClickListener?.onItemClick(position)
        }

    }

    override fun getItemCount(): Int {
        return mList.size
    }


    fun setItemClickListener(itemClickListener: OnItemClickListener){
        mItemClickListener = itemClickListener
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mViewPicture: ImageView = view.findViewById(R.id.iv_pic)
        val mViewTitle: TextView = view.findViewById(R.id.tv_name)

    }
}
