/*
 * Hosts the login screen: it puts a LoginFragment in the content frame and adds a legal-mentions
 * menu entry. The activity keeps a reference to that fragment, and back presses are routed through
 * it. Only when the fragment reports isLogin does the usual activity back behaviour run.
 */
package io.galnovio.player.login

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import io.galnovio.player.R
import com.galnovio.app.cgu.LegalMentionActivity
import io.galnovio.utils.base.GalnovioPlayerActivity
import io.galnovio.utils.replaceFragmentInActivity
import splitties.init.appCtx
import splitties.intents.ActivityIntentSpec
import splitties.intents.activityWithoutExtrasSpec

class LoginActivity: GalnovioPlayerActivity() {

    /**
     * Set in onCreate, so it is ready before onBackPressed reads it.
     */
    private lateinit var loginFragment: LoginFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player_login)

        // After recreation the fragment manager may already hold the fragment, so it is reused;
        // only when the lookup gives null is a new one made.
        loginFragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as
                LoginFragment?
                ?: LoginFragment.newInstance().also {
            // The new fragment is added to contentFrame so that later lookups find it.
            replaceFragmentInActivity(it, R.id.contentFrame)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.player_login, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Menu selections other than the legal entry fall through to the default handling.
            R.id.action_legal -> {
                launchLegalMention()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // When isLogin is false, the fragment gets the back press and the activity stays open.
        if (loginFragment.isLogin) {
            super.onBackPressed()
        } else {
            loginFragment.onBackPressed()
        }
    }

    private fun launchLegalMention() {
        // Built from the application context, but started through this activity.
        val intent = Intent(appCtx, LegalMentionActivity::class.java)
        startActivity(intent)
    }

    /**
     * Lets callers start this activity through the companion; Nothing marks that it takes no
     * extras.
     */
    companion object : ActivityIntentSpec<LoginActivity, Nothing> by activityWithoutExtrasSpec()
}
