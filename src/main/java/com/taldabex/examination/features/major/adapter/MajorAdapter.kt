/*
 * Drives a picker with exactly three rows, and each row holds its own two-column grid. Row 0 lists
 * every TopMajorItem, row 1 lists the majorTypes of the entry at firstPosition, and row 2 lists
 * the majors of the type at secondPosition. The three position fields are the selection state:
 * each bind builds a new child adapter from them. After changing a position, the caller must
 * notify this adapter so the highlights and the lower rows' contents follow.
 */
package com.taldabex.examination.features.major.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldabex.examination.R
import com.taldabex.examination.features.major.adapter.viewholder.MajorViewHolder
import com.taldabex.examination.features.major.module.BottomMajorItem
import com.taldabex.examination.features.major.module.TopMajorItem

class MajorAdapter(
    private val mList: List<TopMajorItem>,
    private val mContext: Context
) : RecyclerView.Adapter<MajorViewHolder>() {
    /**
     * Indexes mList for rows 1 and 2, so it must be within mList's range whenever those rows bind.
     */
    var firstPosition: Int = 0
    /**
     * Indexes the majorTypes of the chosen top item when row 2 binds. It is not read there if that
     * list is empty.
     */
    var secondPosition: Int = 0
    /**
     * Only passed on as the highlight for row 2 and never used to index a list.
     */
    var thirdPosition: Int = 0
    /**
     * Holds the last value getItemViewType chose, and that value is returned again for any
     * position outside 0 to 2.
     */
    private var currentType: Int = 0

    /**
     * The listener fields are handed to the child adapters only during onBindViewHolder, so one
     * set after a row is bound reaches that row only when it is rebound.
     */
    private var mFirstItemClickListener: TopAdapter.OnClickListener? =
        null
    private var mSecondItemClickListener: CenterAdapter.OnClickListener? =
        null
    private var mThirdItemClickListener: BottomAdapter.OnClickListener? =
        null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MajorViewHolder {
        // All three holders inflate the same layout, and the holder subclass alone decides which
        // branch onBindViewHolder takes.
        return when (viewType) {
            FIRST -> {
                MajorViewHolder.FirstViewHolder(
                    LayoutInflater.from(mContext).inflate(
                        R.layout.adapter_change_major,
                        parent, false
                    )
                )
            }

            SECOND -> {
                MajorViewHolder.SecondViewHolder(
                    LayoutInflater.from(mContext).inflate(
                        R.layout.adapter_change_major,
                        parent, false
                    )
                )
            }

            THIRD -> {
                MajorViewHolder.ThirdViewHolder(
                    LayoutInflater.from(mContext).inflate(
                        R.layout.adapter_change_major,
                        parent, false
                    )
                )
            }

            else -> {
                // Any other view type also gets a third-row holder.
                MajorViewHolder.ThirdViewHolder(
                    LayoutInflater.from(mContext).inflate(
                        R.layout.adapter_change_major,
                        parent, false
                    )
                )
            }
        }
    }
    
    override fun onBindViewHolder(holder: MajorViewHolder, position: Int) {

        if (holder is MajorViewHolder.FirstViewHolder) {

            holder.tvTitle.text = "选择项目"

            val recyclerView = holder.recyclerMajor
            // A new layout manager and adapter replace the old ones on each bind, which is how a
            // changed position reaches the grid.
            recyclerView.layoutManager = GridLayoutManager(
                mContext,
                2
            )
            val adapter =
                TopAdapter(
                    mList,
                    mContext
                )
            adapter.selectPosition = firstPosition
            mFirstItemClickListener?.let {
                adapter.setOnClickListener(it)
            }
            recyclerView.adapter = adapter
        } else if (holder is MajorViewHolder.SecondViewHolder) {

            val list =
                mList[firstPosition].majorTypes

            holder.tvTitle.text = "选择类别"
            val recyclerView = holder.recyclerMajor
            recyclerView.layoutManager = GridLayoutManager(
                mContext,
                2
            )
            val adapter =
                CenterAdapter(
                    list,
                    mContext
                )
            adapter.selectPosition = secondPosition
            mSecondItemClickListener?.let {
                adapter.setOnClickListener(it)
            }
            recyclerView.adapter = adapter
        } else if (holder is MajorViewHolder.ThirdViewHolder) {

            // For example, with firstPosition 1 and secondPosition 2, this row shows
            // mList[1].majorTypes[2].majors. If mList[1] has no majorTypes, the row shows an empty
            // grid.
            val list: MutableList<BottomMajorItem> =
                ArrayList()
            if (mList[firstPosition].majorTypes.isNotEmpty()) {

                list.addAll(mList[firstPosition].majorTypes[secondPosition].majors)

            }


            holder.tvTitle.text = "选择专业"
            val recyclerView = holder.recyclerMajor
            recyclerView.layoutManager = GridLayoutManager(
                mContext,
                2
            )
            val adapter =
                BottomAdapter(list, mContext)
            adapter.selectPosition = thirdPosition
            mThirdItemClickListener?.let {
                adapter.setOnClickListener(it)
            }
            recyclerView.adapter = adapter
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Positions 0, 1 and 2 each map to a view type of the same number.
        when (position) {
            FIRST -> currentType =
                FIRST

            SECOND -> currentType =
                SECOND

            THIRD -> currentType =
                THIRD
        }
        return currentType
    }

    fun setFirstItemClickListener(itemClickListener: TopAdapter.OnClickListener?) {
        mFirstItemClickListener = itemClickListener
    }

    fun setSecondItemClickListener(itemClickListener: CenterAdapter.OnClickListener?) {
        mSecondItemClickListener = itemClickListener
    }

    fun setThirdItemClickListener(itemClickListener: BottomAdapter.OnClickListener?) {
        mThirdItemClickListener = itemClickListener
    }

    override fun getItemCount(): Int {
        // There are always three rows, whatever the size of mList.
        return 3
    }

    companion object {
        private const val FIRST = 0
        private const val SECOND = 1
        private const val THIRD = 2
    }
}
