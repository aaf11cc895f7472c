package io.galnovio.core.login

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import io.galnovio.core.R
import io.galnovio.core.login.simple.AuthentSimpleFragment

@AndroidEntryPoint
class AuthentificationActivity : Hilt_AuthentificationActivity() {


    private var authentFramgent : AuthentSimpleFragment? = null

    private var backButton : View? = null

	override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_authent)

        // The query is optional. A missing extra or missing extras leave it null.
        val extras = intent.extras
        var query : String? = null
        if (extras != null)
            query = extras.getString(AuthentRouter.PARAM_QUERY_LOGIN)

        //On gère le bouton back comme si on était sur une "hiérarchie" active ( On pourrait aussi utiliser home)
        backButton = findViewById(R.id.buttonBack)
        // The fragment needs this activity before it is added, because results and refreshes are
        // forwarded to it.
        authentFramgent = AuthentSimpleFragment(query)
        authentFramgent!!.setAuthentActivity(this)

        val ft = supportFragmentManager.beginTransaction()
                .replace(R.id.containerAuthent, authentFramgent!!)
        ft.commit()

        //Cache le Home ( on a plus de racine dans cette activité)
        findViewById<View>(R.id.buttonHome)?.let {
            it.visibility = View.GONE
        }

        backButton?.visibility = View.VISIBLE
        // Back is shown and Home is hidden, so leaving this screen only returns to the caller.
        backButton?.setOnClickListener { onBackPressed() }
        setToolbarTitle(getString(R.string.title_identification))

        //Font Replace
        initReplaceFonts(baseView)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        // Handle item selection
        when (item.itemId) {
            // Quand on appuie sur le bouton "UP" de la navigation
            android.R.id.home -> {
                onBackPressed()
                return true

            }
            else -> return super.onOptionsItemSelected(item)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        // Results come back to the activity, so they are forwarded for the fragment to handle.
        authentFramgent?.onCustomActivityResult(requestCode, resultCode, data)
    }

    override fun refreshGUI(forceRefresh: Boolean)
    {
        super.refreshGUI(forceRefresh)
        // This is null-safe in case refreshGUI is called before onCreate has built the fragment.
        authentFramgent?.refreshGUI()
    }


}
