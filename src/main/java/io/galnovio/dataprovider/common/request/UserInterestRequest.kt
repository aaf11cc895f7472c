/*
 * Request carrying a list of UserInterest groups, empty by default.
 */
package io.galnovio.dataprovider.common.request

import io.galnovio.domain.app.content.UserInterest

import java.util.ArrayList

open class UserInterestRequest : GalnovioBaseRequest() {

    var groups: List<UserInterest> = ArrayList()
}
