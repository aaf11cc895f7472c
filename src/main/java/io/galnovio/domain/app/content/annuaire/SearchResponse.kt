/*
 * Search result pairing a group array with users wrapped in SearchUsersResponse.
 */
package io.galnovio.domain.app.content.annuaire

open class SearchResponse {

    var groups: Array<SearchGroupResponse>? = null
    var users: SearchUsersResponse? = null
}
