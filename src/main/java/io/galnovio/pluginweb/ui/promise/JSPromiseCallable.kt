package io.galnovio.pluginweb.ui.promise

import android.webkit.WebView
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
            try {
                value = mCallable.call()
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
            hasValue = true
            callback()
        }
    }
}
