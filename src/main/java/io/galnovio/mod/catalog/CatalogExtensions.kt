package io.galnovio.mod.catalog

import android.content.Context
import android.os.Build

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.galnovio.mod.catalog.data.ResourceCatalog
import io.galnovio.utils.event.message.ActionMSMessage

const val PREFS_NAME = "FileSharedPref"

const val ITEM_VIEWED_PREFERENCE = "ITEM_VIEWED_PREFERENCE"

/**
 * Upper bound on the recent items returned; older entries beyond ten are dropped on the next save.
 */
const val ITEM_VIEWED_SIZE = 10


/**
 * Récupère la dernière liste des Item visualisé par l'utilisateur
 */
fun Context.getRecentItemsViewed(): List<ResourceCatalog> {
    val listToReturn = ArrayList<ResourceCatalog>()
    val preferences = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    if (preferences.contains(ITEM_VIEWED_PREFERENCE)) {
        val stringListItems = preferences.getString(ITEM_VIEWED_PREFERENCE, null)
        val gson = Gson()
        val type = object : TypeToken<ArrayList<ResourceCatalog?>?>() {}.type
        // Assumes the stored JSON is a list; a null or malformed value makes this throw or yield
        // null.
        val items: MutableList<ResourceCatalog> = gson.fromJson(stringListItems, type)
        listToReturn.addAll(items)
    }

    // take keeps the most recent first, e.g. 11 stored items return the first 10.
    return listToReturn.take(ITEM_VIEWED_SIZE)
}

/**
 * Ajoute un objet dans la liste des derniers objets visualisé par l'utilisateur
 */
fun Context.setRecentItemsViewed(item: ResourceCatalog) {
    val listOfItems = getRecentItemsViewed().toMutableList()

    // On supprime cet item de la liste s'il existe déjà
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // From API 24 duplicates are matched by id; older versions fall back to equals, which may
        // not treat two copies with the same id as equal.
        listOfItems.removeIf { catalog -> catalog?.id == item.id }
    } else if (listOfItems.contains(item)) {
        listOfItems.remove(item)
    }

    // On ajoute en premier
    listOfItems.add(0, item)

    val preferences = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    val editor = preferences.edit()
    val gson = Gson()

    // The saved list can hold one more than ITEM_VIEWED_SIZE; the read side trims it.
    editor.putString(ITEM_VIEWED_PREFERENCE, gson.toJson(listOfItems))
    editor.apply()
}

/**
 * Crée une action vers le MS paramètre / idSection / idChildren
 */
fun createAction(param: String, sectionId: Long, childrenId: String): ActionMSMessage {
    return ActionMSMessage(CatalogModule.NAME, "gamo://MS/" + CatalogModule.NAME + "/" + param + "?idSection=" + sectionId + "&idChildren=" + childrenId);
}

/**
 * Crée une action vers le MS paramètre / idSection / idDetail
 */
fun createTypeAction(param: String, sectionId: Long, detailId: String): ActionMSMessage {
    // Same form with idDetail, which getScreenForAction only honours for ACTION_GROUP_PRODUCT.
    return ActionMSMessage(CatalogModule.NAME, "gamo://MS/" + CatalogModule.NAME + "/" + param + "?idSection=" + sectionId + "&idDetail=" + detailId);
}
