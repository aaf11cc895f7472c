/*
 * Base view model that supplies repositories from Injection and exposes the current configuration,
 * calling cleanLiveData whenever a read returns a config different from the previous read.
 */
package io.galnovio.core.base

import androidx.lifecycle.ViewModel

import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.app.auth.AppAuthRepositoryImpl
import io.galnovio.dataprovider.app.core.GalnovioCoreRepository
import io.galnovio.utils.config.IConfig

/**
 * Base class for all viewmodel
 */

abstract class BaseCoreViewModel : ViewModel() {
    private var oldConfig: IConfig? = null
    private var configRead = false

    abstract fun cleanLiveData()

    var coreRepository: GalnovioCoreRepository = Injection.provideGalnovioCoreRepository()

    var appAuthenticateRepository: AppAuthRepositoryImpl? = Injection.provideAppAuthRepository()

    val config: IConfig?
        get() {
            val currentConfig: IConfig? = appAuthenticateRepository?.currentConfig
            // The first read only records a baseline; later reads compare with equals, so a switch
            // to or from null also triggers cleanLiveData.
            if (configRead) oldConfig.let { config ->
                if (config != currentConfig) {
                    cleanLiveData()
                }
            }
            oldConfig = currentConfig
            configRead = true
            return currentConfig
        }
}
