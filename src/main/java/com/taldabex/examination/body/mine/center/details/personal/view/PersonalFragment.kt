/*
 * Collects the personal details form and forwards it to the presenter once every field passes
 * local checks. The two radio groups and the city picker store their choices in fields or in
 * tv_city. The debounced submit handler reads them back in a fixed validation order before calling
 * getCertification. The presenter reports back through showCertificationSuccess, which closes the
 * screen, or through showError.
 */
package com.taldabex.examination.body.mine.center.details.personal.view

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopupext.listener.CityPickerListener
import com.lxj.xpopupext.popup.CityPickerPopup
import com.taldabex.examination.R
import com.taldabex.examination.body.mine.center.details.personal.presenter.PersonalContract
import com.taldabex.examination.utils.ThirdUtils

class PersonalFragment : Fragment(), PersonalContract.View {
    private lateinit var mPresenter: PersonalContract.Presenter
    /**
     * Both stay null until the user checks a radio button; the submit checks rely on that to
     * detect a missing choice.
     */
    private var sex: String? = null
    private var isStudent: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_personal, container, false)
        initView(view)
        return view
    }

    private fun initView(view: View) {
        view.findViewById<RadioGroup>(R.id.rg_sex)
            .setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    R.id.rb_woman -> sex = "女"
                    R.id.rb_man -> sex = "男"
                }
            }

        view.findViewById<RadioGroup>(R.id.rg_gende)
            .setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    R.id.rb_true -> isStudent = "是"
                    R.id.rb_false -> isStudent = "否"
                }
            }

        // Taps within 3000 ms of the last accepted tap are ignored, so one tap opens one picker.
        ClickUtils.applySingleDebouncing(
            view.findViewById<View>(R.id.tv_city),
            3000L
        ) {
            val popup =
                CityPickerPopup(view.context).setCityPickerListener(object : CityPickerListener {
                    override fun onCityConfirm(
                        province: String,
                        city: String,
                        area: String,
                        v: View
                    ) {
                        // Province, city and area are joined with no separator. This text is later
                        // sent as the address, and an empty tv_city blocks submission.
                        view.findViewById<TextView>(R.id.tv_city)
                            .text = "$province$city$area"
                    }

                    override fun onCityChange(province: String, city: String, area: String) {

                    }

                })
            XPopup.Builder(view.context).asCustom(popup).show()
        }

        ClickUtils.applySingleDebouncing(
            view.findViewById<View>(R.id.bt_submit),
            3000L
        ) {
            // Checks run in this order and stop at the first failure, showing one toast for it.
            if (TextUtils.isEmpty(view.findViewById<EditText>(R.id.et_name).text)) {
                ToastUtils.showShort("请填写您的姓名")
                return@applySingleDebouncing
            }
            if (TextUtils.isEmpty(view.findViewById<EditText>(R.id.et_age).text)) {
                ToastUtils.showShort("请填写您的身份证")
                return@applySingleDebouncing
            }
            // The et_age field holds the ID card number. After the empty check, it must also match
            // an exact 18-digit ID card pattern.
            if (!RegexUtils.isIDCard18Exact(view.findViewById<EditText>(R.id.et_age).text)) {
                ToastUtils.showShort("请填写正确的身份证")
                return@applySingleDebouncing
            }
            if (TextUtils.isEmpty(view.findViewById<EditText>(R.id.et_major).text)) {
                ToastUtils.showShort("请填写您的专业")
                return@applySingleDebouncing
            }
            if (TextUtils.isEmpty(view.findViewById<TextView>(R.id.tv_city).text)) {
                ToastUtils.showShort("请选择您所在的城市")
                return@applySingleDebouncing
            }
            if (TextUtils.isEmpty(sex)) {
                ToastUtils.showShort("请选择您的性别")
                return@applySingleDebouncing
            }
            if (TextUtils.isEmpty(isStudent)) {
                ToastUtils.showShort("请选择您是否是在校生")
                return@applySingleDebouncing
            }
            // The school is required only when the student choice is the label set by rb_true.
            if (isStudent == "是" && TextUtils.isEmpty(
                    view.findViewById<EditText>(R.id.et_school).text
                )
            ) {
                ToastUtils.showShort("请填写您所在的学校")
                return@applySingleDebouncing
            }
            // The school text is passed even for non-students; the presenter drops it when blank,
            // so an untouched school field adds nothing to the request.
            if (isStudent != null && sex != null) {
                mPresenter.getCertification(
                    view.findViewById<EditText>(R.id.et_age).text.toString(),
                    sex!!,
                    view.findViewById<EditText>(R.id.et_major).text.toString(),
                    view.findViewById<EditText>(R.id.et_name).text.toString(),
                    isStudent!!,
                    view.findViewById<EditText>(R.id.et_school).text.toString(),
                    view.findViewById<TextView>(R.id.tv_city).text.toString()
                )
            }

        }
    }

    override fun showCertificationSuccess() {
        ThirdUtils.showShort("修改成功")
        // Leaves the screen after the success toast.
        activity?.onBackPressed()
    }

    override fun showError(errorCode: Int, error: String) {
        // Skipped when the fragment is detached and has no context.
        context?.let { ThirdUtils.showError(it, errorCode, error) }
    }

    override fun setPresenter(presenter: PersonalContract.Presenter) {
        // Called by PersonalPresenter.Presenter. mPresenter is lateinit, so a submit before this
        // call would throw.
        this.mPresenter = presenter
    }
}
