/*
 * Downloads an RSS feed over HTTP on the IO dispatcher and hands the parsed items to a callback on
 * the main thread. readRss launches a coroutine that awaits the OkHttp call, passes a non-empty
 * body to XMLParser.parseXML, and then calls onComplete. If the body is missing or empty, the
 * callback receives null. An IOException also gives null, after optional logging.
 */
package com.galnovio.app.utils.rss

import io.galnovio.dataprovider.Injection
import io.galnovio.domain.app.content.ItemRSS
import io.galnovio.utils.Log

import java.io.IOException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

import ru.gildor.coroutines.okhttp.await

/**
 * Object use to get datas from RSS flux
 */
object ParserRss {
    internal val LOG_TAG = ParserRss::class.java.simpleName

    /**
     * A SupervisorJob keeps one failed fetch from cancelling the shared scope, so later readRss
     * calls can still launch.
     */
    private val parentJob = SupervisorJob()
    private val coroutineContext: CoroutineContext = Dispatchers.IO + parentJob
    private val parserScope = CoroutineScope(coroutineContext)

    /**
     * Read rss
     */
    fun readRss(urlFluxRSS: String, onComplete: (ArrayList<ItemRSS>?) -> Unit) {
        // Stays null unless a non-empty body is parsed. The value of the let block below is
        // discarded, and only this variable reaches the callback.
        var parsedRss: ArrayList<ItemRSS>? = null
        // The callback runs on success and on an IOException; a failure delivers null to callers.
        parserScope.launch {
            try {
                val request = Request.Builder()
                    .url(urlFluxRSS)
                    .build()
                // A new client is built for every readRss call.
                val client = OkHttpClient()
                val call = client.newCall(request)
                val result = call.await().body?.string()
                result?.let {
                    if (it.isNotEmpty()) {
                        Log.i(false, "RSS Parser ", "RSS parsed correctly!")
                        parsedRss = XMLParser.parseXML(it)
                    }
                    parsedRss
                }
                // Switches to Main so that onComplete can touch the UI. The callback runs inside
                // the same coroutine, after the fetch has finished.
                withContext(Dispatchers.Main) {
                    onComplete(parsedRss)
                }
            } catch (e: IOException) {
                // Extra logging happens only when isPlayer is set. The callback receives null in
                // either case.
                if (Injection.requireAppConfig().isPlayer) {
                    Log.d(
                        false,
                        LOG_TAG,
                        "trying to fetch this url : $urlFluxRSS"
                    )
                    e.printStackTrace()
                }
                withContext(Dispatchers.Main) {
                    onComplete(null)
                }
            }
        }

    }
}
