package io.galnovio.pluginweb.ui.promise

import android.webkit.WebView
import io.galnovio.utils.Log
import java.util.concurrent.Callable

open class JSPromiseCallable<T>(mWebView: WebView, type: PluginsPromiseEnum, private val mCallable: Callable<T>) : JSPromise(mWebView, type) {

    /**
     * Work starts during construction, before idPromise can be assigned.
     */
    init {
        run()
    }

    private fun run() {
        executor.execute {
            // Failures are only logged, as in JSPromiseCoroutine; the promise then resolves with
            // whatever value held, normally null.
            try {
                value = mCallable.call()
            } catch (e: Exception) {
                Log.e("JSPromiseCallable", "JSPromiseCallable error : ${e.message}")
            }
            hasValue = true
            callback()
        }
    }
}
