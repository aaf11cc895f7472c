/*
 * Handles sign-in, external sign-in, password recovery and sign-out by wrapping a shared auth
 * repository obtained from Injection. The login calls return a MediatorLiveData that passes on the
 * repository's result. On success, they can first offer biometric enrolment through a dialog and a
 * prompt, then post that same result. A single progress dialog lives in object state: showProgress
 * overwrites the reference and hideProgress dismisses only the latest one. Sign-out observes user
 * info and the disconnect result on the caller's lifecycle, clears local data, then runs the
 * caller's finish callback.
 */
package io.galnovio.core.login

import android.app.Activity
import android.content.Context

import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import io.galnovio.dataprovider.common.request.AuthenticatedRequest
import com.galnovio.utils.GalnovioCorePreferences

import io.galnovio.core.R
import io.galnovio.core.login.simple.AzureAuthentUtils
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.app.auth.AppAuthRepositoryImpl
import io.galnovio.domain.app.AppAuthenticateResponse
import io.galnovio.domain.enums.FromNetworkEnum
import io.galnovio.swizibase.ds.DSModuleManager
import io.galnovio.swizibase.network.Resource
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.Log
import io.galnovio.utils.extensions.hideKeyboard

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.jetbrains.anko.alert

object LoginCore {

    /**
     * This is the only dialog hideProgress can dismiss. showProgress replaces it without
     * dismissing the old one, so the login paths hide before showing again.
     */
    private var progressDialog: AlertDialog? = null

    /**
     * This is resolved once, when the object is first initialised. If it is null, the login calls
     * return a mediator with no source, which never emits, and recovery and password change return
     * null.
     */
    private var appAuthRepository: AppAuthRepositoryImpl? = Injection.provideAppAuthRepository()
    private val LOG_TAG = LoginCore::class.java.simpleName


    /**
     * Builds and shows the dialog at once, and the OK button only closes it. The returned dialog
     * lets the caller dismiss it early.
     */
    fun displayMessage(aCtx: Context, message: Int) : AlertDialog{
        val dialog = AlertDialog.Builder(aCtx)
            .setMessage(aCtx.getString(message))
            .setPositiveButton(android.R.string.ok) { _, _ -> }.show()
        return dialog
    }

    /**
     * The dialog cannot be cancelled, so it stays up until hideProgress runs. It must be shown on
     * the main thread, which is why the login paths wrap it in withContext(Dispatchers.Main).
     */
    fun showProgress(context: Context) {
        progressDialog = AlertDialog.Builder(context)
            .setCancelable(false)
            .setMessage(context.getString(R.string.login_in_progress))
            .setView(R.layout.spinner)
            .create().apply {
                show()
            }
    }

    fun hideProgress() = progressDialog?.dismiss()

    /**
     * Progress is shown only when an activity is given. Biometric enrolment is offered only when
     * useBiometric is true and an activity is present, because the prompt needs a
     * FragmentActivity. This method never hides the progress dialog, so the observer of the
     * returned LiveData must call hideProgress.
     */
    suspend fun externalAuthent(
        context: Context,
        activity: FragmentActivity? = null,
        appId: Long,
        type: FromNetworkEnum,
        token: String,
        secretToken : String,
        login:String,
        useBiometric: Boolean = false

    ): LiveData<Resource<AppAuthenticateResponse>>? {

        if (activity != null) {
            // Dismisses any earlier progress dialog so that it is not left orphaned when the
            // reference is replaced below.
            LoginCore.hideProgress()
            withContext(Dispatchers.Main) {
                showProgress(context)
            }
        }
        val resource: MediatorLiveData<Resource<AppAuthenticateResponse>> = MediatorLiveData()
        // A MediatorLiveData observes its sources only while it has an active observer, so no
        // result flows until the caller observes the returned value. Any status other than success
        // is passed straight through.
        appAuthRepository?.userExternalSubscribe(type, token, secretToken, login)?.also {
            resource.addSource(it) { authResult ->
                if (authResult.status == Status.SUCCESS) {
                    // With biometrics, posting the result is delayed until the user answers the
                    // dialogs in checkBiometric.
                    if (useBiometric && activity != null) {
                        checkBiometric(context, activity, appId, resource, authResult)
                    } else {
                        resource.postValue(authResult)
                    }
                } else {
                    resource.postValue(authResult)
                }
            }
        }
        return resource
    }

    /**
     * Public entry point: it dismisses any current progress dialog on the main thread, shows a new
     * one if withDialog is set, then hands off to the private overload.
     */
    suspend fun authent(
        context : Context,
        activity: FragmentActivity,
        appId: Long,
        login: String,
        password: String,
        withDialog: Boolean,
        useBiometric : Boolean = false
    ): LiveData<Resource<AppAuthenticateResponse>>? {
        withContext(Dispatchers.Main) {
            hideProgress()
            if (withDialog) {
                showProgress(context)
            }
        }
        // Calls the private overload, which has the same parameters minus withDialog.
        return authent(context, activity, appId, login, password, useBiometric)
    }

    private suspend fun authent(
        context : Context,
        activity: FragmentActivity,
        appId: Long,
        login: String,
        password: String,
        useBiometric: Boolean = false
    ): LiveData<Resource<AppAuthenticateResponse>>? {
        // Hides the soft keyboard before the request so it does not cover the progress dialog or
        // later prompts.
        activity.hideKeyboard()
        val resource: MediatorLiveData<Resource<AppAuthenticateResponse>> = MediatorLiveData()
        appAuthRepository?.authenticate(login, password)?.also {
            resource.addSource(it) { result ->
                if (result.status == Status.SUCCESS) {
                    // Only useBiometric is checked, because activity cannot be null in this
                    // overload.
                    if (useBiometric) {
                        checkBiometric(context, activity, appId, resource, result)
                    } else {
                        resource.postValue(result)
                    }
                } else {
                    resource.postValue(result)
                }
            }
        }
        return resource
    }

    /**
     * Each branch ends by posting the original authResult exactly once, either at once or after
     * the user answers a dialog or the prompt. The mediator therefore always completes with the
     * same success result whatever the biometric outcome. A canAuthenticate code that matches no
     * other branch posts it at once.
     */
    private fun checkBiometric(
        context : Context,
        fragmentActivity: FragmentActivity,
        appId : Long,
        mediatorLiveData: MediatorLiveData<Resource<AppAuthenticateResponse>>,
        authResult: Resource<AppAuthenticateResponse>
    ) {
        val biometricManager = BiometricManager.from(context)
        // The argument-free canAuthenticate is used, so the result reflects the library's default
        // authenticator set.
        when (biometricManager.canAuthenticate()) {
            BiometricManager.BIOMETRIC_SUCCESS -> {

                // Asks first. OK starts the system prompt through activateBiometric, and Cancel
                // posts the result unchanged. The alert cannot be dismissed, so one of the two
                // buttons always leads to a post.
                context.alert {
                    message = context.getString(R.string.login_biometric_activate_ask_message)
                    title = context.getString(R.string.login_biometric_activate_ask_title)
                    isCancelable = false
                    positiveButton(android.R.string.ok) {
                        activateBiometric(context, fragmentActivity, appId, mediatorLiveData, authResult)
                    }
                    negativeButton(android.R.string.cancel) {
                        mediatorLiveData.postValue(authResult)
                    }
                }.show()
            }
            // Hardware exists but cannot be used right now. The user is told, and the result is
            // posted once OK is pressed.
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                context.alert {
                    message = context.getString(R.string.login_biometric_activate_ask_can_activate_message)
                    title = context.getString(R.string.login_biometric_activate_ask_can_activate_title)
                    isCancelable = false
                    positiveButton(android.R.string.ok) {
                        mediatorLiveData.postValue(authResult)
                    }

                }.show()
            }
            // No biometric is enrolled, so enrolment is skipped without asking and the result is
            // posted at once.
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                mediatorLiveData.postValue(authResult)
            }
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                /**
                 * Just in case...
                 */
                mediatorLiveData.postValue(authResult)
            }
            else -> {
                mediatorLiveData.postValue(authResult)
            }
        }
    }

    /**
     * The "biometric" flag is stored through GalnovioCorePreferences built with appId. It becomes
     * true only when the prompt succeeds and false on any error or failure. Each callback then
     * posts the original login result unchanged.
     */
    fun activateBiometric(
        context: Context,
        fragmentActivity: FragmentActivity,
        appId: Long,
        mediatorLiveData: MediatorLiveData<Resource<AppAuthenticateResponse>>,
        authResult: Resource<AppAuthenticateResponse>
    ) {

        // The main executor makes the callbacks below run on the main thread.
        val executor = ContextCompat.getMainExecutor(context)
        val biometricPrefs = GalnovioCorePreferences(context, appId)
        val biometricPrompt = BiometricPrompt(fragmentActivity,
            executor, object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    // Tapping the prompt's negative button also ends here, so choosing cancel
                    // stores false.
                    biometricPrefs.setPreference(context, "biometric", false )
                    mediatorLiveData.postValue(authResult)
                }

                override fun onAuthenticationSucceeded(
                    result: BiometricPrompt.AuthenticationResult
                ) {
                    super.onAuthenticationSucceeded(result)
                    biometricPrefs.setPreference(context, "biometric", true)
                    mediatorLiveData.postValue(authResult)
                }

                // Stores false and passes the login result on, the same as an error.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    biometricPrefs.setPreference(context, "biometric", false)
                    mediatorLiveData.postValue(authResult)
                }
            })

        // PromptInfo needs negative button text unless device credentials are allowed, and build
        // would throw without it.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(context.getString(R.string.login_biometric_waiting_title))
            .setSubtitle(context.getString(R.string.login_biometric_waiting_message))
            .setNegativeButtonText(context.getString(R.string.login_biometric_waiting_cancel))
            .build()

        biometricPrompt.authenticate(promptInfo)
    }


    /**
     * The progress dialog is shown before the repository is checked, and the caller must hide it
     * once the returned LiveData reports. The result is null when no repository was injected.
     */
    suspend fun lostPassword(aCtx: Activity, login: String, withDialog: Boolean): LiveData<Resource<Boolean>>? {

        if (withDialog) {
            LoginCore.showProgress(aCtx)
        }

        return appAuthRepository?.forgotPassword(login)
    }

    /**
     * Follows the same flow as lostPassword: optional progress, then the repository's LiveData for
     * the login, new password and code, or null.
     */
    suspend fun changePass(
        aCtx: Activity,
        login: String,
        newPass: String,
        code: String,
        withDialog: Boolean
    ): LiveData<Resource<Boolean>>? {
        if (withDialog) {
            LoginCore.showProgress(aCtx)
        }
        return appAuthRepository?.changePass(login, newPass, code)
    }

    /**
     * finishCentral is forwarded unchanged to the repository's disconnect. If no login is stored,
     * finish runs at once and nothing is cleared.
     */
    suspend fun disconnect(
            activity: Activity,
            finishCentral : Boolean = true, finish: () -> Unit)
    {
        val config = Injection.requireAppConfig()
        if(config.login == null){
            finish()
            Log.d(LOG_TAG, "on se déconnecte, on quitte l'application-2")
        } else {
            (activity as LifecycleOwner).also {
                Injection.provideAppAuthRepository()?.getUserInfo()?.observe(it, {
                    if(it.status == Status.SUCCESS){
                        val user = it.data
                        if(user?.fromNetwork == FromNetworkEnum.AZURE_AD.value){
                            val prov = Injection.provideQuickDataAccess()
                            val appStrKt = prov.getApplicationStructureKt()
                            if(appStrKt?.azureConfig != null){
                                AzureAuthentUtils(activity, appStrKt.azureConfig!!).logoutFromAzure()
                            } else {
                                Log.e(false, LOG_TAG, "Aucune config azure pour faire la déconnection utilisateur...")
                            }

                        }
                    } else {
                        Log.e(false, LOG_TAG, "Aucune donnée utilisateur...")
                    }
                })
            }
            // Local module data is cleared straight away, before the server has answered the
            // disconnect.
            DSModuleManager.cleanLocalData()
            val authentRequest = AuthenticatedRequest()
            authentRequest.login = config.login ?: ""
            // The login cache directory is resolved from config now, then deleted inside the
            // disconnect observer.
            val loginCache = Injection.provideLoginAppDirectory(config)

            // Takes a fresh repository from Injection here instead of the cached appAuthRepository
            // field.
            Injection.provideAppAuthRepository()?.also { appAuthRepository ->
                appAuthRepository.disconnect(config.login ?: "", finishCentral)?.also {
                    (activity as LifecycleOwner).also { owner ->
                        it.observe(owner) {

                            Log.d(LOG_TAG, "on se déconnecte, on quitte l'application")

                            val dataAccess = Injection.provideQuickDataAccess()
                            Log.e(LOG_TAG, "on nettoye la session, on doit faire quelques choses ???? ")
                            // The observer has no status check, so user data and the login cache
                            // are cleared on every emission, whatever its status.
                            dataAccess.clearUserData()
                            loginCache.deleteRecursively()

                            // Deletes the project's public push events in the background. finish
                            // does not wait for this to complete.
                            GlobalScope.launch(Dispatchers.IO) {
                                val eventDataBase =  Injection.provideEventDB(activity)
                                val eventDao = eventDataBase.eventModel()
                                eventDao.deletePublicPush(Injection.requireAppConfig().projectId)
                            }

                            Log.d(LOG_TAG, "on se déconnecte, on cache la dialog")

                            // Blocks the observer's thread, the main thread for LiveData, for 500
                            // ms before finish is called.
                            Thread.sleep(500)
                            Log.d(LOG_TAG, "on se déconnecte, on relance l'activité")

                            finish()
                        }
                    }

                }
            }
        }
    }

}
