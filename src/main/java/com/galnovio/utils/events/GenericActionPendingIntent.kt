/*
 * Declares a contract for building an Intent for a generic action from project, app and optional
 * space ids, and for launching that action. The outer class only groups it.
 */
package com.galnovio.utils.events

import android.content.Context
import android.content.Intent

class GenericActionPendingIntent {

    interface GenericActionPendingIntentBuilder {
        /**
         * Generification du build
         */
        fun build(aContext: Context?, projectId: Long, aAppId: Long, aSpaceId: Long? = null, actionGenerique: String?, title: String?, message: String?): Intent

        /**
         * Generification du traitement
         */
        fun launchAction(aContext: Context?, appId: Long, actionGenerique: String)
    }

}
