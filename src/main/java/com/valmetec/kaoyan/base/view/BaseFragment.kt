package com.valmetec.kaoyan.base.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.hwangjr.rxbus.RxBus

/**
 * Every fragment: registered on RxBus for its @Subscribe methods while its view lives.
 */
open class BaseFragment : Fragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RxBus.get().register(this)
    }

    override fun onDestroyView() {
        RxBus.get().unregister(this)
        super.onDestroyView()
    }
}
