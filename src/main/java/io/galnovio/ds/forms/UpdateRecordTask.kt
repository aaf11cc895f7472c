/*
 * Holds the arguments of one record update so it can run later as a suspend call. run passes them
 * to FormsProcess.processRecord with isCreate fixed to false, mapping liveData to res, update to
 * result and result to it.
 */
package io.galnovio.ds.forms

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import io.galnovio.swizibase.network.Resource

internal class UpdateRecordTask(private val process: FormsProcess, private val queryName: String, private val formName: String, private val criteria: String?, private val data: String, private val liveData: MediatorLiveData<Any?>, private val update: MutableLiveData<Resource<Any>>, private val result: Resource<Any>) {
    suspend fun run() {
        process.processRecord(
            queryName = queryName,
            formName = formName,
            criteria = criteria,
            data = data,
            isCreate = false,
            res = liveData,
            result = update,
            it = result
        )
    }
}
