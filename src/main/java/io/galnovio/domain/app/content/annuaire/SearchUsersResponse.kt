package io.galnovio.domain.app.content.annuaire

import io.galnovio.domain.WSUser

/**
 * A page of users found by a search.
 */
open class SearchUsersResponse {
    var first: Boolean = true
    var content: Array<WSUser>? = null
    var last: Boolean = false
}
