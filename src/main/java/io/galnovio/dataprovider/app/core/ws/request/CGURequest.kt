/*
 * Carries app id, device id, language and OS type, which is Android by default.
 */
package io.galnovio.dataprovider.app.core.ws.request

import io.galnovio.domain.enums.OSTypeEnum

class CGURequest {
    var appId: Long? = null
    var osType = OSTypeEnum.ANDROID
    var deviceId: String? = null
    var lang: String? = null
}
