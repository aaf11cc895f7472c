/*
 * Request for user profiles by id, optionally including custom attributes.
 */
package io.galnovio.dataprovider.common.request

class GetProfilesRequest : GalnovioBaseRequest() {

    var userIds: List<Long>? = null

    /**
     * return custom attributes ?
     */
    var fetchCustom: Boolean = false
}
