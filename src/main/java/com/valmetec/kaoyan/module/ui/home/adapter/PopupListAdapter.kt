/*
 * Feeds an AdapterView from list. getView reuses convertView when one is offered and otherwise
 * inflates item_popup_list, using the parent's context when none was given. Either way it rewrites
 * name_tv, so a recycled row never keeps an old name. Item ids are the positions.
 */
package com.valmetec.kaoyan.module.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.module.ui.home.bean.MenuStageBean

/**
 * The rows of a filter popup: one stage name each.
 */
class PopupListAdapter(
    private val list: ArrayList<MenuStageBean.MenuStageBeanItem>,
    private val context: Context?
) : BaseAdapter() {

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): Any = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context ?: parent.context)
            .inflate(R.layout.item_popup_list, parent, false)
        view.findViewById<TextView>(R.id.name_tv).text = list[position].stageName
        return view
    }
}
