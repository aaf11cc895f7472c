/*
 * Finishes a view refresh by detaching the find source from the mediator, then handing the already
 * received response and the view to processFind.
 */
package io.galnovio.ds.forms

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import io.galnovio.domain.forms.FormsData
import io.galnovio.ds.forms.ws.response.FindResponse
import io.galnovio.swizibase.network.Resource

internal class RefreshViewProcessCoroutine(
    private val liveData: MediatorLiveData<Boolean>,
    private val find: MutableLiveData<Resource<FindResponse>>,
    private val process: FormsProcess,
    private val viewName: String,
    private val response: Resource<FindResponse>,
    private val view:FormsData
){

    suspend fun run(){
        // Detaching first stops later emissions of find from feeding this mediator while the
        // response is processed.
        liveData.removeSource(find)
        process.processFind(viewName, response, view, liveData)
    }

}
