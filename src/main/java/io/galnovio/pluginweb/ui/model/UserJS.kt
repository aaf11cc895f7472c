/*
 * Builds a UI copy of a WSUser. Most text fields are copied while the object is constructed, and
 * userID is the id turned into text. The group list is converted into UserGroupJS entries in init.
 * Age, civility, gender, country, address lines, zip code, mobile phone and role are not read from
 * the user and keep their defaults.
 */
package io.galnovio.pluginweb.ui.model

import io.galnovio.domain.WSUser

class UserJS(fromUser: WSUser) {
    var age = 0
    var civility = 0
    var gender = 0
    var test: Boolean? = null
    var login: String? = fromUser.login
    var email: String? = fromUser.email
    var userkey: String? = fromUser.userkey
    var firstName: String? = fromUser.firstname
    var lastName: String? = fromUser.lastname
    var city: String? = fromUser.city
    var function: String? = fromUser.function
    var country: String = ""
    var phone: String? = fromUser.phone
    var fromNetwork: String? = null
    var company: String? = fromUser.company
    var addressLine1: String = ""
    var addressLine2: String = ""
    var zipCode: String = ""
    var userID: String = "" + fromUser.id
    var mobilePhone: String = ""
    var role: String = ""
    /**
     * Stays an empty array when the user's group list is null or empty.
     */
    var groups: Array<UserGroupJS?> = arrayOfNulls<UserGroupJS>(0)


    init {
        fromNetwork = fromUser.fromNetwork
        if (fromUser.groups != null && !fromUser.groups!!.isEmpty()) {
            groups = arrayOfNulls<UserGroupJS>(
                if (fromUser.groups != null) fromUser.groups!!.size else 0
            )
            if (fromUser.groups != null) {
                for ((i, g) in fromUser.groups!!.withIndex()) {
                    // The array has the source list's size, so index i lines up; a null group
                    // still gets a UserGroupJS whose fields are all null.
                    groups[i] = UserGroupJS()
                    if (g != null) {
                        groups[i]!!.label = g.label
                        groups[i]!!.type = g.type
                        groups[i]!!.prop1 = g.prop1
                    }
                }
            }
        }
    }
}
