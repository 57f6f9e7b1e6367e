/*
 * getInstance stores the HTML in the fragment's arguments, which the FragmentManager keeps when it
 * re-creates the fragment. onViewCreated reads the HTML back and loads it into the layout's
 * WebView.
 */
package com.valmetec.kaoyan.module.ui.home.view.course

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.valmetec.kaoyan.R

/**
 * The "课程详情" tab of a course package: its mealDetails, which is HTML.
 */
class CourseIntroduceFragment : Fragment() {

    companion object {
        private const val MEAL_DETAILS = "mealDetails"

        fun getInstance(mealDetails: String): CourseIntroduceFragment {
            val fragment = CourseIntroduceFragment()
            fragment.arguments = Bundle().apply { putString(MEAL_DETAILS, mealDetails) }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_course_introduce, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The style is prepended so wide images shrink to the WebView's width and keep their
        // aspect ratio. Missing arguments leave only the style, which shows an empty page.
        val html = "<style>img{max-width:100%;height:auto}</style>" + (arguments?.getString(MEAL_DETAILS) ?: "")
        view.findViewById<WebView>(R.id.webView).loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }
}
