/*
 * Resolves a JavaScript promise with a function's result, computed in a coroutine on the Default
 * dispatcher that a task on the shared pool launches. An exception is only logged; hasValue is
 * still set, so the promise resolves with value still null.
 */
package io.galnovio.pluginweb.ui.promise

import android.webkit.WebView
import io.galnovio.utils.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class JSPromiseCoroutine<T>(mWebView: WebView, type: PluginsPromiseEnum, private val function: ()->T) : JSPromise(mWebView, type) {

    init {
        run()
    }

    private fun run() {
        executor.execute {
            GlobalScope.launch(Dispatchers.Default) {
                try {
                    value = function()
                } catch (e: Exception) {
                    Log.e("JSPromiseCoroutine", "JSPromiseCoroutine error : ${e.message}")
                }
                hasValue = true
                callback()
            }
        }
    }
}
