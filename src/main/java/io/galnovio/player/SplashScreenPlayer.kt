/*
 * Player splash activity that only inflates its splash layout and holds no logic or navigation of
 * its own.
 */
package io.galnovio.player

import android.os.Bundle
import io.galnovio.utils.base.GalnovioPlayerActivity

class SplashScreenPlayer : GalnovioPlayerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash_screen_player)
    }
}
