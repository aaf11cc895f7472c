/*
 * Gson-mapped labelled value whose JSON key _id fills id.
 */
package io.galnovio.ds.resources.db.bean

import com.google.gson.annotations.SerializedName

data class DataProfile(
    @SerializedName("_id") val id: String,
    @SerializedName("label") val label: String,
    @SerializedName("type") val type: String,
    @SerializedName("value") val value: String,
    @SerializedName("valueType") val valueType: String,
) {
    /**
     * Declared outside the constructor, so equals and hashCode ignore it; stays -1 until set.
     */
    @SerializedName("order")
    var order : Int = -1
}
