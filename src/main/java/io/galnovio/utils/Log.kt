package io.galnovio.utils

/**
 * Logcat for the whole app: the forms that take a Boolean first write only when that debug switch
 * (see [Debug]) is on.
 */
object Log {

    @JvmStatic
    fun d(tag: String?, message: String?) {
        android.util.Log.d(tag, message.toString())
    }

    @JvmStatic
    fun d(debug: Boolean, tag: String?, message: String?) {
        if (debug) d(tag, message)
    }

    @JvmStatic
    @JvmOverloads
    fun e(tag: String?, message: String?, throwable: Throwable? = null) {
        android.util.Log.e(tag, message.toString(), throwable)
    }

    @JvmStatic
    fun e(debug: Boolean, tag: String?, message: String?) {
        if (debug) e(tag, message)
    }

    @JvmStatic
    fun i(tag: String?, message: String?) {
        android.util.Log.i(tag, message.toString())
    }

    @JvmStatic
    fun w(tag: String?, message: String?) {
        android.util.Log.w(tag, message.toString())
    }
}
