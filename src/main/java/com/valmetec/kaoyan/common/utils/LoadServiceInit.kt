package com.valmetec.kaoyan.common.utils

import android.view.View
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

/**
 * Wraps the view in a LoadService whose state pages retry the request when clicked.
 */
fun LoadServiceInit(view: View, retry: () -> Unit): LoadService<Any> =
    LoadSir.getDefault().register(view) { retry() }
