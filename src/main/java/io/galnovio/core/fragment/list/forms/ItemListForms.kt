package io.galnovio.core.fragment.list.forms

import com.google.gson.annotations.SerializedName

/**
 * One record of a list section's data form, as the forms process stores it.
 */
data class ItemListForms(
    @SerializedName("id") var id: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("subtitle") var subtitle: String? = null,
    @SerializedName("publication") var publication: Long = 0,
    @SerializedName("action") var action: String? = null,
    @SerializedName("actionTitle") var actionTitle: String? = null,
    @SerializedName("media") var media: String? = null,
    @SerializedName("content") var content: String? = null,
    @SerializedName("type") var type: String? = null
)
