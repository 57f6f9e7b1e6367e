/*
 * Shows the leaflet page in a web view. Construction wires up the presenter, onCreate starts the
 * request, and the result either loads the returned URL into the web view or shows an error
 * through the fragment's context.
 */
package com.taldabex.examination.body.education.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.taldabex.examination.R
import com.taldabex.examination.body.education.presenter.EducationContract
import com.taldabex.examination.body.education.presenter.EducationPresenter
import com.taldabex.examination.utils.ThirdUtils

class EducationFragment : Fragment(),
    EducationContract.View {
    private lateinit var mPresenter: EducationContract.Presenter
    /**
     * Runs during construction, so mPresenter is set before onCreate reads it.
     */
    init {
        // The presenter hands itself back through setPresenter
        EducationPresenter().Presenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The request starts before onCreateView, so showLeafletPath needs the view to exist when
        // the result arrives.
        mPresenter.getLeafletPath()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_education, container, false)
    }

    override fun showLeafletPath(url: String) {
        // view is null once the fragment's view is destroyed, and then the page is dropped.
        view?.let { ThirdUtils.getWebView(it.findViewById(R.id.wv_web)).loadUrl(url) }
    }

    override fun showError(errorCode: Int, error: String) {
        // The error is dropped when the fragment is no longer attached to a context.
        context?.let { ThirdUtils.showError(it, errorCode, error) }
    }

    override fun setPresenter(presenter: EducationContract.Presenter) {
        this.mPresenter = presenter
    }
}
