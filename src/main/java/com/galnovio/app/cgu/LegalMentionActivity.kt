/*
 * Shows the legal-mention text. It sets up a toolbar whose back button closes the screen, records
 * a view event, then watches the CGU string from the repository. Each usable emission is shown in
 * a new WebViewFragment inside the container.
 */
package com.galnovio.app.cgu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import dagger.hilt.android.AndroidEntryPoint
import io.galnovio.core.R
import io.galnovio.core.fragment.generic.WebViewFragment
import io.galnovio.swizibase.network.Resource
import io.galnovio.swizibase.network.Status

@AndroidEntryPoint
class LegalMentionActivity : Hilt_LegalMentionActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_legal)
        setToolbarTitle(getString(R.string.info))
        findViewById<View>(R.id.buttonHome)?.visibility = View.GONE
        buttonBack?.visibility = View.VISIBLE
        buttonBack?.setOnClickListener { finish() }
        val fb = analyticsLogger
        fb.recordView(listOf("SCR_LEGAL_MENTION"))
        coreRepository.retrieveCGU().observe(this,
            Observer<Resource<String>> { resource ->
                val stringResource = resource.data
                // Any emission that is not an error and carries data is shown, loading ones
                // included; null data or an error leaves the current content in place.
                if (stringResource != null && resource.status != Status.ERROR) {
                    val fragment = WebViewFragment.getFragment(stringResource, getString(R.string.info))
                    // commit() throws once state is saved, so an update arriving then is dropped,
                    // not postponed.
                    if (!supportFragmentManager.isStateSaved) supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
                }
            })
    }

    companion object {
        /**
         * Plain explicit intent with no extras.
         */
        fun getIntent(ctx: Context): Intent {
            return Intent(ctx, LegalMentionActivity::class.java)
        }
    }
}
