// Stand-in for the lljjcoder city picker (not served): the picker's title, colours, wheels and options.
package com.lljjcoder.citywheel

import com.lljjcoder.bean.CustomCityData

class CustomConfig private constructor(builder: Builder) {
    enum class WheelType { PRO }

    val title = builder.title
    val titleBackgroundColor = builder.titleBackgroundColor
    val confirmTextColor = builder.confirmTextColor
    val cancelTextColor = builder.cancelTextColor
    val provinceCyclic = builder.provinceCyclic
    internal var options: List<CustomCityData> = emptyList()

    fun setCityDataList(list: List<CustomCityData>) {
        options = list
    }

    class Builder {
        internal var title = ""
        internal var titleBackgroundColor = "#FFFFFF"
        internal var confirmTextColor = "#0000FF"
        internal var cancelTextColor = "#000000"
        internal var provinceCyclic = true

        fun title(title: String) = apply { this.title = title }
        fun titleBackgroundColor(color: String) = apply { titleBackgroundColor = color }
        fun confirTextColor(color: String) = apply { confirmTextColor = color }
        fun cancelTextColor(color: String) = apply { cancelTextColor = color }
        fun provinceCyclic(cyclic: Boolean) = apply { provinceCyclic = cyclic }
        // One platform wheel is shown (the province wheel, WheelType.PRO) at its own height, so these change nothing.
        fun visibleItemsCount(count: Int) = this
        fun cityCyclic(cyclic: Boolean) = this
        fun districtCyclic(cyclic: Boolean) = this
        fun setCityWheelType(type: WheelType) = this
        fun build() = CustomConfig(this)
    }
}
