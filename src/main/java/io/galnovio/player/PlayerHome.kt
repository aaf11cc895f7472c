/*
 * Startup routing activity. It loads the player config built from the activity's env and secret.
 * When both a viewer login and a JWT token are present it opens the player home; otherwise it
 * opens the login screen. In both cases it finishes itself, so Back does not return to it.
 */
package io.galnovio.player

import android.content.Intent
import android.os.Bundle
import io.galnovio.dataprovider.Injection
import io.galnovio.player.home.PlayerMainActivity
import io.galnovio.player.login.LoginActivity
import io.galnovio.utils.base.GalnovioActivity
import io.galnovio.utils.config.IConfig
import splitties.bundle.BundleSpec
import splitties.intents.activitySpec

class PlayerHome : GalnovioActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player_home)
        val config = Injection.providePlayerConfig(this, env, secret)
        if (isConnected(config)) {
            goToHomePlayer()
        } else {
            goToLogin()
        }
    }

    private fun isConnected(config: IConfig?): Boolean {
        // A null config, a missing login or a missing token all count as not connected.
        return config?.loginViewer != null && config.tokenViewerJwt != null
    }

    /**
     * Go to login player
     */
    private fun goToLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
        finish()
    }

    private fun goToHomePlayer() {
        startActivity(PlayerMainActivity.newIntent(this))
        finish()
    }

    object ExtrasSpec : BundleSpec()

    companion object {
        /**
         * Exposes a splitties activity spec for launching PlayerHome; ExtrasSpec declares no
         * extras.
         */
        val extra = activitySpec<PlayerHome, ExtrasSpec>(ExtrasSpec)
    }
}
