package io.galnovio.dataprovider.app.core.ws.request

import com.galnovio.dataprovider.data.request.AuthenticatedRequest

class UpdateUserSettingsRequest : AuthenticatedRequest() {
    /**
     * Settings are sent as one string.
     */
    var settings: String? = null
}
