/*
 * Resolves a JavaScript promise from a LiveData. A pool task launches a coroutine on the main
 * thread, where observe must be called. Each emission is stored and sent to callback.
 */
package io.galnovio.pluginweb.ui.promise

import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class JSPromiseLiveData<T>(mWebView: WebView, type: PluginsPromiseEnum, private val lifecycleOwner: LifecycleOwner, private val liveData: LiveData<T>) : JSPromise(mWebView, type) {

    init {
        run()
    }

    private fun run() {
        executor.execute {
            GlobalScope.launch(Dispatchers.Main) {
                // callback clears idPromise, so only the first emission after an id is set reaches
                // JavaScript; later ones wait for a new id.
                liveData.observe(lifecycleOwner) {
                    value = it
                    hasValue = true
                    callback()
                }
            }
        }
    }
}
