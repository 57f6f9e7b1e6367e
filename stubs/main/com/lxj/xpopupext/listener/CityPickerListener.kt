// Stand-in for the XPopup-ext library (not served): only the members this project calls.
package com.lxj.xpopupext.listener

import android.view.View

interface CityPickerListener {
    /** The confirm button was pressed with this choice; [v] is the button. */
    fun onCityConfirm(province: String, city: String, area: String, v: View)

    /** The choice on the wheels changed. */
    fun onCityChange(province: String, city: String, area: String)
}
