package io.galnovio.dataprovider.info

/**
 * Addresses of the back-end for one environment. Every environment points at this machine: the
 * back-end's base URL is the system property galnovio.backend.url, http://127.0.0.1:8080/ when it
 * is not set.
 */
abstract class InfoEnv {
    abstract val env: String

    open val urlBO: String get() = backEndUrl()

    open val urlStorage: String get() = backEndUrl()

    open val countlyPlayerApiKey: String get() = "player-$env"

    companion object {
        const val BACKEND_URL_PROPERTY = "galnovio.backend.url"

        fun backEndUrl(): String = System.getProperty(BACKEND_URL_PROPERTY) ?: "http://127.0.0.1:8080/"
    }
}
