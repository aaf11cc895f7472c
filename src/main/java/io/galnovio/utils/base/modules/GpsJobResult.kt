/*
 * Marker subtype of BaseJobResult with an empty body and no state.
 */
package io.galnovio.utils.base.modules

class GpsJobResult : BaseJobResult() {

}
