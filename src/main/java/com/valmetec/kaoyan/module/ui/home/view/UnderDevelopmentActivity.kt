/*
 * Placeholder screen whose title text is chosen from the integer "type" extra; the back arrow in
 * the included title bar and the finish text both close the activity.
 */
package com.valmetec.kaoyan.module.ui.home.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.base.view.BaseMVCActivity

class UnderDevelopmentActivity : BaseMVCActivity() {

    /**
     * Read once, on first access, from the "type" extra. A missing extra gives 0, which matches no
     * branch in initView and leaves the layout's own title in place.
     */
    private val mType by lazy { intent.getIntExtra("type",0) }

    override fun initData() {
    }

    override fun layoutId(): Int {
        return R.layout.activity_under_development
    }

    override fun start() {
    }

    override fun initView() {
        findViewById<View>(R.id.title_top).findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }
        if(mType==1){
            findViewById<View>(R.id.title_top).findViewById<TextView>(R.id.tv_title).text = "入学测试"
        }else if(mType==2){
            findViewById<View>(R.id.title_top).findViewById<TextView>(R.id.tv_title).text = "精品题库"
        }else if(mType==3){
            findViewById<View>(R.id.title_top).findViewById<TextView>(R.id.tv_title).text = "考研锦囊"
        }else if(mType==4){
            findViewById<View>(R.id.title_top).findViewById<TextView>(R.id.tv_title).text = "院校规划"
        }else if(mType==5){
            findViewById<View>(R.id.title_top).findViewById<TextView>(R.id.tv_title).text = "免费资料"
        }
        findViewById<TextView>(R.id.finish_tv).setOnClickListener {
            finish()
        }
    }
}
