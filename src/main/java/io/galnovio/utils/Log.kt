/*
 * Thin wrappers over android.util.Log, each marked @JvmStatic so Java calls them on Log directly.
 * The Any? and Boolean forms pass on to the String forms, which call toString on the message, so a
 * null message is logged as the text "null".
 */
package io.galnovio.utils

/**
 * Logcat for the whole app: the forms that take a Boolean first write only when that debug switch
 * (see [Debug]) is on.
 */
object Log {

    @JvmStatic
    fun d(TAG: String?, msg: String?) {
        android.util.Log.d(TAG, msg.toString())
    }

    @JvmStatic
    fun d(tag: String?, content: Any?) {
        d(tag, content.toString())
    }

    @JvmStatic
    fun d(showLog: Boolean, tag: String?, message: String?) {
        if (showLog) d(tag, message)
    }

    @JvmStatic
    @JvmOverloads
    fun e(TAG: String?, msg: String?, throwable: Throwable? = null) {
        android.util.Log.e(TAG, msg.toString(), throwable)
    }

    @JvmStatic
    fun e(tag: String?, content: Any?) {
        e(tag, content.toString())
    }

    @JvmStatic
    fun e(showLog: Boolean, tag: String?, message: String?) {
        if (showLog) e(tag, message)
    }

    @JvmStatic
    fun i(tag: String?, message: String?) {
        android.util.Log.i(tag, message.toString())
    }

    @JvmStatic
    fun i(showLog: Boolean, tag: String?, message: String?) {
        if (showLog) i(tag, message)
    }

    @JvmStatic
    fun w(tag: String?, message: String?) {
        android.util.Log.w(tag, message.toString())
    }
}
