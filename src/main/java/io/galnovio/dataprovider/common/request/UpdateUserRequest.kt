/*
 * Base request carrying a WSUser to update, null by default.
 */
package io.galnovio.dataprovider.common.request

import io.galnovio.domain.WSUser

class UpdateUserRequest : GalnovioBaseRequest() {

    var user: WSUser? = null
}
