/*
 * Signs the user in to Azure AD through MSAL in multiple-account mode and keeps the resulting
 * token fresh. launchAuthentUI writes an MSAL JSON configuration built from AzureConfig into a
 * temp file, creates the client application asynchronously, stores it in authAzure and then starts
 * an interactive token request. refreshToken and logoutFromAzure work on that stored application,
 * so they do nothing until a launch has created it. Tokens reach the caller through azureADMgt,
 * whose flag is true for silent results and false for interactive ones, while interactive failures
 * and cancellations started by launchAuthentUI go to cancelAzure.
 */
package io.galnovio.core.login.simple

import android.app.Activity
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.PublicClientApplication
import com.microsoft.identity.client.SilentAuthenticationCallback
import com.microsoft.identity.client.exception.MsalClientException
import com.microsoft.identity.client.exception.MsalException
import com.microsoft.identity.client.exception.MsalServiceException
import com.microsoft.identity.client.exception.MsalUiRequiredException
import io.galnovio.domain.app.structure.AzureConfig
import io.galnovio.utils.Log
import java.io.File

/**
 * The activity is used both as the context for creating the client application and as the host of
 * the interactive sign-in screen.
 */
class AzureAuthentUtils(val activity: Activity, private val confAzure: AzureConfig) {

    /**
     * Set only in onCreated; while it is null, refreshToken and logoutFromAzure skip all their
     * work and call no callback.
     */
    private var authAzure: IMultipleAccountPublicClientApplication? = null
    /**
     * The same two Graph permissions are requested on every interactive and silent acquisition, so
     * tokens from either path carry the same scopes.
     */
    val SCOPES = arrayOf("https://graph.microsoft.com/User.Read", "https://graph.microsoft.com/Calendars.ReadWrite")

    /**
     * @param azureADMgt callback
     *
     * Launch the UI to auth to azure
     */
    fun launchAuthentUI(
        azureADMgt: ((Boolean, IAuthenticationResult) -> Unit)? = null,
        cancelAzure: (() -> Unit)? = null
    ) {
        val azureClientId = confAzure.clientId
        val azureTenantId = confAzure.tenant
        val appId = activity.packageName
        val azureHashKeyStore = confAzure.hashKeystore

        // Each missing setting is logged and the method returns before any MSAL call, so neither
        // azureADMgt nor cancelAzure is invoked in these cases.
        if (azureClientId == null) {
            Log.e(LOG_TAG, "authentWithAzure : No clientId configured")
            return
        }
        if (azureTenantId == null) {
            Log.e(LOG_TAG, "authentWithAzure : No tenantId configured")
            return
        }
        if (azureHashKeyStore == null) {
            Log.e(LOG_TAG, "authentWithAzure : No hashKeystore configured")
            return
        }

        // The redirect URI written into the file is built from the package name and the keystore
        // hash, so both must match the app registration for sign-in to complete.
        val conf = generateFile(
                clientId = azureClientId,
                tenantId = azureTenantId,
                appId = appId,
                hashKeyStore = azureHashKeyStore
        )

        // Creation is asynchronous: launchAuthentUI returns before the listener runs, and the
        // token request only starts inside onCreated.
        PublicClientApplication.createMultipleAccountPublicClientApplication(
                activity,
                conf,
                object : IPublicClientApplication.IMultipleAccountApplicationCreatedListener {
                    override fun onCreated(application: IMultipleAccountPublicClientApplication?) {
                        authAzure = application
                        // If the listener receives a null application, authAzure becomes null and
                        // no token request or callback follows.
                        authAzure?.acquireToken(
                                this@AzureAuthentUtils.activity,
                                SCOPES,
                                getAuthInteractiveCallback(azureADMgt, cancelAzure)
                        )
                    }

                    // A creation failure is logged and reported to the caller through cancelAzure.
                    override fun onError(exception: MsalException?) {
                        Log.e(LOG_TAG, exception?.message)
                        cancelAzure?.invoke()
                    }
                }
        )

    }

    /**
     * @param azureADMgt callback
     *
     * Refresh azure token
     */
    fun refreshToken(azureADMgt: ((Boolean, IAuthenticationResult) -> Unit)? = null) {
        // The silent refresh uses whichever account MSAL lists first; any other cached accounts
        // are ignored.
        authAzure?.run {
            getAccounts(
                    object :
                            IPublicClientApplication.LoadAccountsCallback {
                        override fun onError(exception: MsalException?) {
                            Log.e(LOG_TAG, exception?.message)
                        }

                        override fun onTaskCompleted(result: MutableList<IAccount>?) {
                            // A failed or empty account lookup only logs, and azureADMgt is not
                            // called.
                            if (result.isNullOrEmpty()) {
                                Log.e(LOG_TAG, "no accounts")
                                return
                            }
                            // The authority recorded on the account is passed, so the silent
                            // request goes to the same authority that account came from.
                            authAzure?.acquireTokenSilentAsync(
                                    SCOPES,
                                    result[0],
                                    result[0].authority,
                                    getAuthSilentCallback(azureADMgt)
                            )
                        }
                    }
            )
        }
    }

    /**
     * logout from azure (remove all account)
     */
    fun logoutFromAzure() {
        authAzure?.getAccounts(
                object : IPublicClientApplication.LoadAccountsCallback {
                    override fun onError(exception: MsalException?) {
                        Log.e(LOG_TAG, exception?.message)
                    }

                    override fun onTaskCompleted(accounts: MutableList<IAccount>?) {
                        // Every cached account is removed one at a time with no completion
                        // callback, so the caller gets no signal when logout has finished.
                        accounts?.forEach { authAzure?.removeAccount(it) }
                    }
                }
        )
    }

    /**
     * Silent callback when we refresh the token
     */
    private fun getAuthSilentCallback(
        azureADMgt: ((Boolean, IAuthenticationResult) -> Unit)? = null
    ): SilentAuthenticationCallback {
        // Returning an AuthenticationCallback as a SilentAuthenticationCallback compiles because
        // MSAL's AuthenticationCallback extends SilentAuthenticationCallback and adds onCancel.
        return object : AuthenticationCallback {
            override fun onSuccess(authenticationResult: IAuthenticationResult?) {
                Log.d(LOG_TAG, "Successfully silent authenticated")
                // A null result is only logged; azureADMgt is not called.
                if (authenticationResult != null) {
                    azureADMgt?.invoke(true, authenticationResult)
                } else {
                    // TODO: error
                    Log.e(LOG_TAG, "Error when interactive auth AZURE_AD")
                }
            }

            override fun onError(exception: MsalException?) {
                /* Failed to acquireToken */
                Log.d(LOG_TAG, "Authentication failed: $exception")
                // The when only picks a log message; no branch changes the fallback that follows.
                when (exception) {
                    is MsalClientException -> {
                        Log.e(LOG_TAG, exception.message)
                        /* Exception inside MSAL, more info inside the exception */
                    }
                    is MsalServiceException -> {
                        Log.e(LOG_TAG, exception.message)
                        /* Exception when communicating with the STS, likely config issue */
                    }
                    is MsalUiRequiredException -> {
                        Log.e(LOG_TAG, exception.message)
                        /* Tokens expired or no session, retry with interactive */
                    }
                }
                // Any failed silent refresh falls back to an interactive request built without
                // cancelAzure, so its success reaches azureADMgt with false, while its failures
                // and cancellations are only logged.
                authAzure?.acquireToken(
                        activity,
                        SCOPES,
                        getAuthInteractiveCallback(azureADMgt)
                )
            }

            /**
             * Only logs; azureADMgt is not called.
             */
            override fun onCancel() {
                /* User cancelled the authentication */
                Log.d(LOG_TAG, "User cancelled login.")
                //TODO: launch login page
            }
        }
    }

    /**
     * Interactive callback when we first auth to azure
     */
    private fun getAuthInteractiveCallback(
        azureADMgt: ((Boolean, IAuthenticationResult) -> Unit)? = null,
        cancelAzure: (() -> Unit)? = null
    ): AuthenticationCallback {

        return object : AuthenticationCallback {

            override fun onSuccess(authenticationResult: IAuthenticationResult?) {
                Log.d(LOG_TAG, "Successfully authenticated")
                // A null result is only logged, and cancelAzure is not called, so the caller
                // receives neither callback.
                if (authenticationResult != null) {
                    azureADMgt?.invoke(false, authenticationResult)
                } else {
                    // TODO: error
                    Log.e(LOG_TAG, "Error when interactive auth AZURE_AD")
                }

            }

            override fun onError(exception: MsalException?) {
                /* Failed to acquireToken */
                Log.d(LOG_TAG, "Authentication failed: $exception")
                // Other exception types, MsalUiRequiredException among them, are only logged by
                // the debug line above; every failure is reported to the caller through cancelAzure.
                when (exception) {
                    is MsalClientException -> {
                        Log.e(LOG_TAG, exception.message)
                        /* Exception inside MSAL, more info inside the exception */
                    }
                    is MsalServiceException -> {
                        Log.e(LOG_TAG, exception.message)
                        /* Exception when communicating with the STS, likely config issue */
                    }
                }
                cancelAzure?.invoke()
            }

            override fun onCancel() {
                /* User cancelled the authentication */
                Log.d(LOG_TAG, "User cancelled login.")
                // Cancellation is reported back to the caller the same way as errors.
                cancelAzure?.invoke()
            }
        }
    }


    companion object {
        const val LOG_TAG = "AzureAuthentUtils"
        /**
         * Builds the MSAL configuration as one JSON string with the four arguments inserted
         * verbatim: multiple-account mode, the default browser user agent, no broker redirect and
         * a single-tenant AzureADMyOrg audience for tenantId.
         */
        fun generateFile(
            clientId: String,
            tenantId: String,
            appId: String,
            hashKeyStore: String
        ): File {
            val config = "{\"client_id\" : \"$clientId\"," +
                    "\"authorization_user_agent\" : \"DEFAULT\"," +
                    "\"redirect_uri\" : \"msauth://$appId/$hashKeyStore\"," +
                    "\"account_mode\" : \"MULTIPLE\"," +
                    "\"broker_redirect_uri_registered\": false," +
                    "\"authorities\" : [{\"type\": \"AAD\"," +
                    "\"audience\": {\"type\": \"AzureADMyOrg\"," +
                    "\"tenant_id\": \"$tenantId\" } }] }"
            // Each call creates a new, uniquely named file in the default temp directory;
            // deleteOnExit defers removal to JVM shutdown, so the file remains while the process
            // runs.
            return File.createTempFile("configAzure", ".json").apply {
                this.writeText(config)
                this.deleteOnExit()
            }
        }
    }

}
