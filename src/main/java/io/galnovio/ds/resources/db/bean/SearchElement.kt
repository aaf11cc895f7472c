/*
 * Describes one search field read from fixed JSON keys, with its operators attached after
 * construction.
 */
package io.galnovio.ds.resources.db.bean

import com.google.gson.annotations.SerializedName

data class SearchElement(
    @SerializedName("id")
    val id: String,
    @SerializedName("label")
    val label: String,
    @SerializedName("order")
    val order: Int,
    @SerializedName("type")
    val type: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("defaultDisplay")
    val defaultDisplay: Boolean,
    @SerializedName("transparent")
    val transparent: Boolean,
    @SerializedName("field")
    val field: String
)
{
    /**
     * Declared outside the constructor, so data-class equality, hashCode and copy ignore it.
     */
    var operators: List<Operator> = emptyList()

}
