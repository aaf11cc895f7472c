/*
 * Plain, non-Realm version-check result whose nullable flags all start false.
 */
package io.galnovio.domain.app.structure

open class CheckVersionResponse {
    var supported: Boolean? = false
    var canUpToDate: Boolean? = false
    var updateMandatory: Boolean? = false
    var urlMarket: String = ""
}
