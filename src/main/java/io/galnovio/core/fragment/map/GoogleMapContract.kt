/*
 * Contract pairing a map view, which shows lists of POI types and a progress state, with a view
 * model that loads those lists per section.
 */
package io.galnovio.core.fragment.map

import io.galnovio.domain.app.commons.TypePoiResponse
import io.galnovio.utils.base.BaseView
import io.galnovio.utils.base.viewmodel.IViewModel

interface GoogleMapContract {

    interface View : BaseView<ViewModel> {

        fun updatePoi(poiResponses: List<TypePoiResponse>)

        fun showProgress(show: Boolean)
    }

    interface ViewModel : IViewModel<View> {

        fun loadPoiItems(view: View, sectionId: Long, forceRefresh: Boolean)
    }
}
