/*
 * When run is called, the resource LiveData is detached from the MediatorLiveData; nothing is
 * emitted, and the class keeps no other state.
 */
package io.galnovio.ds.forms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import io.galnovio.swizibase.network.Resource

class ProcessRecordRemover(
    private val liveData:MediatorLiveData<Any>,
    private val resource:LiveData<Resource<Any>>
) {

    suspend fun run(){
        liveData.removeSource(resource)
    }

}
