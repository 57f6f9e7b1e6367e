/*
 * MVP contract: the presenter requests the latest version and the view receives the resulting
 * record.
 */
package com.taldabex.examination.features.welcome.presenter

import com.taldabex.examination.common.common.module.BaseView
import com.taldabex.examination.features.welcome.module.VersionItem

interface WelcomeContract {
    interface View : BaseView<Presenter>{
        fun showNewVersion(version:VersionItem)
    }

    interface Presenter {
        fun getNewVersion()
    }
}
