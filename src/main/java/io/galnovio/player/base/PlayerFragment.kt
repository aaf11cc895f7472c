/*
 * Base fragment for player screens. It gives subclasses a coroutine scope on the Default
 * dispatcher and builds a player session message from the player config. isActive follows isAdded.
 * The config is reached through the hosting activity, so reading playerSession requires the
 * fragment to be attached to a GalnovioActivity.
 */
package io.galnovio.player.base

import androidx.fragment.app.Fragment
import io.galnovio.dataprovider.Config
import io.galnovio.dataprovider.Injection
import io.galnovio.utils.base.BaseView
import io.galnovio.utils.base.GalnovioActivity
import io.galnovio.utils.event.message.model.PlayerSessionMessage
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

abstract class PlayerFragment<T> : Fragment(), BaseView<T> {

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling its siblings in
     * fragmentScope.
     */
    private val parentJob = SupervisorJob()
    private val coroutineContext: CoroutineContext = Dispatchers.Default + parentJob

    val fragmentScope = CoroutineScope(coroutineContext)

    val lifecycleActivity get() = activity

    override val isActive: Boolean
        get() = isAdded


    protected val playerSession: PlayerSessionMessage
        get() {
            // A new message is built on every read, copying login, session id and token from the
            // config fetched at that moment.
            val message = PlayerSessionMessage()
            val config = getConfig()
            message.loginPlayer = config.loginViewer
            message.sessionIDPlayer = config.sessionIdViewer
            message.tokenPlayer = config.tokenViewerJwt
            return message
        }

    /**
     * Throws when the fragment is detached, or when its activity is not a GalnovioActivity.
     */
    private fun getConfig(): Config {
        return Injection.providePlayerConfig(
            lifecycleActivity?.applicationContext!!,
            (lifecycleActivity as GalnovioActivity).env,
            (lifecycleActivity as GalnovioActivity).secret
        )
    }
}
