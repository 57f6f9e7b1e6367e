/*
 * Shows home courses as a RecyclerView of rounded cover images and reports taps on them.
 * onCreateViewHolder inflates one card per item, and onBindViewHolder loads the cover with Glide
 * and wires the click. The listener set through setOnItemClickListener receives the tapped
 * HomeCourseItem. The list is held by reference, so outside changes to it appear only after the
 * owner notifies the adapter.
 */
package com.taldabex.examination.body.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.taldabex.examination.R
import com.taldabex.examination.body.home.module.HomeCourseItem
import com.taldabex.examination.utils.PreferHelper
import com.taldabex.examination.utils.RoundRadius

class CourseAdapter(mList : MutableList<HomeCourseItem>, mContext : Context) :
    RecyclerView.Adapter<CourseAdapter.ViewHolder>() {

    private val mList : MutableList<HomeCourseItem>
    private val mContext : Context
    interface OnItemClickListener{
        fun onItemClick(item : HomeCourseItem)
    }

    init {
        this.mList = mList
        this.mContext = mContext
    }

    /**
     * Null until setOnItemClickListener is called; taps before then are ignored by the safe call
     * below.
     */
    private var mItemClickListener : OnItemClickListener? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.adapter_home_course_item,
                parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mList[position]
        LogUtils.e(item)
        val radius = RoundRadius(12)
        radius.setNeedCorner(true, true, true, true)
        Glide.with(mContext)
            .load(PreferHelper.getResources() + item.coverImage)
            .apply(RequestOptions.bitmapTransform(radius))
            .into(holder.ivPic)

        holder.itemView.setOnClickListener {
            mItemClickListener?.onItemClick(item)
        }
    }

     fun setOnItemClickListener(itemClickListener: OnItemClickListener){
         mItemClickListener = itemClickListener
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivPic: ImageView = view.findViewById(R.id.iv_pic)

    }
}
