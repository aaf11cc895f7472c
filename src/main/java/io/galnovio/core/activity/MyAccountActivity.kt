/*
 * Hosts one of three account screens in a single container, chosen by an int extra that the
 * companion's factory methods write. onCreate sets the toolbar title for the chosen screen, places
 * the matching fragment in containerAccount and keeps a reference to it. onActivityResult forwards
 * results to that fragment. The back button and the toolbar home item both go through
 * onBackPressed.
 */
package io.galnovio.core.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import io.galnovio.core.R
import io.galnovio.core.base.BaseFragment
import io.galnovio.core.fragment.interest.InterestCenterFragment
import io.galnovio.core.fragment.myaccount.dynamic.MyAccountDynamicFragment
import io.galnovio.core.login.changepwd.ChangePwdFragment

/**
 * With the Hilt Gradle plugin, the generated Hilt_MyAccountActivity is the superclass that
 * performs injection for this entry point.
 */
@AndroidEntryPoint
class MyAccountActivity : Hilt_MyAccountActivity() {

    private lateinit var backButton: View
    private lateinit var homeButton: View
    /**
     * Holds the fragment placed in onCreate so onActivityResult can reach it. It stays null only
     * if the when below yields null.
     */
    private var accountFragment: BaseFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_my_account)

        backButton = findViewById(R.id.buttonBack)
        homeButton = findViewById(R.id.buttonHome)

        homeButton.visibility = View.GONE
        backButton.visibility = View.VISIBLE
        backButton.setOnClickListener { onBackPressed() }


        // A missing or unknown value takes the else branch. For example, 7 shows
        // MyAccountDynamicFragment, just like VAL_TYPE_LOGIN.
        val type = intent.getIntExtra(PARAM_TYPE_SCREEN, VAL_TYPE_LOGIN)

        val aFragment: BaseFragment? = when (type) {
            VAL_TYPE_CHANGE_PASSWORD -> {
                setToolbarTitle(getString(R.string.login_change_pwd_title))
                ChangePwdFragment.getFragment()
            }
            VAL_TYPE_INTEREST_CENTER -> {
                // The title prefers the application's subscriptionDef. If the application or that
                // field is null, the title falls back to the login_interest string.
                val subscriptionDef = databaseAccess.getApplication()?.subscriptionDef
                setToolbarTitle(subscriptionDef ?: getString(R.string.login_interest))
                InterestCenterFragment.getFragment()
            }
            else -> {
               setToolbarTitle(getString(R.string.menu_mon_compte))
                MyAccountDynamicFragment.getFragment()
            }
        }

        this.accountFragment = aFragment

        // replace clears whatever is already in containerAccount, so the container holds a single
        // account fragment.
        if (aFragment != null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.containerAccount, aFragment)
                .commit()
        }

        initReplaceFonts(baseView)
    }

    /**
     * The toolbar's up item acts the same as the on-screen back button. Other items go to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Si nous avons cliqué sur le bouton retour
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so the hosted fragment also receives results that are delivered to this
        // activity.
        accountFragment?.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        private val LOG_TAG = MyAccountActivity::class.java.simpleName

        private const val PARAM_TYPE_SCREEN = "PARAM_TYPE_SCREEN"

        /**
         * VAL_TYPE_LOGIN has no branch of its own in onCreate. It is served by the else branch.
         */
        private const val VAL_TYPE_LOGIN = 0
        private const val VAL_TYPE_CHANGE_PASSWORD = 1
        private const val VAL_TYPE_INTEREST_CENTER = 2


        // ********** INTENT *********


        fun getIntent(aContext: Context): Intent {
            val intent = Intent(aContext, MyAccountActivity::class.java)
            intent.putExtra(PARAM_TYPE_SCREEN, VAL_TYPE_LOGIN)
            return intent
        }
        fun getIntentChangePwd(aContext: Context): Intent {
            val intent = Intent(aContext, MyAccountActivity::class.java)
            intent.putExtra(PARAM_TYPE_SCREEN, VAL_TYPE_CHANGE_PASSWORD)
            return intent
        }
        fun getIntentInterestCenter(aContext: Context): Intent {
            val intent = Intent(aContext, MyAccountActivity::class.java)
            intent.putExtra(PARAM_TYPE_SCREEN, VAL_TYPE_INTEREST_CENTER)
            return intent
        }
    }

}
