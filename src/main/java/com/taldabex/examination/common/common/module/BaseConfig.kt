/*
 * Builds fixed option lists for the home screen and the selection dialogs, and keeps no state
 * between calls. It returns three home type entries with drawables, a list of years from 2013
 * through the current year, and a fixed list of region names. Each call builds a new list.
 */
package com.taldabex.examination.common.common.module

import com.blankj.utilcode.util.LogUtils
import com.taldabex.examination.R
import com.taldabex.examination.body.home.module.HomeTypeInfo
import com.taldabex.examination.body.home.module.HomeTypeItem
import com.taldabex.examination.features.examination.list.module.DialogItem

import java.util.ArrayList
import java.util.Calendar

internal object BaseConfig {

    /**
     * Ids 1 to 3 pair each label with its drawable resource, and the entries are added in that
     * order.
     */
    internal fun getTypeList(): HomeTypeInfo {
        val list: MutableList<HomeTypeItem> = ArrayList()
        list.add(HomeTypeItem(1, "\u9519\u9898\u96c6", R.drawable.cuotiji))
        list.add(HomeTypeItem(2, "\u8003\u8bd5\u8bb0\u5f55", R.drawable.kaoshijilu))
        list.add(HomeTypeItem(3, "\u6536\u85cf\u5939", R.drawable.shoucangjia))
        return HomeTypeInfo(list)
    }

    internal fun getTimeList(): List<DialogItem> {
        val list: MutableList<DialogItem> = ArrayList()
        // The range includes both ends, so the current year is always listed and the count is the
        // current year minus 2012. If the device clock reads a year before 2013, the range is
        // empty and an empty list is returned.
        for (i in 2013..Calendar.getInstance().get(Calendar.YEAR)) {
            list.add(DialogItem(i.toString() + ""))
        }
        // Logs the whole list at error level on every call.
        LogUtils.e(list)
        return list
    }

    /**
     * Returns a read-only list of 35 entries in the order shown here.
     */
    internal fun getProvinceList(): List<DialogItem> {
        return listOf(DialogItem("\u5168\u56fd"), DialogItem("\u5317\u4eac"), DialogItem("\u5929\u6d25"), DialogItem("\u4e0a\u6d77"),
                DialogItem("\u91cd\u5e86"), DialogItem("\u6cb3\u5317"), DialogItem("\u6cb3\u5357"), DialogItem("\u4e91\u5357"), DialogItem("\u8fbd\u5b81"),
                DialogItem("\u9ed1\u9f99\u6c5f"), DialogItem("\u6e56\u5357"), DialogItem("\u5b89\u5fbd"), DialogItem("\u5c71\u4e1c"), DialogItem("\u65b0\u7586"),
                DialogItem("\u6c5f\u82cf"), DialogItem("\u6d59\u6c5f"), DialogItem("\u6c5f\u897f"), DialogItem("\u6e56\u5317"), DialogItem("\u5e7f\u897f"),
                DialogItem("\u7518\u8083"), DialogItem("\u5c71\u897f"), DialogItem("\u5185\u8499\u53e4"), DialogItem("\u9655\u897f"), DialogItem("\u5409\u6797"),
                DialogItem("\u798f\u5efa"), DialogItem("\u8d35\u5dde"), DialogItem("\u5e7f\u4e1c"), DialogItem("\u9752\u6d77"), DialogItem("\u897f\u85cf"),
                DialogItem("\u56db\u5ddd"), DialogItem("\u5b81\u590f"), DialogItem("\u6d77\u5357"), DialogItem("\u53f0\u6e7e"), DialogItem("\u9999\u6e2f"),
                DialogItem("\u6fb3\u95e8"))
    }
}
