/*
 * Shows the privacy policy. The screen has a back button that closes it, records its own analytics
 * view name, and watches the policy string from the repository. It renders each usable emission in
 * a WebViewFragment that replaces the container's content.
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
class PrivacyPolicyModificationActivity : Hilt_PrivacyPolicyModificationActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_legal)
        setToolbarTitle(getString(R.string.privacyPolicy))
        findViewById<View>(R.id.buttonHome)?.visibility = View.GONE
        buttonBack?.visibility = View.VISIBLE
        buttonBack?.setOnClickListener { finish() }
        val fb = analyticsLogger
        fb.recordView(listOf("SCR_PRIVACY_POLICY"))
        // The LiveData is bound to this activity's lifecycle, so emissions stop once the activity
        // is destroyed.
        coreRepository.retrievePrivacyPolicy().observe(this,
            Observer<Resource<String>> { resource ->
                val stringResource = resource.data
                // An emission shows only with non-null data and a non-error status; otherwise the
                // fragment already shown stays.
                if (stringResource != null && resource.status != Status.ERROR) {
                    val fragment = WebViewFragment.getFragment(stringResource, getString(R.string.info))
                    // An update that arrives after state is saved is skipped, because committing
                    // then would throw.
                    if (!supportFragmentManager.isStateSaved) supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
                }
            })
    }

    companion object {
        /**
         * No extras are needed; everything comes from the repository.
         */
        fun getIntent(ctx: Context): Intent {
            return Intent(ctx, PrivacyPolicyModificationActivity::class.java)
        }
    }
}
