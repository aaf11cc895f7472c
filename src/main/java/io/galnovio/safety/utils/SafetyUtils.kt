/*
 * Copies session values and a generic data source's fields onto a new SafetyConfig, so each data
 * source gets its own config.
 */
package io.galnovio.safety.utils

import io.galnovio.domain.app.datasource.GenericDS
import io.galnovio.safety.SafetyConfig

class SafetyUtils {

    companion object {
        /**
         * Builds a SafetyConfig from the user session and the given data source.
         */
        fun getConfigByDS(appId: Long, userId: String, tokenUser: String, lang: String?, ds: GenericDS): SafetyConfig {
            val config = SafetyConfig()
            config.appId = appId
            config.userId = userId
            config.tokenUser = tokenUser
            // A null lang keeps the SafetyConfig default instead of overwriting it.
            lang?.let { config.lang = it }

            // The data source supplies id, apiKey, name, type and urlMS, all copied as they are.
            config.idDS = ds.id
            config.apiKey = ds.apiKey
            config.name = ds.name
            config.type = ds.type
            config.urlMS = ds.urlMS
            return config
        }
    }
}
