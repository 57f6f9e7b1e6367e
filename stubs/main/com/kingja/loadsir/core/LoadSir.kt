// Stand-in for the LoadSir library (not served): only the members this project calls.
package com.kingja.loadsir.core

import android.view.View
import com.kingja.loadsir.callback.Callback

/** Holds the state pages (callbacks) and wraps target views in a LoadService. */
class LoadSir private constructor(
    private val callbacks: List<Callback>,
    private val defaultCallback: Class<out Callback>?
) {
    fun register(target: View): LoadService<Any> = register(target, null)

    fun register(target: View, onReloadListener: Callback.OnReloadListener?): LoadService<Any> =
        LoadService<Any>(target, callbacks, onReloadListener).also { service ->
            defaultCallback?.let { service.showCallback(it) }
        }

    class Builder {
        private val callbacks = ArrayList<Callback>()
        private var defaultCallback: Class<out Callback>? = null

        fun addCallback(callback: Callback): Builder = apply { callbacks.add(callback) }

        /** The state page shown as soon as a view is registered. */
        fun setDefaultCallback(callback: Class<out Callback>): Builder = apply { defaultCallback = callback }

        /** Makes these settings those of LoadSir.getDefault(). */
        fun commit() {
            default = build()
        }

        fun build(): LoadSir = LoadSir(callbacks.toList(), defaultCallback)
    }

    companion object {
        private var default = LoadSir(emptyList(), null)

        @JvmStatic
        fun getDefault(): LoadSir = default

        @JvmStatic
        fun beginBuilder(): Builder = Builder()
    }
}
