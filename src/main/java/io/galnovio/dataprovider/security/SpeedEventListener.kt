/*
 * Measures the download speed of OkHttp calls and posts a LowNetworkMessage through EventManager
 * when the running average drops too low. callStart records a start time, and responseBodyEnd
 * turns the body size and elapsed time into a sample. Every method is synchronized because one
 * object serves all calls.
 */
package io.galnovio.dataprovider.security

import io.galnovio.utils.Log
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.LowNetworkMessage
import okhttp3.Call
import okhttp3.EventListener
import java.io.IOException

object SpeedEventListener : EventListener() {

    /**
     * Start times are stored per Call in nanoseconds. Entries are removed in callEnd or callFailed, so the map
     * does not grow with finished calls.
     */
    private val calls = HashMap<Call, Long>()
    /**
     * Running mean of the sampled speeds in KiB/s, taken over lastCount samples since the last
     * reset.
     */
    private var ave: Double = 0.0
    private var lastCount: Int = 0
    private const val DELAY_BETWEEN_NOTIF = 300000// 5 min

    /**
     * Wall-clock milliseconds of the last notification. Starting at 0 lets the first one through.
     */
    private var lastNotif: Long = 0

    @Synchronized
    override fun callStart(call: Call) {
        super.callStart(call)
        val startAt = System.nanoTime()
        calls[call] = startAt
    }

    @Synchronized
    override fun callEnd(call: Call) {
        super.callEnd(call)
        calls.remove(call)
    }

    @Synchronized
    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        calls.remove(call)
    }

    @Synchronized
    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
        val endAt = System.nanoTime()
        val startAt = calls[call]
        if (byteCount > 3000 && startAt != null) {
            // Converts nanoseconds to seconds. For example, 500_000_000 ns gives 0.5 s, so 10240
            // bytes give 20 KiB/s.
            val time = (endAt - startAt) / 1000_000_000.0
            val speed: Double = byteCount / 1024.0 / time
            if (lastCount == 0) {
                ave = speed
                lastCount = 1
            } else {
                // Incremental mean: with ave 30 over 2 samples and a speed of 60, ave becomes (60
                // + 60) / 3 = 40.
                ave = (ave * lastCount + speed) / (lastCount + 1)
                lastCount +=1
            }

            // Needs at least six samples and five minutes since the last notification. A low
            // average resets the samples; otherwise they keep accumulating.
            if (lastCount > 5 && System.currentTimeMillis() - lastNotif > DELAY_BETWEEN_NOTIF) {
                // keep the average before it is reset so the notification carries it
                val average = ave
                Log.d(false, "SPEED","request size=$byteCount in=${endAt - startAt} speed=${speed}kb/s average=$average url=${call.request().url.toUrl()}")
                if (average>=0 && average < 20) {
                    lastNotif = System.currentTimeMillis()
                    lastCount = 0
                    ave = 0.0
                    EventManager.postEvent(LowNetworkMessage(average))
                }
            }
        }
    }
}
