/*
 * Shows the catalogs of a section as a horizontal strip of preview items. Construction injects the
 * database and font helpers through a Dagger component. launch then reads the section, sets up the
 * RecyclerView and starts getCatalog on a main-thread scope. getCatalog resolves the section's
 * first data resource manager into a resources repository and observes its resource types. On each
 * emission it rebuilds the adapter list from the types coded as catalogs.
 */
package io.galnovio.mod.catalog.ui.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.galnovio.genericui.utils.StylesUtils
import dagger.hilt.android.EntryPointAccessors
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.di.DataProviderModuleDependencies
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.domain.enums.WidgetDimensionEnum
import io.galnovio.ds.resources.DSResources
import io.galnovio.mod.catalog.databinding.ViewCatalogPreviewBinding
import io.galnovio.mod.catalog.di.DaggerCatalogComponent
import io.galnovio.mod.catalog.ui.item.productPreviewItem
import io.galnovio.swizibase.ds.DSModuleManager
import io.galnovio.swizibase.ds.OldConverter
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.base.PreviewView
import javax.inject.Inject
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class CatalogPreviewView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : PreviewView(context, attrs, defStyle) {

    /**
     * Set by the injection in init, so it is ready before launch can be called on the view.
     */
    @Inject lateinit var databaseAccess: DatabaseAccess
    @Inject lateinit var fontHandler: FontHandler

    /**
     * Inflated with attachToParent true, so the layout's root is added to this view at
     * construction.
     */
    private val binding = ViewCatalogPreviewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Its whole list is replaced on every emission from the types LiveData.
     */
    internal var itemAdapter = FastItemAdapter<IItem<out RecyclerView.ViewHolder>>()
    /**
     * With a SupervisorJob, one failed child coroutine does not cancel the others in this scope.
     */
    private val job = SupervisorJob()
    private val coroutineContext = Dispatchers.Main + job + CoroutineName("CatalogPreview")
    /**
     * Runs on the main dispatcher, so the database calls in getCatalog execute on the main thread.
     */
    private val mainLocalScope = CoroutineScope(coroutineContext)

    init {
        DaggerCatalogComponent.builder().context(context).appDependencies(
            EntryPointAccessors.fromApplication(context.applicationContext, DataProviderModuleDependencies::class.java)
        ).build().inject(this)
    }

    override fun launch(
        sectionType: SectionTypeEnum, id: Long, detail: String?,
        size: WidgetDimensionEnum, clickable: Boolean, argument: Bundle?
    ) {
        this.isClickable = clickable
        // The section may be null. getCatalog then finds no repository and leaves the list
        // unchanged.
        val section = databaseAccess.getSection(id)
        val fondColor: Int = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_QL_BACK)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = itemAdapter
            setBackgroundColor(fondColor)
        }
        getCatalog(section)
    }

    // Loads the resource types of the section's first data source and lists the catalogs among them
    private fun getCatalog(section: Section?){
        mainLocalScope.launch {
            // Only the first manager is used. A null section or an empty manager list gives null
            // here and ends the load early.
            val dataResourceRef = section?.dataResourceManagers?.firstOrNull()?.id
            val dataResource = dataResourceRef ?.let { databaseAccess.getDSResource(it) }
            val resourcesRepo = dataResource?.let {
                // The cast accepts null, but it throws if the module registered under this key is
                // of another type.
                val resourcesDS = DSModuleManager.getDS("DS_RESOURCES") as DSResources?
                resourcesDS?.getResourceRepo(OldConverter.convert(Gson(), it))
            }
            // Returning here leaves the adapter with whatever list it already had.
            resourcesRepo ?: return@launch
                // Casts this view to LifecycleOwner. If getTypes returns null, no observer is
                // added.
                resourcesRepo.getTypes()?.observe(this@CatalogPreviewView as LifecycleOwner) { resource->
                when (resource.status) {
                    Status.SUCCESS->{
                        // The list is built fresh on each success, so removed types disappear
                        // rather than piling up.
                        val list = mutableListOf<IItem<out RecyclerView.ViewHolder>>()
                        resource.data?.forEach { resourceType ->
                            if (resourceType.typeCode=="CATALOG" || resourceType.code=="CATALOG") {
                                list.add(productPreviewItem {
                                    title = resourceType.title
                                    catalogId = resourceType.id
                                    fontHandler = this@CatalogPreviewView.fontHandler
                                    this.section = section
                                })
                            }
                        }
                        itemAdapter.setNewList(list)
                    }
                    else -> {
                        // Any status other than success, including loading, empties the strip
                        // until the next success.
                        itemAdapter.setNewList(listOf())
                    }
                }
            }
        }
    }
}
