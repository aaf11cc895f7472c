/*
 * Record for one history entry, stored by Room with id as primary key and read or written by Gson
 * under the listed JSON names.
 */
package io.galnovio.mod.pellatro.ui.view.search.ui.searchResult.history

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
data class HistoryElement(
    @PrimaryKey
    @SerializedName("id")
    val id: Long,
    @SerializedName("title")
    val title: String,
    @SerializedName("resourceId")
    val resourceId: String,
    @SerializedName("pellatroAlias")
    val pellatroAlias: String,
    @ColumnInfo(name = "applicationId")
    @SerializedName("appId")
    val appId: Long
)
