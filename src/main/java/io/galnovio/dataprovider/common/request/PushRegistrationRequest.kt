/*
 * Base request adding one push registration id string, null by default.
 */
package io.galnovio.dataprovider.common.request

class PushRegistrationRequest : GalnovioBaseRequest() {
    var registrationId: String? = null
}
