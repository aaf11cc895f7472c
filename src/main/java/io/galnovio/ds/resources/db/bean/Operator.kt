/*
 * Gson-mapped operator entry holding id, default value, order, title and value.
 */
package io.galnovio.ds.resources.db.bean

import com.google.gson.annotations.SerializedName

data class Operator(
    @SerializedName("id") val id: String,
    @SerializedName("defaultValue") val defaultValue: String,
    @SerializedName("order") val order: Long,
    @SerializedName("title") val title: String,
    @SerializedName("value") val value: String,
) {

    /**
     * Unlike the generated data-class form, wraps every string field in single quotes while order
     * stays bare.
     */
    override fun toString(): String {
        return "Operator(id='$id', defaultValue='$defaultValue', order=$order, title='$title', value='$value')"
    }
}
