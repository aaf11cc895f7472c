/*
 * Runs the supplied function once, as soon as the promise is built. The work is queued on the
 * inherited executor and then launched on the main thread. Each value the function passes to its
 * callback overwrites value, sets hasValue and calls callback().
 */
package io.galnovio.pluginweb.ui.promise

import android.webkit.WebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class JSPromiseMultiple<T>(
    mWebView: WebView,
    type: PluginsPromiseEnum,
    private val function: (((T) -> Unit) -> Unit)
) :
    JSPromise(mWebView, type) {

    private fun run() {
        executor.execute {
            GlobalScope.launch(Dispatchers.Main) {
                this@JSPromiseMultiple.function {
                    this@JSPromiseMultiple.value = it
                    this@JSPromiseMultiple.hasValue = true
                    callback()
                }
            }
        }
    }

    init {
        run()
    }
}
