/*
 * Shows the courses in mList as a popup attached to a view, one per row with a divider between
 * rows. Clicking a course closes the popup first; once it is closed, the choice is posted on the
 * event bus under "choiceCourse" as a Bundle that holds a CourseInfo under the key "CourseInfo".
 */
package com.taldabex.examination.features.examination.question.list.view

import android.content.Context
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.AttachPopupView
import com.taldabex.examination.R
import com.taldabex.examination.features.examination.question.list.adapter.CourseDialogAdapter
import com.taldabex.examination.features.examination.question.list.module.CourseInfo
import com.taldabex.examination.utils.BusUtils
import com.taldabex.examination.utils.GridItemDecoration

class CourseDialog(context: Context) : AttachPopupView(context) {

    /**
     * The adapter is built on this same list in onCreate, so entries must be in it by then to
     * appear.
     */
    val mList: MutableList<CourseInfo> = arrayListOf()

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_course
    }

    override fun onCreate() {
        super.onCreate()

        val mRecyclerView = findViewById<RecyclerView>(R.id.recycler_course_dialog)

        mRecyclerView.layoutManager = LinearLayoutManager(mRecyclerView.context)
        val courseDialogAdapter = CourseDialogAdapter(mList, mRecyclerView.context)

        courseDialogAdapter.setOnItemClickListener(object : CourseDialogAdapter.OnItemClickListener {
            override fun onItemClick(item: CourseInfo) {
                // 关闭弹窗后通过事件总线通知所选科目
                dismissWith {
                    val mBundle = Bundle()
                    // A new CourseInfo with only the item's id and name is sent, not the clicked
                    // item itself.
                    mBundle.putSerializable("CourseInfo", CourseInfo(item.id, item.name))
                    BusUtils.post("choiceCourse", mBundle)
                }
            }
        })
        mRecyclerView.adapter = courseDialogAdapter

        val divider = GridItemDecoration(mRecyclerView.context, 1)
        divider.setDrawable(ContextCompat.getDrawable(mRecyclerView.context, R.drawable.divider)!!)
        mRecyclerView.addItemDecoration(divider)

    }

}
