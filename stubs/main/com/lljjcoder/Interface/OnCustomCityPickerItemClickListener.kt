// Stand-in for the lljjcoder city picker (not served): told the chosen options, or that the picker was cancelled.
package com.lljjcoder.Interface

import com.lljjcoder.bean.CustomCityData

abstract class OnCustomCityPickerItemClickListener {
    open fun onSelected(province: CustomCityData?, city: CustomCityData?, district: CustomCityData?) {}

    open fun onCancel() {}
}
