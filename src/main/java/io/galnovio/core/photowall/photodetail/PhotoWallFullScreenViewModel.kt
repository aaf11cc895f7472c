/*
 * Drives the full-screen photo wall screen for one section. At construction it picks a forms
 * process from the section's first data form. It uses that process to flag a photo for moderation
 * or to change its like count. Each of these actions returns a LiveData that emits once the record
 * call has emitted and a view refresh has followed. User profiles are read from local data first
 * and loaded from the network otherwise, then pushed through userLiveData to the view wired up by
 * addObserver. Coroutines run on a main-thread scope that onCleared cancels.
 */
package io.galnovio.core.photowall.photodetail

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import io.galnovio.core.actionmanager.GenericActionManager
import io.galnovio.core.photowall.bean.PhotoWall
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.common.DataSource
import io.galnovio.domain.WSUser
import io.galnovio.domain.app.content.Section
import io.galnovio.ds.forms.DSForms
import io.galnovio.ds.forms.IFormsProcess
import io.galnovio.ds.forms.ws.response.DecrementResponse
import io.galnovio.ds.forms.ws.response.IncrementResponse
import io.galnovio.swizibase.ds.DSModuleManager
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.config.IConfig
import io.galnovio.utils.event.message.GenericActionMessage
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class PhotoWallFullScreenViewModel(private val sectionId: Long) :
    ViewModel(),
    PhotoWallFullScreenContract.ViewModel {

    /**
     * Looked up once by sectionId; if it is null, forms stays null and every action falls back to
     * its false or null result.
     */
    private var section: Section? = Injection.provideQuickDataAccess().getSection(sectionId)
    /**
     * Assigned only in init; null when the section has no data form, no DS_FORMS module or no
     * process.
     */
    private var forms: IFormsProcess? = null
    /**
     * When non-null it overrides the picture's entityName() as the form name for all record calls.
     */
    private var formName: String? = null

    //Coroutine
    private val job: CompletableJob = SupervisorJob()
    /**
     * Main dispatcher, so the addSource calls made inside launched blocks run on the main thread
     * as MediatorLiveData requires; the SupervisorJob keeps one failed child from cancelling the
     * others.
     */
    private val coroutineContext = Dispatchers.Main + job + CoroutineName("PhotoWallFS")
    private val mainLocalScope = CoroutineScope(coroutineContext)
    val listProfil:java.util.ArrayList<Long> = ArrayList()

    private var config: IConfig? = Injection.provideAppConfig()


    /**
     * Passed to refreshView after every change, e.g. section 7 gives "photoWall-7".
     */
    private var viewName = "photoWall-$sectionId"

    internal val userLiveData = MediatorLiveData<WSUser>()

    init {

        val listDataForms = section?.dataForms

        // Only the first data form of the section is used; any others are ignored.
        if(listDataForms != null && listDataForms.size > 0){
            val sectionDataForm = listDataForms.first()
            sectionDataForm?.let {
                val ds = DSModuleManager.getDS("DS_FORMS")
                if( ds != null){
                    // Throws ClassCastException if the module registered as DS_FORMS is not a
                    // DSForms.
                    val process = (ds as DSForms).getProcess(sectionDataForm.id)
                    if( process != null){
                        forms = process
                        formName = sectionDataForm.formName
                    }

                }
            }
        }

        // Preload All Profile
        val galnovioCoreRepository = Injection.provideGalnovioCoreRepository()
        mainLocalScope.launch{
            galnovioCoreRepository.getProfiles(listProfil,false, DataSource.NETWORK)
        }

    }

    override fun signalContent(currentPicture: PhotoWall): LiveData<Boolean> {
        // Tag handed to updateRecord, e.g. photo id 42 gives "update-media-42".
        val refresh = "update-media-${currentPicture.id}"
        val result = MediatorLiveData<Boolean>()

        forms?.let {
            // criteria selects the record by section and photo id; values sets only moderation to
            // true.
            val criteria = PhotoWall()
            criteria.sectionId = sectionId
            criteria.id = currentPicture.id

            val values = PhotoWall()
            values.moderation = true

            val uForms = formName?: currentPicture.entityName()

            // The value from updateRecord is ignored; its first emission subscribes to
            // refreshView, and only that emission posts true.
            result.addSource(it.updateRecord(refresh,uForms, criteria, values)){ _ ->
                // Just to refresh view
                result.addSource(it.refreshView(viewName)){
                    result.postValue(true)
                }
            }
        }

        // Without a forms process the result is false at once, so observers are never left
        // waiting.
        if(forms == null){
            result.postValue(false)
        }
        return result
    }

    override fun likePhoto(currentPicture: PhotoWall): LiveData<IncrementResponse> {

        val result = MediatorLiveData<IncrementResponse>()
        forms?.let {

            // addSource returns Unit, so the elvis branch runs only when the picture id is null
            // and then posts null.
            currentPicture.id?.let {id ->
                val uForms = formName?: currentPicture.entityName()
                // Increments "nbLikes" on behalf of the user id as a string, or null when there is
                // no config or userId.
                result.addSource(it.incrementField(uForms,id,"nbLikes", config?.userId?.toString())){res ->
                    // Just to refresh view
                    result.addSource(it.refreshView(viewName)){
                        // The increment response is delivered only after the view refresh emits.
                        result.postValue(res)
                    }
                }
            }?: result.postValue(null)
        }

        if(forms == null){
            result.postValue(null)
        }

        return result
    }

    override fun dislikePhoto(currentPicture:PhotoWall): LiveData<DecrementResponse> {

        val result = MediatorLiveData<DecrementResponse>()
        forms?.let {

            currentPicture.id?.let{ id ->
                val uForms = formName?: currentPicture.entityName()
                // Mirrors likePhoto, but decrements "nbLikes" on the same record.
                result.addSource(it.decrementField(uForms, id, "nbLikes", config?.userId?.toString())) { res ->
                    // Just to refresh view
                    result.addSource(it.refreshView(viewName)) {
                        result.postValue(res)
                    }
                }
            }?: result.postValue(null)

        }

        if(forms == null){
            result.postValue(null)
        }

        return result
    }

    /**
     *  User's profile
     */
    override fun getUserDetail(idUser: Long) {
        // Nothing is posted when no user is logged in, so userLiveData keeps its previous value.
        if( config?.userId != null) {
            // First try in local ....
            val user = Injection.provideQuickDataAccess().getProfile(idUser)
            user?.let {
                userLiveData.postValue(it)
            } ?: run {

                val userList = ArrayList<Long>()
                userList.add(idUser)

                val galnovioCoreRepository = Injection.provideGalnovioCoreRepository()
                mainLocalScope.launch {
                    val data = galnovioCoreRepository.getProfiles(userList, false, DataSource.NETWORK)
                    // WARNING : if user call return nothing we risque to be blocked forever
                    userLiveData.addSource(data) { resource ->
                        if (resource.status == Status.SUCCESS) {
                            // The source is removed on the first SUCCESS, so later emissions are
                            // ignored; other statuses leave it attached. An empty result list sets
                            // the value to null.
                            userLiveData.removeSource(data)
                            userLiveData.value = resource.data?.firstOrNull()
                        }
                    }
                }
            }
        }
    }

    // Go to Login with Message Redirect
    override fun goToLogin(context: Context) {
        // Without config no action is started.
        config?.let {conf ->
            GenericActionManager.startAction(context, conf.appId, GenericActionMessage.getLoginAction(conf.login))
        }
    }

    override fun onCleared() {
        // Cancels any profile loads still pending in mainLocalScope.
        job.cancel()
        super.onCleared()
    }

    override fun addObserver(view: PhotoWallFullScreenContract.View) {
        // The view must be a LifecycleOwner or the cast throws; null users are not passed to
        // displayUserDetail.
        userLiveData.observe(view as LifecycleOwner, Observer {
            it?.let {
                view.displayUserDetail(it)
            }
        })
    }
}
