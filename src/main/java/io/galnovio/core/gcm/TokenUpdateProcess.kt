/*
 * Decides whether a push token must be sent to the server, sends it, and records the result in
 * shared preferences keyed by the config's appId. updateToken compares the given token, the config
 * language and the last-sent time with the stored values, and calls sendRegistrationToServer only
 * when something changed or the delay has run out. That method observes the repository's LiveData
 * under the process lifecycle. It stores token, language and timestamp only on a true success, and
 * resets the timestamp to 0 on failure so the next call skips the delay.
 */
package io.galnovio.core.gcm

import android.content.Context
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import io.galnovio.dataprovider.Injection
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.Log
import io.galnovio.utils.SharedPreferencesUtils
import io.galnovio.utils.config.IConfig
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object TokenUpdateProcess {

	/**
	 * 50 hours is 180,000,000 ms. With the same token and language, a token sent 49 h ago is
	 * skipped, but one sent 51 h ago is sent again. A stored timestamp of 0 makes the difference
	 * equal to the whole current epoch time, which forces a send.
	 */
	private val DELTA_BETWEEN_REFRESH_PUSH = TimeUnit.HOURS.toMillis(50) //On renvoie le token au plus tard après ce délai, même s'il n'a pas changé.
	internal val LOG_TAG = TokenUpdateProcess::class.java.simpleName


	fun updateToken(applicationContext: Context, currentToken: String, finishProcess: (() -> Unit)? = null) {
		val repository = Injection.provideAppAuthRepository()
		Log.d(false, LOG_TAG, "updateToken")

		val conf = repository?.currentConfig
		if (conf == null) {
			Log.e(false, LOG_TAG, "updateToken : conf is null, can't update pushtoken")
			// Returns without invoking finishProcess, so the caller gets no callback in this case.
			return
		}

		val storedToken = SharedPreferencesUtils.getTokenPush(applicationContext, conf.appId)
		val storedLang = SharedPreferencesUtils.getTokenLang(applicationContext, conf.appId)
		val storedTokenLastSent = SharedPreferencesUtils.getTokenLastSent(applicationContext, conf.appId)
		val newLang = conf.lang

		// All four conditions must hold to skip the send, so a first run with no stored token
		// always sends.
		if (storedToken != null && currentToken == storedToken
			&& newLang == storedLang
			&& System.currentTimeMillis() - storedTokenLastSent <= DELTA_BETWEEN_REFRESH_PUSH) {
			Log.e(false, LOG_TAG, "updateToken : pas de changement, on ne fait rien")
			finishProcess?.invoke()
			return
		}

		Log.e(false, LOG_TAG, "updateToken : sending new token to server : $currentToken")
		sendRegistrationToServer(applicationContext, conf, currentToken, finishProcess)
	}

	private fun sendRegistrationToServer(applicationContext: Context, config: IConfig,
		token: String, finishProcess: (() -> Unit)? = null) {
		val coreRepository = Injection.provideGalnovioCoreRepository()
		Log.d(false, LOG_TAG, "Envoi du token au serveur : $token")


		// Runs on the main dispatcher because LiveData.observe must be called on the main thread.
		GlobalScope.launch(Dispatchers.Main) {
			val pushLiveData = coreRepository
				.registerPush(token)
			pushLiveData
				.observe(ProcessLifecycleOwner.get(), Observer { ressource ->
					when (ressource.status) {
						Status.SUCCESS -> {
							//ressource == true on peut considérer que le token est enregistré
							val success = ressource.data
							// data is a nullable Boolean. A SUCCESS with null data writes nothing
							// but still reaches finishProcess.
							if (success == true) {
								SharedPreferencesUtils.setTokenPush(applicationContext, config.appId, token)
								SharedPreferencesUtils.setTokenLang(applicationContext, config.appId, config.lang)
								SharedPreferencesUtils.setTokenLastSent(applicationContext, config.appId, System.currentTimeMillis())
							} else if (success == false) {
								Log.e(false, LOG_TAG, "sendRegistrationToServer : Réponse negative du server")
								SharedPreferencesUtils.setTokenLastSent(applicationContext, config.appId, 0)
							}
						}
						else -> {
							Log.e(false, LOG_TAG, "sendRegistrationToServer : Error when sending token")
							//Pour pouvoir repasser outre le délai s'il y a une erreur
							SharedPreferencesUtils.setTokenLastSent(applicationContext, config.appId, 0)
						}
					}

					finishProcess?.invoke()
					// Removes the observers after the first emitted resource, so the preferences
					// and finishProcess are handled once per send.
					pushLiveData.removeObservers(ProcessLifecycleOwner.get())
				})
		}

	}


}
