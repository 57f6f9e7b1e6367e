// Stand-in for the LoadSir library (not served): only the members this project calls.
package com.kingja.loadsir.core

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.kingja.loadsir.callback.Callback

/**
 * Puts a frame where the target view was and the target inside it; showCallback covers the target
 * with a state page, showSuccess shows the target again. The type parameter is unused.
 */
class LoadService<T> internal constructor(
    private val target: View,
    private val callbacks: List<Callback>,
    private val onReloadListener: Callback.OnReloadListener?
) {
    private val loadLayout = FrameLayout(target.context)
    private val pages = HashMap<Class<out Callback>, View>()

    init {
        val parent = target.parent as ViewGroup?
        if (parent != null) {
            val index = parent.indexOfChild(target)
            val params = target.layoutParams
            parent.removeViewAt(index)
            parent.addView(loadLayout, index, params)
        }
        loadLayout.addView(target, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun showSuccess() {
        pages.values.forEach { it.visibility = View.GONE }
        target.visibility = View.VISIBLE
    }

    fun showCallback(callback: Class<out Callback>) {
        val page = pages.getOrPut(callback) {
            // A callback that was not added to the builder is made from its no-argument constructor.
            val proto = callbacks.firstOrNull { it.javaClass == callback }
                ?: callback.getDeclaredConstructor().newInstance()
            proto.createView(loadLayout.context, onReloadListener).also {
                loadLayout.addView(it, FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        }
        pages.values.forEach { it.visibility = if (it === page) View.VISIBLE else View.GONE }
        target.visibility = View.INVISIBLE
    }
}
