/*
 * Declares what a forms process offers its callers: starting and stopping it with endpoint
 * credentials, reading and clearing queued queries, writing records, media and counters, and
 * building, refreshing and filtering named views. Most write and view calls return LiveData, so
 * callers observe a result rather than receive it directly. Record and view calls come in
 * overloads that take the payload as an untyped object, a list or a String, and leave the
 * conversion to the implementation. Views built this way are later read back by name through
 * exists, getData, getTypeData and getView.
 */
package io.galnovio.ds.forms

import androidx.lifecycle.LiveData
import io.galnovio.domain.forms.FormsData
import io.galnovio.domain.forms.QueryType
import io.galnovio.domain.forms.QueueData
import io.galnovio.domain.forms.TypeFormsData
import io.galnovio.ds.forms.ws.response.DecrementResponse
import io.galnovio.ds.forms.ws.response.IncrementResponse
import io.galnovio.utils.config.IConfig
import java.io.File
import java.util.Date

interface IFormsProcess {
   val updatedAt : Date

    /**
     * The apiKey, secretKey and tokenGalnovio parameters match the three header values that every
     * FormsRetrofitWS call requires. The signature does not fix the unit of refresh.
     */
    fun reloadProcess(config: IConfig, idDS: Long, url: String, apiKey :String, secretKey : String, tokenGalnovio : String, refresh : Long)
    fun stopProcess(withClean: Boolean)
    fun getPendingQuery(type: QueryType): List<QueueData>
    fun clearPendingQuery(type: QueryType): Boolean

    fun createRecord(
        queryName: String,
        formName: String,
        fields: Any?
    ): LiveData<Any?>

    fun createRecord(
        queryName: String,
        formName: String,
        fields: List<Any?>
    ): LiveData<Any?>

    fun createRecord(
        queryName: String,
        formName: String,
        fields: String
    ): LiveData<Any?>

    fun updateRecord(
            queryName: String,
            formName: String,
            criteria: Any?,
            data: Any?
    ): LiveData<Any?>

    fun updateRecord(
            queryName: String,
            formName: String,
            criteria: String?,
            data: String
    ): LiveData<Any?>

    fun createRecordForMedia(
        queryName: String,
        formName: String,
        fields: Any?
    ): LiveData<Any?>

    fun createRecordForMedia(
        queryName: String,
        formName: String,
        fields: List<Any?>
    ): LiveData<Any?>

    fun createRecordForMedia(
        queryName: String,
        formName: String,
        fields: String
    ): LiveData<Any?>

    /**
     * Emits only a Boolean outcome, unlike the record calls, which emit Any?.
     */
    fun uploadMedia(
        formName: String,
        recordId: String,
        fieldName: String,
        file : File
    ): LiveData<Boolean>

    fun incrementField(
        formName: String,
        recordId: String,
        fieldName: String,
        emiter:String? = null
    ): LiveData<IncrementResponse>

    fun decrementField(
        formName: String,
        recordId: String,
        fieldName: String,
        emiter:String? = null
    ): LiveData<DecrementResponse>

    /**
     * withParent is a nullable Boolean that defaults to false, so implementations must also handle
     * an explicit null.
     */
    fun createView(
            viewName: String,
            formName: String,
            criteria: Any?,
            locale: String?,
            emitter:String? = null,
            withParent: Boolean? = false
    ): LiveData<Boolean>

    fun createView(
            viewName: String,
            formName: String,
            criteria: String?,
            locale: String?,
            emitter:String? = null,
            withParent: Boolean? = false
    ): LiveData<Boolean>

    fun createOrRefreshView(
        viewName: String,
        formName: String,
        criteria: Any?,
        locale: String?,
        emitter:String? = null,
        withParent: Boolean? = false
    ): LiveData<Boolean>

    fun createOrRefreshView(
        viewName: String,
        formName: String,
        criteria: String?,
        locale: String?,
        emitter:String? = null,
        withParent: Boolean? = false
    ): LiveData<Boolean>

    /**
     * Only viewName is required here, unlike createView, which also needs formName.
     */
    fun refreshView(
            viewName: String,
            criteria: String? = null,
            locale: String? = null,
            emitter:String? = null,
            withParent: Boolean? = false
    ): LiveData<Boolean>
    fun refreshAllView()
    /**
     * Emits a String, unlike the Boolean of the view-building calls. Both the include and exclude
     * criteria may be null.
     */
    fun filterView(viewName: String, includeCriteria: String?,excludeCriteria: String?): LiveData<String>

    fun filterView(viewName: String, includeCriteria: Any?,excludeCriteria: Any?): LiveData<String>

    fun exists(queryOrViewName: String): Boolean
    fun getData(viewName: String): FormsData?

    fun <T> getTypeData(viewName: String, classo: Class<T>): TypeFormsData<T>?

    fun clearCache(): Boolean

    fun getView(viewName: String): FormsData?
}
