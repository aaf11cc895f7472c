/*
 * Loads the POI types of a section and publishes them to a map view. loadPoiItems observes a
 * repository request and switches the view's progress indicator on and off. On success it resolves
 * each POI type of the section through the local database and posts the resulting list to
 * poiItems. addObserver links poiItems to the view's updatePoi, so the view receives lists only
 * after it has registered that way.
 */
package io.galnovio.core.fragment.map

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.app.core.GalnovioCoreRepository
import io.galnovio.dataprovider.common.DataSource
import io.galnovio.domain.app.commons.TypePoiResponse
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.app.structure.ApplicationDetail
import io.galnovio.domain.enums.DataDescrEnum
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.Log
import kotlinx.coroutines.launch

class GoogleMapViewModel(
    private val databaseAccess: DatabaseAccess,
    private val coreRepository: GalnovioCoreRepository
) : ViewModel(), GoogleMapContract.ViewModel {

    companion object {
        const val LOG_TAG = "GoogleMapFragment"
    }

    /**
     * Holds the last resolved list. postValue lets the observer set up in addObserver receive it
     * on the main thread.
     */
    private var poiItems: MutableLiveData<List<TypePoiResponse>> = MutableLiveData()

    /**
     * The view must also be a LifecycleOwner, since both observers cast it to one. A forceRefresh
     * of true reads from the network, and false reads from local storage.
     */
    override fun loadPoiItems(view: GoogleMapContract.View, sectionId: Long, forceRefresh: Boolean) {
        val source = if (forceRefresh) DataSource.NETWORK else DataSource.LOCAL
        viewModelScope.launch {
            coreRepository.getData(
                source = source,
                type = DataDescrEnum.SECTIONS,
                idSection = sectionId
            ).observe(
                view as LifecycleOwner,
                Observer {
                    when (it.status) {
                        Status.LOADING -> {
                            view.showProgress(true)
                        }
                        Status.SUCCESS -> {
                            // A new list is built on each success, so a response with null data
                            // still posts an empty list.
                            val typePois = mutableListOf<TypePoiResponse>()
                            view.showProgress(false)
                            val detailed = it.data
                            detailed?.let {
                                // Fall back to the local database when the section is not in the loaded content
                                val section:Section? = detailed.content?.sections?.firstOrNull {
                                    sect -> sect.id == sectionId
                                } ?: databaseAccess.getSection(sectionId)
                                section?.poiTypes?.let { types ->
                                    types.forEach {
                                        // A type with no stored entry gets a default
                                        // TypePoiResponse, so the list keeps one element for each
                                        // type of the section.
                                        val poi = databaseAccess.getDSPOI(it.id) ?: TypePoiResponse()
                                        typePois.add(poi)
                                    }
                                }
                                databaseAccess.preparePoi(typePois)
                            }
                            poiItems.postValue(typePois)
                        }
                        Status.ERROR -> {
                            view.showProgress(false)
                            Log.e(LOG_TAG, "loadPOIItem data_error mess=" + it.message)
                        }
                    }
                }
            )
        }
    }

    override fun addObserver(view: GoogleMapContract.View) {
        poiItems.observe(view as LifecycleOwner, Observer { view.updatePoi(it) })
    }

}
