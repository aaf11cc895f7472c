/*
 * Finds implementations through java.util.ServiceLoader, using provider entries under
 * META-INF/services. Every call creates a new loader, so each call returns new instances.
 */
package io.galnovio.utils.base.modules

import java.util.ServiceLoader

object ModuleLoader {

    fun getModules(): List<ModuleGalnovio> {
        return ServiceLoader.load(ModuleGalnovio::class.java).toList()
    }

    fun getSocialModules(): List<SocialModuleGalnovio> {
        return ServiceLoader.load(SocialModuleGalnovio::class.java).toList()
    }
}
