package io.galnovio.utils

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.text.TextUtils
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.iid.FirebaseInstanceId
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID

/**
 * Network Utils...
 */

object NetUtils {
    private val LOG_TAG = NetUtils::class.java.simpleName

    /**
     * Checks if we have a network connection; usually the first thing you should
     * do before making any network calls in your real app.
     *
     * @param aContext aContext to use
     * @return true if the device has connectivity; false otherwise. This method
     * actually returns true if we connected to a network.
     */
    private fun isNetworkConnected(aContext: Context): Boolean {
        val cm = aContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = cm.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }

    /**
     * Checks if the device can, most likely, reach an external server. Use this method before you
     * make requests.
     *
     * @param aContext aContext to use
     * @return true if the device is connected or is most probably connected
     */
    fun hasActiveInternetConnection(aContext: Context): Boolean {
        return if (isNetworkConnected(aContext)) {
            true
        } else {
            Log.e(LOG_TAG, "No network available!")
            false
        }
    }

    /**
     * Hashes the UTF-8 bytes of the text, since Kotlin's toByteArray() defaults to UTF-8, and
     * returns 64 lowercase hex characters for the 32-byte digest.
     */
    @Throws(NoSuchAlgorithmException::class)
    fun SHA256(text: String): String {

        val md = MessageDigest.getInstance("SHA-256")
        md.update(text.toByteArray())
        val mb = md.digest()

        return bytesToHex(mb)
    }

    /**
     * Wraps the checked exception as unchecked so callers need no try block. UTF-8 is always
     * supported on the JVM, so the catch is not expected to run.
     */
    fun urlEncode(s: String): String {
        try {
            return URLEncoder.encode(s, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            throw RuntimeException("URLEncoder.encode() failed for $s")
        }
    }

    /**
     * Emits two lowercase hex characters per byte, in input order. An empty array gives an empty
     * string.
     */
    fun bytesToHex(bytes: ByteArray): String {
        val hexString = StringBuffer()
        for (aByte in bytes) {
            // Adding 256 forces three hex digits; dropping the first keeps a zero-padded pair
            val hex = Integer.toString((aByte.toInt() and 0xFF) + 256, 16)
            hexString.append(hex.substring(1))
        }
        return hexString.toString()
    }


    /**
     * Returns -1 when the text is not valid hex, such as empty or "zz". A successful parse of "-1"
     * also returns -1, so the two cases cannot be told apart.
     */
    fun hexToInt(hexValueString: String): Int {

        var intValue = -1

        try {
            intValue = Integer.parseInt(hexValueString, 16)

        } catch (e: NumberFormatException) {
            // Do nothing
        }

        return intValue
    }

    /**
     * Returns the stored device id, creating and storing a new one when none is stored or the
     * stored one is empty. Later calls then return the same value.
     */
    fun getUUID(ctx: Context): String {

        var uuID = SharedPreferencesUtils.getDeviceID(ctx)
        // A null id gets no action here and is handled by the check below. An empty id is replaced
        // right away.
        if (uuID == null) {
        } else if (TextUtils.isEmpty(uuID)) {
            uuID = generateUUID()
            SharedPreferencesUtils.storeDeviceID(ctx, uuID)
        }

        if (uuID == null) {
            uuID = generateUUID()
            SharedPreferencesUtils.storeDeviceID(ctx, uuID)
        }

        return uuID
    }

    private fun generateUUID(): String {

        // Below Marshmallow a random UUID is used. From Marshmallow on, the Firebase instance id
        // is used instead.
        val uuID: String = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Pre-Marshmallow
            UUID.randomUUID().toString()
        } else {
            FirebaseInstanceId.getInstance().id
        }

        return uuID
    }


    /**
     * True only for ConnectionResult.SUCCESS. Any other result, including one the user could
     * resolve, gives false.
     */
    fun checkPlayServices(ctx: Context): Boolean {

        val apiAvailability = GoogleApiAvailability.getInstance()
        val code = apiAvailability.isGooglePlayServicesAvailable(ctx)

        return code == ConnectionResult.SUCCESS
    }

    /**
     * Returns the locale's country code, not its language, lowercased, so "FR" becomes "fr". It
     * can be empty when the locale has no country.
     */
    fun getLang(ctx: Context): String {

        val country = ctx.resources.configuration.locale.country

        return country.toLowerCase()
    }

}
