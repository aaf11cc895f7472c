/*
 * Authenticated request carrying the user settings as a single string value.
 */
package io.galnovio.dataprovider.app.core.ws.request

import io.galnovio.dataprovider.common.request.AuthenticatedRequest

class UpdateUserSettingsRequest : AuthenticatedRequest() {
    var settings: String? = null
}
