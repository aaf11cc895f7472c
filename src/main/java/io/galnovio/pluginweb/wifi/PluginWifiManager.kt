/*
 * Bridges wifi requests from the web view to Android's WifiManager and answers with JSON that Gson
 * builds from one shared PluginWifiData. getWifiInfos answers at once with the current SSID, while
 * connectToWifiAndroid answers with the name of a JSPromiseMultiple whose body runs later and
 * reports through its callback. On Android Q and above a connection request becomes a network
 * suggestion. Success is reported when the post-connection broadcast reaches the receiver kept in
 * wifiReceiver, which each new request replaces.
 */
package io.galnovio.pluginweb.wifi

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiEnterpriseConfig
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import android.widget.Toast
import com.google.gson.Gson
import io.galnovio.pluginweb.core.PluginWebView
import io.galnovio.pluginweb.ui.promise.JSPromiseMultiple
import io.galnovio.pluginweb.ui.promise.PluginsPromiseEnum

/**
 * appView supplies the context and is passed to each promise; gson serializes every result.
 */
class PluginWifiManager(private val appView: PluginWebView, val gson: Gson) {

    private val context: Context = appView.context
    private val wifiManager: WifiManager =
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    /**
     * Reused by both methods and by pending receivers; each request clears it before filling it,
     * so it holds only the latest write.
     */
    private var wifiData: PluginWifiData = PluginWifiData()

    /** Receiver of the last connection request, until its post-connection broadcast arrives. */
    private var wifiReceiver: BroadcastReceiver? = null


    /**
     * Clears the shared data, then returns the SSID of the current connection as the only list
     * entry with an empty error, e.g. {"data":["<ssid>"],"error":""}.
     */
    fun getWifiInfos(): String {
        wifiData.clear()
        wifiData.data.add(wifiManager.connectionInfo.ssid)
        return gson.toJson(wifiData)
    }

    /**
     * Returns the promise name at once; the outcome comes later through the promise callback as
     * data ["true"] or ["false"] plus an error text. wifiSecurity selects 0 open, 2 WPA2
     * passphrase or 3 WPA2-Enterprise, and eap and phase2 are read only for 3.
     */
    @SuppressLint("WifiManagerPotentialLeak")
    fun connectToWifiAndroid(
        idPromise: String,
        ssid: String,
        pwd: String,
        wifiSecurity: Int,
        identity: String,
        eap: Int,
        phase2: Int,
        captivePortal: Boolean
    ): String {

        val finalResult =
            JSPromiseMultiple<String>(this.appView, PluginsPromiseEnum.GALNOVIO) { callback ->

                wifiData.clear()

                // With wifi off the request ends at once: a toast is shown and ["false"] is
                // reported without building any suggestion.
                if (!wifiManager.isWifiEnabled) {
                    Toast.makeText(context, "Veuillez activer la wifi...", Toast.LENGTH_LONG)
                        .show()
                    wifiData.data = arrayListOf("false")
                    wifiData.error = "ERROR wifi not enabled"
                    callback(gson.toJson(wifiData))
                    return@JSPromiseMultiple
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val suggestions: MutableList<WifiNetworkSuggestion> = ArrayList()
                    // Any other wifiSecurity value adds nothing, so an empty list goes to
                    // addNetworkSuggestions.
                    when (wifiSecurity) {
                        2 -> {
                            // captivePortal maps to setIsUserInteractionRequired here and in the
                            // other two branches.
                            val suggestion =
                                WifiNetworkSuggestion.Builder().setSsid(ssid)
                                    .setWpa2Passphrase(pwd).setIsUserInteractionRequired(
                                        captivePortal
                                    )
                                    .build()
                            suggestions.add(suggestion)
                        }
                        3 -> {
                            val eapConfig = WifiEnterpriseConfig()
                            eapConfig.eapMethod = eap
                            eapConfig.phase2Method = phase2
                            // Identity and password are set as raw strings.
                            eapConfig.anonymousIdentity = identity
                            eapConfig.identity = identity
                            eapConfig.password = pwd

                            val suggestion =
                                WifiNetworkSuggestion.Builder().setSsid(ssid)
                                    .setWpa2EnterpriseConfig(eapConfig)
                                    .setIsUserInteractionRequired(captivePortal)
                                    .build()
                            suggestions.add(suggestion)
                        }
                        0 -> {
                            val suggestion =
                                WifiNetworkSuggestion.Builder().setSsid(ssid)
                                    .setIsUserInteractionRequired(
                                        captivePortal
                                    )
                                    .build()
                            suggestions.add(suggestion)
                        }
                    }

                    // Only a status code comes back and no connection is awaited, which is why a
                    // receiver is registered below.
                    val status = wifiManager.addNetworkSuggestions(suggestions)
                    // On failure the error is reported and no receiver is registered.
                    if (status != WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS) {
                        wifiData.data = arrayListOf("false")
                        wifiData.error = "ERROR when connect to wifi"
                        callback(gson.toJson(wifiData))
                        return@JSPromiseMultiple
                    }

                    val intentFilter =
                        IntentFilter(WifiManager.ACTION_WIFI_NETWORK_SUGGESTION_POST_CONNECTION)

                    // Registered on the plugin context for the post-connection broadcast; it
                    // unregisters itself after a success report, or when the next request replaces it.
                    val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
                        override fun onReceive(context: Context, intent: Intent) {
                            // Another action reports ["false"] but leaves the receiver registered,
                            // so a later matching broadcast can still report ["true"] through the
                            // same callback.
                            if (intent.action != WifiManager.ACTION_WIFI_NETWORK_SUGGESTION_POST_CONNECTION) {
                                wifiData.data = arrayListOf("false")
                                wifiData.error = "ERROR when connect to wifi"
                                callback(gson.toJson(wifiData))
                                return
                            }
                            wifiData.data = arrayListOf("true")
                            wifiData.error = ""
                            callback(gson.toJson(wifiData))
                            context.unregisterReceiver(this)
                            // Clearing the field after unregistering keeps the next request from
                            // unregistering this receiver a second time.
                            wifiReceiver = null
                        }
                    }

                    // Unregisters an earlier request's receiver before storing and registering
                    // this one, so the earlier callback gets no further report.
                    wifiReceiver?.let { this@PluginWifiManager.context.unregisterReceiver(it) }
                    wifiReceiver = broadcastReceiver
                    this@PluginWifiManager.context.registerReceiver(
                        broadcastReceiver,
                        intentFilter
                    )

                } else {
                    // Below API 29 the request ends with a toast and ["false"] with a
                    // not-available error.
                    Toast.makeText(
                        context,
                        "Cette fonctionnalité n'est pas disponible sur cet appareil...",
                        Toast.LENGTH_LONG
                    )
                        .show()
                    wifiData.data = arrayListOf("false")
                    wifiData.error = "ERROR wifi feature not available on this device"
                    callback(gson.toJson(wifiData))
                    return@JSPromiseMultiple
                }
            }
        finalResult.idPromise = idPromise

        // The caller gets only the promise name here; the connection result arrives later through
        // the promise.
        return finalResult.name
    }
}
