// Stand-in for the XPopup-ext library (not served): only the members this project calls.
// The region list is a small sample of its own, not the full list the library ships.
package com.lxj.xpopupext.popup

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopupext.R
import com.lxj.xpopupext.listener.CityPickerListener

/** Province / city / area wheels with cancel and confirm, along the bottom of the screen. */
class CityPickerPopup(context: Context) : BottomPopupView(context) {
    private var listener: CityPickerListener? = null
    /**
     * Plain NumberPicker wheels take the place of the wheel views that the library draws its
     * picker with.
     */
    private val provinceWheel = NumberPicker(context)
    private val cityWheel = NumberPicker(context)
    private val areaWheel = NumberPicker(context)

    fun setCityPickerListener(listener: CityPickerListener): CityPickerPopup {
        this.listener = listener
        return this
    }

    override fun onCreate() {
        val box = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        val bar = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        bar.addView(Button(context).apply {
            text = "取消"
            setOnClickListener { dismiss() }
        })
        bar.addView(TextView(context).apply {
            id = R.id.tv_title
            text = "选择城市"
            gravity = Gravity.CENTER
            setTextColor(Color.BLACK)
        }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        bar.addView(Button(context).apply {
            text = "确定"
            setTextColor(Color.rgb(0x1E, 0x6F, 0xD9))
            setOnClickListener { v ->
                listener?.onCityConfirm(province(), city(), area(), v)
                dismiss()
            }
        })
        box.addView(bar)
        val wheels = LinearLayout(context)
        for (w in listOf(provinceWheel, cityWheel, areaWheel)) {
            w.wrapSelectorWheel = false
            wheels.addView(w, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        box.addView(wheels)
        addView(box)

        fill(provinceWheel, REGIONS.keys.toList())
        fillCities()
        provinceWheel.setOnValueChangedListener { _, _, _ -> fillCities(); changed() }
        cityWheel.setOnValueChangedListener { _, _, _ -> fillAreas(); changed() }
        areaWheel.setOnValueChangedListener { _, _, _ -> changed() }
    }

    private fun province() = REGIONS.keys.elementAt(provinceWheel.value)
    private fun city() = REGIONS.getValue(province()).keys.elementAt(cityWheel.value)
    private fun area() = REGIONS.getValue(province()).getValue(city())[areaWheel.value]

    private fun fillCities() {
        fill(cityWheel, REGIONS.getValue(province()).keys.toList())
        fillAreas()
    }

    private fun fillAreas() = fill(areaWheel, REGIONS.getValue(province()).getValue(city()))

    private fun changed() {
        listener?.onCityChange(province(), city(), area())
    }

    private fun fill(wheel: NumberPicker, items: List<String>) {
        wheel.displayedValues = null
        wheel.minValue = 0
        wheel.maxValue = items.size - 1
        wheel.displayedValues = items.toTypedArray()
        wheel.value = 0
    }

    private companion object {
        val REGIONS: Map<String, Map<String, List<String>>> = linkedMapOf(
            "北京市" to linkedMapOf("北京市" to listOf("东城区", "西城区", "朝阳区", "海淀区")),
            "上海市" to linkedMapOf("上海市" to listOf("黄浦区", "徐汇区", "浦东新区")),
            "广东省" to linkedMapOf(
                "广州市" to listOf("天河区", "越秀区", "海珠区"),
                "深圳市" to listOf("福田区", "南山区", "宝安区")
            ),
            "江苏省" to linkedMapOf(
                "南京市" to listOf("玄武区", "鼓楼区"),
                "苏州市" to listOf("姑苏区", "吴中区")
            ),
            "四川省" to linkedMapOf("成都市" to listOf("锦江区", "武侯区"))
        )
    }
}
