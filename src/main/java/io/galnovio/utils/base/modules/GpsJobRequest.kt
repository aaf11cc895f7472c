/*
 * Marker subtype of BaseJobRequest with an empty body and no state.
 */
package io.galnovio.utils.base.modules

class GpsJobRequest : BaseJobRequest() {

}
