/*
 * Base contract for social modules that ModuleLoader.getSocialModules finds. Each supplies a name,
 * an action manager, an enabled check and a start routine, and can provide a view and handle
 * activity results. An AuthListener, null by default, can be set to receive the token and user id
 * on successful authentication.
 */
package io.galnovio.utils.base.modules

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View

abstract class SocialModuleGalnovio {

    abstract val name: String

    abstract val actionManager: ModuleActionManager

    open fun getView(layoutInflater: LayoutInflater): View? {
        return null
    }

    abstract fun isEnabled(ctx: Context?): Boolean

    abstract fun start(aContext: Context?, data: ModuleData?)

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    var listener: AuthListener? = null

    interface AuthListener {
        fun authSuccess(token: String, userId: String)
    }
}
