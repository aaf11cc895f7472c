/*
 * When run is called, all the arguments for creating a record are handed to
 * FormsProcess.processRecord in a single call.
 */
package io.galnovio.ds.forms

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import io.galnovio.swizibase.network.Resource

internal class CreateRecordCoroutine internal constructor(
    private val process: FormsProcess,
    private val queryName: String,
    private val formName:String,
    private val fields:String,
    private val liveData: MediatorLiveData<Any?>,
    private val create:MutableLiveData<Resource<Any>>,
    private val addToQueue:Boolean,
    private val result:Resource<Any>
) {

     suspend fun run(){
         // The two null values and the true flag are fixed here; every other argument comes from
         // the constructor.
         process.processRecord(queryName, formName, fields, null, null, true, liveData, create, addToQueue, result)
    }
}
