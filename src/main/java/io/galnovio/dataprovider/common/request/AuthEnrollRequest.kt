/*
 * Enrollment request whose code, contact and type default to empty strings, and whose step starts
 * at the CONTACT step's value.
 */
package io.galnovio.dataprovider.common.request

import io.galnovio.domain.WSUser
import io.galnovio.domain.enums.EnrollStepEnum

class AuthEnrollRequest : GalnovioBaseRequest() {

    var user: WSUser? = null
    var code: String = ""
    var contact: String = ""
    var type: String = ""
    var step: String = EnrollStepEnum.CONTACT.value

}
