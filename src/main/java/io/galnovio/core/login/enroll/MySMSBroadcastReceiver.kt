/*
 * Listens for SMS Retriever broadcasts and passes their result to one listener set through
 * initOTPListener. Broadcasts that arrive before a listener is set are dropped. On success the
 * first six-digit run in the message becomes the code. A timeout status triggers the listener's
 * timeout callback, and other statuses are ignored.
 */
package io.galnovio.core.login.enroll

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

import java.util.regex.Pattern

class MySMSBroadcastReceiver : BroadcastReceiver() {

    interface OTPReceiveListener {
        fun onOTPReceived(otp: String)

        fun onOTPTimeOut()
    }

    private var otpReceiver: OTPReceiveListener? = null

    fun initOTPListener(receiver: OTPReceiveListener) {
        otpReceiver = receiver
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            // A retrieval broadcast without extras is ignored.
            val extras = intent.extras ?: return
            val status = extras.get(SmsRetriever.EXTRA_STATUS) as Status
            when (status.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    var message = extras.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String
                    // Extract one-time code from the message and hand it to the listener.
                    val m = Pattern.compile("\\d{6}").matcher(message)
                    // Only the first match is used, so "Code 123456" yields "123456", and
                    // "12345678" yields "123456". A message with no six-digit run produces no
                    // callback.
                    if (m.find()) {
                        otpReceiver?.onOTPReceived(m.group(0))
                    }
                }
                CommonStatusCodes.TIMEOUT ->
                    if (otpReceiver != null)
                        otpReceiver?.onOTPTimeOut()
            }
        }
    }
}
