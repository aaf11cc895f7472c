package io.galnovio.swizibase.ds

import com.google.gson.Gson
import io.galnovio.domain.app.datasource.DataApiKey
import io.galnovio.domain.app.datasource.FormDS
import io.galnovio.domain.app.datasource.PlannerDS
import io.galnovio.domain.app.datasource.ResourceDS

/**
 * Turns the datasources of the app structure into the configuration of the module serving them;
 * the whole datasource goes into datas as JSON.
 */
object OldConverter {

    fun convert(gson: Gson, ds: PlannerDS) =
        DSConfig(ds.id, "DS_PLANNER", ds.urlMS, ds.apiKey, ds.secretKey, gson.toJson(ds))

    fun convert(gson: Gson, ds: ResourceDS) =
        DSConfig(ds.id, "DS_RESOURCES", ds.urlMS, ds.apiKey, ds.secretKey, gson.toJson(ds))

    fun convert(gson: Gson, ds: FormDS) =
        DSConfig(ds.id, "DS_FORMS", ds.urlMS, ds.apiKey, ds.secretKey, gson.toJson(ds))

    fun convert(gson: Gson, ds: DataApiKey) =
        DSConfig(ds.id, "KEY_VALUE", null, null, null, gson.toJson(ds))
}
