/*
 * Open base request that adds an optional start date and can be subclassed.
 */
package io.galnovio.dataprovider.app.core.ws.request

import io.galnovio.dataprovider.common.request.GalnovioBaseRequest

open class PushListRequest : GalnovioBaseRequest() {
    var startDate: Long? = null
}
