/*
 * Carries one reachability entry: four constructor fields bound to fixed JSON keys, plus a
 * criteria title, search elements and types assigned afterward.
 */
package io.galnovio.ds.resources.db.bean

import com.google.gson.annotations.SerializedName

data class Reachability(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("spaceId")
    val spaceId: String,
    @SerializedName("applicationId")
    val applicationId: String) {

    var addCriteriaTitle : String ?= null
    var elements : List<SearchElement> = emptyList()
    var types : List<String> = emptyList()

}
