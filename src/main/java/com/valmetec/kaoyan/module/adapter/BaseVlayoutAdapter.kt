/*
 * Bridges one vlayout section to RecyclerView. Each row inflates layoutResId, gets new
 * VirtualLayoutManager params and is filled by the subclass's convert.
 */
package com.valmetec.kaoyan.module.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * One section of a vlayout page: rows of layoutResId laid out with layoutParams, bound by convert.
 * offsetTotal is the section's first position in the whole page.
 */
abstract class BaseVlayoutAdapter<T>(
    val layoutHelper: LayoutHelper,
    private val layoutResId: Int,
    data: List<T>?,
    private val layoutParams: VirtualLayoutManager.LayoutParams
) : RecyclerView.Adapter<BaseViewHolder>() {

    var data: List<T> = data ?: ArrayList()
    /**
     * onCreateViewHolder sets this from the parent, so convert can read it. Reading it before any
     * holder is created throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context

    abstract fun convert(helper: BaseViewHolder, item: T?, position: Int, offsetTotal: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        mContext = parent.context
        val view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false)
        // Only width and height are taken from layoutParams, into a new params object for each
        // view.
        view.layoutParams = VirtualLayoutManager.LayoutParams(layoutParams.width, layoutParams.height)
        return BaseViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // getOrNull gives convert a null item when position is past data. offsetTotal receives the
        // same position.
        convert(holder, data.getOrNull(position), position, position)
    }

    override fun getItemCount(): Int = data.size
}
