/*
 * Base screen for logging in: it reads its entry parameters from the launching intent, takes an
 * authentication result as a numeric code plus response, and either reports the failure or carries
 * on to the next screen. A success from observeLogin, or a direct call with code 0 or 200, records
 * the session, accepts the terms, and fetches fresh data from the network. When that fetch
 * succeeds, the next screen is chosen from the private-section flag and the user's flags, and this
 * activity finishes. Every coroutine runs on the main thread under a job that is cancelled in
 * onDestroy.
 */
package io.galnovio.core.login

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import io.galnovio.core.R
import io.galnovio.core.activity.MyAccountActivity
import io.galnovio.core.base.BaseActivity
import io.galnovio.core.central.GalnovioCentralActivity
import io.galnovio.dataprovider.common.DataSource
import io.galnovio.domain.app.AppAuthenticateResponse
import io.galnovio.swizibase.network.Resource
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.Log
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

open class BaseAuthentActivity : BaseActivity(), CoroutineScope {

    /* Job */
    val job = SupervisorJob()
    /**
     * Dispatchers.Main lets launched blocks touch views and show messages directly. The supervisor
     * job stops one failing child from cancelling the others.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    var actionName: String? = null
        protected set
    var privateSection = false
        protected set
    var loginContent: String? = null
    var paramIdSection: Long = 0
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        actionName = intent.getStringExtra("PARAM_ACTION_GENERIQUE")
        loginContent = intent.getStringExtra("PARAM_LOGIN")
        privateSection = intent.getBooleanExtra("PARAM_ACTION_RUBRIQUE_PRIVEE", false)
        paramIdSection = intent.getLongExtra("PARAM_ID_SECTION", 0)
        if (privateSection) {
            intent.removeExtra("PARAM_ACTION_RUBRIQUE_PRIVEE")
            Toast.makeText(this, R.string.need_connected, Toast.LENGTH_SHORT).show()
        }
        // True if either the intent or a previous saved state marked the private section, so the
        // flag survives recreation once the extra is gone.
        privateSection = privateSection || savedInstanceState?.getBoolean("PARAM_ACTION_RUBRIQUE_PRIVEE", false) == true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("PARAM_ACTION_RUBRIQUE_PRIVEE", privateSection)
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    /**
     * Does nothing here; subclasses override it.
     */
    protected open fun refreshGUI(forceRefresh: Boolean) {

    }

    /**
     * Maps the resource to a code: SUCCESS becomes 0, while ERROR or a null value becomes 500. Any
     * other status, such as loading, is ignored, so the progress indicator stays visible.
     */
    val observeLogin: Observer<Resource<AppAuthenticateResponse>> = Observer {
        if (it?.status === Status.SUCCESS) {
            manageLoginResult(0, it.data)
        } else if (it == null || it.status === Status.ERROR) {
            manageLoginResult(500, it?.data)
        }
    }

    /**
     * Only codes above zero other than 200 are failures. For example, 500 from observeLogin falls
     * to the else case, showing login_error_other and logging ERROR="500". Codes 0, 200 and
     * negatives take the success path.
     */
    fun manageLoginResult(error: Int, aResult: AppAuthenticateResponse?) = launch {
        if (error > 0 && error != 200) { // Resultat != OK
            Log.e(LOG_TAG, "manageLoginResult - Error in userAuthenticate $error")
            when (error) {
                100 -> {
                    val map = hashMapOf("NO_CONNEXION" to "0")
                    analyticsLogger.recordEvent("EV_BAD_PASSWORD", map)
                    LoginCore.displayMessage(this@BaseAuthentActivity,  R.string.login_error_no_internet)
                }
                401 -> {
                    LoginCore.displayMessage(this@BaseAuthentActivity,  R.string.login_error_401)
                    analyticsLogger.recordEvent("EV_BAD_PASSWORD")
                }
                else -> {
                    LoginCore.displayMessage(this@BaseAuthentActivity, R.string.login_error_other)
                    val map = hashMapOf("ERROR" to error.toString())
                    analyticsLogger.recordEvent("EV_BAD_PASSWORD", map)
                }
            }
            // Progress is hidden only after the matching message has been displayed.
            LoginCore.hideProgress()
        } else {

            analyticsLogger.recordEvent("EV_SESSION")

            Log.d(LOG_TAG, "manageLoginResult - Result userAuthenticate sessionId=" + aResult?.sessionId)

            // Enregistrement du succes des CGU
            Log.d(LOG_TAG, "manageLoginResult - store user data ok")
            coreRepository.acceptCGU()

            Log.d(LOG_TAG, "manageLoginResult - on va récupérer les data")
            // clearCache forces a fresh network load for the newly logged-in user instead of
            // serving data cached before login.
            val loginData = coreRepository.getData(DataSource.NETWORK, clearCache = true)
            // This activity is the lifecycle owner, so no navigation happens if it is destroyed
            // before the data arrives; a loading status keeps the progress shown.
            loginData.observe(this@BaseAuthentActivity, Observer {
                if (it.status === Status.SUCCESS) {
                    refreshDatasource("After login", null)
                    LoginCore.hideProgress()

                    // Affichage du prochain écran
                    val intent = if (privateSection) {
                        GalnovioCentralActivity.getIntent(applicationContext, privateSection, paramIdSection)
                    } else {
                        when {
                            aResult?.user?.showSubscription == true -> {
                                MyAccountActivity.getIntentInterestCenter(this@BaseAuthentActivity)
                            }
                            aResult?.user?.changePassword == true -> {
                                MyAccountActivity.getIntentChangePwd(this@BaseAuthentActivity)
                            }
                            else -> {
                                GalnovioCentralActivity.getIntent(applicationContext, actionName)
                            }
                        }
                    }
                    // CLEAR_TOP removes activities above an existing instance of the target.
                    // finish then drops this login screen from the back stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                    finish()
                } else if (it.status === Status.ERROR) {
                    LoginCore.hideProgress()
                    LoginCore.displayMessage(this@BaseAuthentActivity, R.string.login_error_other)
                }
            })
        }
    }

    companion object {
        private val LOG_TAG = BaseAuthentActivity::class.java.simpleName
    }
}
