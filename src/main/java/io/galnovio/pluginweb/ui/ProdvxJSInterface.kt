/*
 * Exposes the LED controls of ProdDvxLed to JavaScript running in a WebView. Each annotated method
 * wraps one ProdDvxLed call in a JSPromiseCoroutine, which is built with the view and the PRODVX
 * plugin kind. The method then tags that coroutine with the promise id supplied by the caller and
 * returns the coroutine's name. All methods share the single ProdDvxLed instance held by this
 * object. Every block returns true once its LED call has returned, so no hardware data travels
 * back through the promise.
 */
package io.galnovio.pluginweb.ui

import android.webkit.JavascriptInterface
import android.webkit.WebView
import io.galnovio.pluginweb.prodvx.ProdDvxLed
import io.galnovio.pluginweb.ui.promise.JSPromiseCoroutine
import io.galnovio.pluginweb.ui.promise.PluginsPromiseEnum
import io.galnovio.utils.Log

/**
 * The view is handed to every JSPromiseCoroutine this class creates. The annotated methods become
 * callable from page scripts only after this object is registered with the WebView as a JavaScript
 * interface.
 */
class ProdvxJSInterface(private val appView: WebView) {

    companion object {
        /**
         * Passed as the first argument of every Log.d call in this class.
         */
        private const val DEBUG_PRODVX_JS = true
        private const val LOG_TAG = "ProdvxJSInterface"
    }

    /**
     * One ProdDvxLed is shared by all methods. Because it is internal, other code in the same
     * module can reach this same instance.
     */
    internal val prodDvxLed: ProdDvxLed = ProdDvxLed()

    /**
     * This function returns the name of the promise coroutine which is waiting to be resolved.
     * @see JSPromiseCoroutine to see how JS Promise is controlled.
     */

    @JavascriptInterface
    fun updateBrightness(value: Int, idPromise: String): String {
        // The lambda is the work the promise wraps: it logs, forwards value unchanged to
        // ProdDvxLed and returns true. No range check is applied to value here.
        val newPromise = JSPromiseCoroutine(appView, PluginsPromiseEnum.PRODVX) {
            Log.d(DEBUG_PRODVX_JS, LOG_TAG, "updateBrightness : $value")
            prodDvxLed.updateBrightness(value)
            return@JSPromiseCoroutine true
        }
        // The JavaScript id is set on the promise after it has been built, and the name is
        // returned to the caller. Every method below closes with these same two steps.
        newPromise.idPromise = idPromise
        return newPromise.name
    }

    @JavascriptInterface
    fun updateRibbon(
        ledId: Int,
        red: Int,
        green: Int,
        blue: Int,
        updateLed: Boolean,
        idPromise: String
    ): String {
        // ledId and the three channel values are passed through without checks, and updateLed is
        // forwarded as the last argument of updateRibbonLed.
        val newPromise = JSPromiseCoroutine(appView, PluginsPromiseEnum.PRODVX) {
            Log.d(
                DEBUG_PRODVX_JS,
                LOG_TAG,
                "updateRibbon : id = $ledId red = $red, green = $green, blue = $blue"
            )
            prodDvxLed.updateRibbonLed(ledId, red, green, blue, updateLed)
            return@JSPromiseCoroutine true
        }
        newPromise.idPromise = idPromise
        return newPromise.name
    }

    @JavascriptInterface
    fun parseRibbon(idPromise: String): String {
        // Even here the promise yields true rather than any parsed colour, because the block
        // ignores whatever parseRibbonColor returns.
        val newPromise = JSPromiseCoroutine(appView, PluginsPromiseEnum.PRODVX) {
            Log.d(DEBUG_PRODVX_JS, LOG_TAG, "parseRibbon")
            prodDvxLed.parseRibbonColor()
            return@JSPromiseCoroutine true
        }
        newPromise.idPromise = idPromise
        return newPromise.name
    }

    @JavascriptInterface
    fun resetRibbon(idPromise: String): String {
        val newPromise = JSPromiseCoroutine(appView, PluginsPromiseEnum.PRODVX) {
            Log.d(DEBUG_PRODVX_JS, LOG_TAG, "resetRibbon")
            prodDvxLed.resetRibbonLed()
            return@JSPromiseCoroutine true
        }
        newPromise.idPromise = idPromise
        return newPromise.name
    }

    @JavascriptInterface
    fun updateColor(
        red: Int, green: Int,
        blue: Int, brightness: Int, idPromise: String
    ): String {
        // Unlike in alertLamps, brightness here is an Int, passed as the fourth argument of
        // updateColor.
        val newPromise = JSPromiseCoroutine(appView, PluginsPromiseEnum.PRODVX) {
            Log.d(
                DEBUG_PRODVX_JS, LOG_TAG,
                "updateColor : red = $red, green = $green, blue = $blue, brightness = $brightness"
            )
            prodDvxLed.updateColor(red, green, blue, brightness)
            return@JSPromiseCoroutine true
        }
        newPromise.idPromise = idPromise
        return newPromise.name
    }

    @JavascriptInterface
    fun allOnLamps(idPromise: String): String {
        // allOnLamps, allOffLamps and the single-colour R, B and G variants below all follow this
        // pattern, taking nothing but the promise id.
        val newPromise = JSPromiseCoroutine(appView, PluginsPromiseEnum.PRODVX) {
            Log.d(DEBUG_PRODVX_JS, LOG_TAG, "allOnLamps")
            prodDvxLed.allOnLamps()
            return@JSPromiseCoroutine true
        }
        newPromise.idPromise = idPromise
        return newPromise.name
    }

    @JavascriptInterface
    fun allOffLamps(idPromise: String): String {
        val newPromise = JSPromiseCoroutine(appView, PluginsPromiseEnum.PRODVX) {
            Log.d(DEBUG_PRODVX_JS, LOG_TAG, "allOffLamps")
            prodDvxLed.allOffLamps()
            return@JSPromiseCoroutine true
        }
        newPromise.idPromise = idPromise
        return newPromise.name
    }

    @JavascriptInterface
    fun allRLamps(idPromise: String): String {
        val newPromise = JSPromiseCoroutine(appView, PluginsPromiseEnum.PRODVX) {
            Log.d(DEBUG_PRODVX_JS, LOG_TAG, "allRLamps")
            prodDvxLed.allRLamps()
            return@JSPromiseCoroutine true
        }
        newPromise.idPromise = idPromise
        return newPromise.name
    }

    @JavascriptInterface
    fun allBLamps(idPromise: String): String {
        val newPromise = JSPromiseCoroutine(appView, PluginsPromiseEnum.PRODVX) {
            Log.d(DEBUG_PRODVX_JS, LOG_TAG, "allBLamps")
            prodDvxLed.allBLamps()
            return@JSPromiseCoroutine true
        }
        newPromise.idPromise = idPromise
        return newPromise.name
    }

    @JavascriptInterface
    fun allGLamps(idPromise: String): String {
        val newPromise = JSPromiseCoroutine(appView, PluginsPromiseEnum.PRODVX) {
            Log.d(DEBUG_PRODVX_JS, LOG_TAG, "allGLamps")
            prodDvxLed.allGLamps()
            return@JSPromiseCoroutine true
        }
        newPromise.idPromise = idPromise
        return newPromise.name
    }

    @JavascriptInterface
    fun alertLamps(
        red: Int,
        green: Int,
        blue: Int,
        brightness: Boolean,
        idPromise: String
    ): String {
        // brightness here is a Boolean, so the JavaScript caller must pass true or false rather
        // than a numeric level.
        val newPromise = JSPromiseCoroutine(appView, PluginsPromiseEnum.PRODVX) {
            Log.d(
                DEBUG_PRODVX_JS,
                LOG_TAG,
                "alertLamps : red = $red, green = $green, blue = $blue, brightness: $brightness"
            )
            prodDvxLed.alertLamps(red, green, blue, brightness)
            return@JSPromiseCoroutine true
        }
        newPromise.idPromise = idPromise
        return newPromise.name
    }


}
