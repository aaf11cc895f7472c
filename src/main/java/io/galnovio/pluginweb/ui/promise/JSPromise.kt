/*
 * Bridges a background result to a JavaScript promise in a WebView. A subclass stores value, sets
 * hasValue and calls callback. Setting idPromise also calls callback once a value is ready, so
 * whichever of the two happens second triggers resolution. callback posts a call to resolvePromise
 * on the object named by type.value, passing the id, the value as JSON and the negation of
 * hasValue.
 */
package io.galnovio.pluginweb.ui.promise

import android.webkit.WebView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

abstract class JSPromise(private val mWebView: WebView, val type: PluginsPromiseEnum) {
    /**
     * This random UUID is what parseForJs returns; it is separate from idPromise, which is the id
     * passed to resolvePromise.
     */
    val name = UUID.randomUUID().toString()
    @Volatile
    var idPromise: String? = null
        set(value) {
            field = value
            // If the value is already there, the promise resolves at once; if not, the subclass's
            // later callback resolves it.
            processIfValue()
        }

    @Volatile
    protected var hasValue: Boolean = false
    // String items of a list are decoded from JSON
    protected var value: Any? = null
        get() {
            // Example: the list ["{\"a\":1}", 5] reads back as [{a=1.0}, 5], because Gson parses
            // JSON numbers read as Any into Double.
            return when (field) {
                is List<*> -> {
                    val out: MutableList<Any?> = ArrayList()
                    for (item in field as List<*>) {
                        out.add(when(item) {
                            is String -> gson.fromJson(item, object : TypeToken<Any?>(){}.type)
                            else -> item
                        })

                    }
                    out
                }
                else -> field
            }
        }

    /**
     * Serialising and then parsing reduces any object to maps, lists, strings, doubles and
     * booleans; a null value becomes a bare Any, which Gson writes as {}.
     */
    private val valueAsJson: Any
        get() {
            value?.let {
                val json = gson.toJson(it)
                return gson.fromJson(json, object: TypeToken<Any?>(){}.type)
            }
            return Any()
    }

    private val jsValue: String
        get() {
            return gson.toJson(valueAsJson)
        }
    private val gson = Gson()

    protected fun callback() {
        synchronized(this) { idPromise?.also { idPromise = null } }?.let {
            // evaluateJavascript must run on the WebView thread, hence post; idPromise is taken and
            // cleared under the lock so the same id is resolved only once.
            mWebView.post {
                mWebView.evaluateJavascript(
                    String.format("%s.resolvePromise(%s, %s, %s);", type.value, gson.toJson(it), jsValue, !hasValue), null
                )
            }
        }
    }

    private fun processIfValue() {
        if (hasValue) {
            callback()
        }
    }

    companion object {
        /**
         * This pool is shared by all promises: 4 core threads, at most 8, and extra threads stop
         * after 10 idle seconds. With an unbounded queue, tasks wait in line once 4 threads are
         * busy.
         */
        internal val executor = ThreadPoolExecutor(4, 8, 10L, TimeUnit.SECONDS, LinkedBlockingDeque())

        /**
         * Wraps a value that is already known in a promise that resolves with it on the pool. It
         * binds the promise to idPromise and returns the promise's name, not the id.
         */
        fun parseForJs(appView: WebView, source: PluginsPromiseEnum, o: Any?, idPromise: String): String {
            val promise = JSPromiseCallable<Any?>(appView, source, Callable { o })
            promise.idPromise = idPromise
            return promise.name
        }
    }
}
