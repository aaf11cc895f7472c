/*
 * Keeps a per-section history of viewed POIs in shared preferences as a JSON list, newest first.
 * addPoiInHistoric reads the history through getPoiHistoric, puts the item at the front and writes
 * the list back.
 */
package io.galnovio.core.fragment.map

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.galnovio.domain.app.commons.PoiResponse

const val PREFS_NAME = "FileSharedPref"
const val POI_VIEWED_PREFERENCE = "POI_VIEWED_PREFERENCE"
const val ITEM_VIEWED_SIZE = 10

fun Context.getPoiHistoric(sectionId: Long?): List<PoiResponse?>{
    val list = mutableListOf<PoiResponse>()
    val settings: SharedPreferences = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    // Each section has its own key, so a sectionId of 5 gives POI_VIEWED_PREFERENCE_5.
    val key = POI_VIEWED_PREFERENCE + "_${sectionId}"
    if(settings.contains(key)){
        val itemsJson = settings.getString(key, null)
        val poiType = object: TypeToken<ArrayList<PoiResponse>>(){}.type
        val poiTabled:List<PoiResponse> = Gson().fromJson<List<PoiResponse>>(itemsJson, poiType)
        list.addAll(poiTabled)
    }
    // Reads are capped at ten entries. A stored list of eleven, left by adding a new item to a
    // full history, loses its oldest entry here.
    return list.take(ITEM_VIEWED_SIZE)
}

fun Context.addPoiInHistoric(item: PoiResponse, sectionId: Long?){
    val list = getPoiHistoric(sectionId).toMutableList()
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
        // From Android N on, entries are matched by id; below it they are matched by equality. In
        // both cases the item ends up at index 0.
        if(list.removeIf { it?.id == item.id }){
            list.add(0, item)
        }else
            list.add(0, item)
    }else {
        if(list.contains(item)){
            list.remove(item)
            list.add(0, item)
        }else
            list.add(0, item)

    }
    val editor: SharedPreferences.Editor = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
    val json = Gson().toJson(list)
    editor.putString(POI_VIEWED_PREFERENCE + "_${sectionId}", json)
    editor.apply()
}
