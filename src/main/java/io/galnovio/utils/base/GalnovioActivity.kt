/*
 * Base activity that reads the secret key and environment from the application when it implements
 * IGalnovioApp; otherwise it logs an error and returns fixed placeholder strings.
 */
package io.galnovio.utils.base

import androidx.appcompat.app.AppCompatActivity
import io.galnovio.utils.Log

open class GalnovioActivity : AppCompatActivity() {

    val secret: String
        get() {
            // Evaluated on every access, so each read outside such an application logs the error
            // again.
            return if (application is IGalnovioApp) {
                (application as IGalnovioApp).secretKey
            } else {
                Log.e(LOG_TAG, "Cette activité ne dépend pas d'une application Galnovio")
                "empty_secret"
            }
        }

    val env: String
        get() {
            return if (application is IGalnovioApp) {
                (application as IGalnovioApp).env
            } else {
                Log.e(LOG_TAG, "Cette activité ne dépend pas d'une application Galnovio")
                "empty_env"
            }
        }


    companion object {
        val LOG_TAG: String = GalnovioActivity::class.java.simpleName
    }

}
