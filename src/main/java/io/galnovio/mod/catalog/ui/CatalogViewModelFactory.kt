/*
 * Builds the three catalog view models around one resource repository and URL that it resolves
 * lazily. The first create call looks up the section, reads the config of the section's first data
 * resource manager and asks the DS_RESOURCES module for a repository. Later calls reuse that
 * repository whatever section id they pass, while a null result makes each later call try again.
 */
package io.galnovio.mod.catalog.ui

import com.google.gson.Gson
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.ds.resources.DSResources
import io.galnovio.ds.resources.IResourcesRepo
import io.galnovio.mod.catalog.ui.group.ProductGroupViewModel
import io.galnovio.mod.catalog.ui.list.ProductListViewModel
import io.galnovio.mod.catalog.ui.product.ProductViewModel
import io.galnovio.swizibase.ds.DSModuleManager
import io.galnovio.swizibase.ds.OldConverter
import javax.inject.Inject

class CatalogViewModelFactory @Inject constructor(
  private val databaseAccess: DatabaseAccess,

) {
    var resourceRepo: IResourcesRepo? = null
    var urlMS: String? = ""

    fun createGroup(sectionId: Long): ProductGroupViewModel {
        if (resourceRepo == null) {
            resourceRepo = initResourceRepo(sectionId)
        }
        return ProductGroupViewModel(resourceRepo, urlMS)
    }

    fun createList(sectionId: Long): ProductListViewModel {
        if (resourceRepo == null) {
            resourceRepo = initResourceRepo(sectionId)
        }
        return ProductListViewModel(resourceRepo, urlMS)
    }

    fun createProduct(sectionId: Long): ProductViewModel {
        if (resourceRepo == null) {
            resourceRepo = initResourceRepo(sectionId)
        }
        return ProductViewModel(resourceRepo, urlMS)
    }

    private fun initResourceRepo(sectionId: Long): IResourcesRepo? {
        val section = databaseAccess.getSection(sectionId)
        var ds: DSResources? = null
        var iResourcesRepo: IResourcesRepo? = null
        // Each condition guards the next, so a missing section or an empty manager list returns
        // null instead of failing on the !! reads below.
        if (section != null &&
          section.dataResourceManagers != null &&
          section.dataResourceManagers!!.isNotEmpty() &&
          section.dataResourceManagers!![0] != null
        ) {
            val correlation = databaseAccess.getDSResource(section.dataResourceManagers!![0].id)
            if (correlation != null) {
                ds = DSModuleManager.getDS("DS_RESOURCES") as DSResources?
                val gson = Gson()
                val config = OldConverter.convert(gson, correlation)
                // urlMS is updated before the module's repository is requested, so it changes even
                // when no repository comes back.
                urlMS = config.urlMs
                iResourcesRepo = ds?.getResourceRepo(config)
            }
        }
        return iResourcesRepo
    }

}
