package io.galnovio.dataprovider.app.core.ws.request

import io.galnovio.dataprovider.common.request.GalnovioBaseRequest
import io.galnovio.domain.enums.DataDescrEnum
import io.galnovio.domain.enums.DatasourceEnum

/**
 * Asks for a part of the app's content (dataDescr), newer than lastUpdate.
 */
class ContentRequest : GalnovioBaseRequest() {
    var dataDescr: DataDescrEnum? = null
    var version: Int = -1
    var lastUpdate: Long? = null
    var sectionId: Long? = null
    var datasourceType: DatasourceEnum? = null
    var datasourceId: Long? = null
    var skipStyles: Boolean = false
    var filterWebSection: Boolean = false
}
