package io.galnovio.mod.pellatro.ui.view.search.ui.searchResult.history

import com.google.gson.annotations.SerializedName

/**
 * Gson model; the SerializedName keys must match the stored JSON, so renaming a property keeps old
 * data readable.
 */
data class HistoryElement(
    @SerializedName("id")
    val id: Long,
    @SerializedName("title")
    val title: String,
    @SerializedName("resourceId")
    val resourceId: String,
    @SerializedName("pellatroAlias")
    val pellatroAlias: String,
    @SerializedName("appId")
    val appId: Long
)
