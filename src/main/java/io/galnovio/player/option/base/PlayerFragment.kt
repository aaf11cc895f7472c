/*
 * Base for the option screen fragments. It provides a background coroutine scope and reports
 * itself active only while added to an activity. It also builds player session messages from the
 * host activity's configuration. Both the session and the config are resolved through the host
 * GalnovioActivity's env and secret on every read, so they depend on the fragment being attached.
 */
package io.galnovio.player.option.base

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

abstract class PlayerFragment<T> : Fragment(),
    BaseView<T> {

    /**
     * A SupervisorJob keeps one failed coroutine in fragmentScope from cancelling the others.
     */
    private val parentJob = SupervisorJob()
    private val coroutineContext: CoroutineContext = Dispatchers.Default + parentJob
    protected val fragmentScope = CoroutineScope(coroutineContext)

    override val isActive
        get() = isAdded

    val lifecycleActivity get() = activity

    /**
     * Builds a new message on each read, copying login, session id and token from the config.
     */
    protected val playerSession get() = PlayerSessionMessage().apply {
        // Resolve the config once for all session fields
        val sessionConfig = config
        loginPlayer = sessionConfig.loginViewer
        sessionIDPlayer = sessionConfig.sessionIdViewer
        tokenPlayer = sessionConfig.tokenViewerJwt
    }

    /**
     * Only valid while attached: the non-null assertion throws when detached, and the cast throws
     * unless the host is a GalnovioActivity.
     */
    private val config: Config
        get() = Injection.providePlayerConfig(
            lifecycleActivity?.applicationContext!!,
            (lifecycleActivity as GalnovioActivity).env,
            (lifecycleActivity as GalnovioActivity).secret
        )
}
