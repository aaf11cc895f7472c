/*
 * Holds a set of named boolean debug switches, one per feature area, and two ways to get an
 * instance. builder returns an object with every switch off. fromPref starts from that object and
 * then, through reflection, calls each property setter with the value read from the debug
 * preferences for that property's name. Because the setters are found at runtime, a property added
 * to both the interface and builder is picked up by fromPref with no further change.
 */
package io.galnovio.utils.debug

import android.content.Context
import io.galnovio.utils.Log
import io.galnovio.utils.PlayerPreferencesUtils
import java.lang.reflect.Method

/**
 * Every property is mutable, so callers may flip a switch after creation. Any property added here
 * must also be overridden in builder, or that anonymous object will not compile.
 */
interface IDebug {
    var DEBUG_NOTIFICATION: Boolean
    var DEBUG_FLOW: Boolean
    var DEBUG_TOKEN: Boolean
    var DEBUG_SPEED: Boolean
    var DEBUG_HTTP: Boolean
    var DEBUG_GPS: Boolean
    var DEBUG_WEBVIEW: Boolean
    var DEBUG_IMAGE: Boolean
    var DEBUG_EVENT: Boolean
    var DEBUG_SWAY: Boolean
    var DEBUG_LIST: Boolean
    var DEBUG_DATA: Boolean
    var DEBUG_DS_KEYVALUE: Boolean
    var DEBUG_DS_PLANNER: Boolean
    var DEBUG_DS_MANAGER: Boolean
    var DEBUG_DS_FORMS: Boolean
    var DEBUG_DS_RESOURCES: Boolean
    var DEBUG_REPOSITORY: Boolean
    var DEBUG_INJECTION: Boolean
    var DEBUG_REFRESH: Boolean
    var DEBUG_LOCATION: Boolean
    var DEBUG_PELLATRO: Boolean
    var DEBUG_NAVIGATION: Boolean
    var DEBUG_CATALOG: Boolean
    var DEBUG_PUSH: Boolean
    var DEBUG_RSS: Boolean
    var DEBUG_PLANNER: Boolean
    var DEBUG_CHAT: Boolean
    var DEBUG_QUESTIONS: Boolean
    var DEBUG_MS: Boolean
    var DEBUG_PLAN: Boolean
    var DEBUG_ANNUAIRE: Boolean
    var DEBUG_QUICKLAUNCH: Boolean
    var DEBUG_SPLASHSCREEN: Boolean
    var DEBUG_PLUGIN: Boolean
    var DEBUG_CHECKIN: Boolean
    var DEBUG_DYNA_PAGER: Boolean
    var DEBUG_CLEAN_ALL: Boolean
    var DEBUG_BADGE: Boolean
    var DEBUG_GALNOVIO_WEBVIEW: Boolean
    var DEBUG_PREFERENCES: Boolean
    var DEBUG_SAFETY: Boolean
    var DEBUG_COOKIE: Boolean
    var DEBUG_USE_PUBLIC_DIR: Boolean
    var DEBUG_SYNC_BINARY: Boolean
    var DEBUG_BOTTOM_NAV: Boolean
    var DEBUG_ACTION_GEN: Boolean
    var DEBUG_ONBOARDING: Boolean
    var DEBUG_PERMISSION: Boolean

    companion object {
        // fills every property through its setter, using the debug preference of the same name
        fun fromPref(ctx: Context): IDebug {
            // The builder object supplies the concrete setters invoked below, and its all-false
            // values are overwritten one at a time.
            val debug: IDebug = builder()
            // getMethods returns the interface's public methods, including each property's getter
            // and setter, in no guaranteed order. fromPref and builder live on the companion
            // class, so they are not in this array. Each setter writes only its own property, so
            // the order does not change the result.
            val methods: Array<Method> = IDebug::class.java.methods
            val fns: MutableList<Method> = mutableListOf()
            methods.forEach {
                // Keeping only names that start with set drops the getters, which leaves one
                // setter per property, for example setDEBUG_GPS.
                if (it.name.startsWith("set")) {
                    fns.add(it)
                }
            }
            fns.forEach {
                // Logs each setter's name and full signature before its value is applied.
                Log.d("", " ${it.name} ${it}")
                // preferences (beware property is _not_ prefix, and start with upper case (for simplicity matching...)
                val propertyName: String = it.name.removePrefix("set")
                val pref = PlayerPreferencesUtils.getDebugPropertyOption(ctx, propertyName)
                // invoke runs the setter on the builder object. The preference value must fit the
                // setter's Boolean parameter: a value of another type, or null, makes reflection
                // throw IllegalArgumentException, and fromPref fails.
                it.invoke(debug, pref)
            }
            return debug
        }

        /**
         * Each call returns a new, independent object with every switch off, so changes to one
         * instance never affect another.
         */
        fun builder(): IDebug {
            return object : IDebug {
                override var DEBUG_NOTIFICATION: Boolean = false
                override var DEBUG_FLOW: Boolean = false
                override var DEBUG_TOKEN: Boolean = false
                override var DEBUG_SPEED: Boolean = false
                override var DEBUG_HTTP: Boolean = false
                override var DEBUG_GPS: Boolean = false
                override var DEBUG_WEBVIEW: Boolean = false
                override var DEBUG_IMAGE: Boolean = false
                override var DEBUG_EVENT: Boolean = false
                override var DEBUG_SWAY: Boolean = false
                override var DEBUG_LIST: Boolean = false
                override var DEBUG_DATA: Boolean = false
                override var DEBUG_DS_KEYVALUE: Boolean = false
                override var DEBUG_DS_PLANNER: Boolean = false
                override var DEBUG_DS_MANAGER: Boolean = false
                override var DEBUG_DS_FORMS: Boolean = false
                override var DEBUG_DS_RESOURCES: Boolean = false
                override var DEBUG_REPOSITORY: Boolean = false
                override var DEBUG_INJECTION: Boolean = false
                override var DEBUG_REFRESH: Boolean = false
                override var DEBUG_LOCATION: Boolean = false
                override var DEBUG_PELLATRO: Boolean = false
                override var DEBUG_NAVIGATION: Boolean = false
                override var DEBUG_CATALOG: Boolean = false
                override var DEBUG_PUSH: Boolean = false
                override var DEBUG_RSS: Boolean = false
                override var DEBUG_PLANNER: Boolean = false
                override var DEBUG_CHAT: Boolean = false
                override var DEBUG_QUESTIONS: Boolean = false
                override var DEBUG_MS: Boolean = false
                override var DEBUG_PLAN: Boolean = false
                override var DEBUG_ANNUAIRE: Boolean = false
                override var DEBUG_QUICKLAUNCH: Boolean = false
                override var DEBUG_SPLASHSCREEN: Boolean = false
                override var DEBUG_PLUGIN: Boolean = false
                override var DEBUG_CHECKIN: Boolean = false
                override var DEBUG_DYNA_PAGER: Boolean = false
                override var DEBUG_CLEAN_ALL: Boolean = false
                override var DEBUG_BADGE: Boolean = false
                /**
                 * The type of these properties is inferred as Boolean from the false initializer.
                 */
                override var DEBUG_PREFERENCES = false
                override var DEBUG_SAFETY = false
                override var DEBUG_COOKIE = false
                override var DEBUG_USE_PUBLIC_DIR = false
                override var DEBUG_SYNC_BINARY = false
                override var DEBUG_BOTTOM_NAV = false
                override var DEBUG_ACTION_GEN = false
                override var DEBUG_ONBOARDING: Boolean = false
                override var DEBUG_PERMISSION: Boolean = false
                override var DEBUG_GALNOVIO_WEBVIEW: Boolean = false
            }
        }
    }
}
