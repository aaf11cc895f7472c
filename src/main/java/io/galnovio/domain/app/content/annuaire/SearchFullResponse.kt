/*
 * Holds a directory search result as nullable arrays of groups and users.
 */
package io.galnovio.domain.app.content.annuaire

import io.galnovio.domain.WSUser

open class SearchFullResponse {
    var groups: Array<SearchGroupResponse>? = null
    var users: Array<WSUser>? = null
}
