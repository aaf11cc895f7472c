/*
 * Loads the photo-wall entries of one section from a forms data process and publishes them to a
 * view as a list. The init block picks the process from the section's first data form. addObserver
 * builds a query, creates or refreshes the named view and wires two observers: one reloads the
 * list on each view change, the other pushes the list to the view. updateContent and refreshResume
 * reload the same list on demand, and refreshContent asks the process to refresh before reloading.
 * Every load path filters out entries without a photo and reverses the order before posting to
 * photoLiveData.
 */
package io.galnovio.core.photowall.photowall

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import io.galnovio.core.photowall.bean.PhotoWall
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.app.content.Section
import io.galnovio.ds.forms.DSForms
import io.galnovio.ds.forms.IFormsProcess
import io.galnovio.swizibase.ds.DSModuleManager
import io.galnovio.utils.Log
import io.galnovio.utils.config.IConfig

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PhotoWallViewModel(private val sectionId: Long, private var listTag: List<String>): ViewModel(), PhotoWallContract.ViewModel {

    /**
     * Single list shared by all load paths; addObserver forwards each posted value to the view's
     * updateListPhoto.
     */
    private val photoLiveData = MediatorLiveData<ArrayList<PhotoWall>>()

    private var section: Section? =
        Injection.provideQuickDataAccess().getSection(sectionId)

    /**
     * Key of the forms view used by every call; for sectionId 42 it is "photoWall-42".
     */
    var viewName = "photoWall-$sectionId"

    private var forms: IFormsProcess? = null

    private var formName: String? = null

    private val config: IConfig? = Injection.provideAppConfig()

    init {
        // Only the first data form is used; with no section, no forms, no DS_FORMS module or no
        // process, forms stays null and loads report false or do nothing.
        section?.dataForms?.let { listForms ->
            if (listForms.isNotEmpty()) {
                listForms.firstOrNull()?.let { formBean ->
                    val ds = DSModuleManager.getDS("DS_FORMS")
                    if (ds != null) {
                        (ds as DSForms).getProcess(formBean.id)?.let { process ->
                            forms = process
                            formName = formBean.formName
                        }
                    }
                }
            }
        }
        Log.e("PhotoWallViewModel", "connector = $forms")
    }

    override fun updateContent(): LiveData<Boolean> {
        val result = MediatorLiveData<Boolean>()

        // Values are posted, so observers of the returned LiveData get true or false after this
        // method returns.
        forms?.getTypeData(viewName, PhotoWall::class.java)?.let { typeData ->
            // Keep only entries with a photo, newest first
            val intermediateResult = typeData.data.filter { !it.photo.isNullOrBlank() }
            val listResult = ArrayList<PhotoWall>(intermediateResult)
            listResult.reverse()

            photoLiveData.postValue(listResult)

            result.postValue(true)
        } ?: result.postValue(false)

        forms ?: result.postValue(false)

        return result
    }

    override fun refreshResume() {
        forms?.getTypeData(viewName, PhotoWall::class.java)?.let {
            val intermediateResult = it.data.filter { !it.photo.isNullOrBlank() }
            val listResult = ArrayList<PhotoWall>(intermediateResult)
            listResult.reverse()
            photoLiveData.postValue(listResult)
        }
    }

    override fun refreshContent(): LiveData<Boolean> {
        val result = MediatorLiveData<Boolean>()

        forms?.let {
            val data = it.refreshView(viewName, emitter = config?.userId?.toString())
            // The first refresh emission triggers a reload through updateContent whatever its
            // flags, and the source is removed so later emissions don't reload again.
            result.addSource(data) { flags ->
                viewModelScope.launch(Dispatchers.Main) {
                    result.removeSource(data)
                    val updateSuccess = updateContent()
                    result.addSource(updateSuccess){ flagUpdated ->
                        viewModelScope.launch(Dispatchers.Main) {
                            result.removeSource(updateSuccess)
                        }
                        // Posts true once the reload reports, whatever value flagUpdated holds.
                        result.postValue(true)
                    }
                }
            }
        } ?: result.postValue(false)

        return result
    }

    override fun addObserver(view: PhotoWallContract.View) {
        val tags = generateMetadata()
        // Selects entries whose moderation is false or missing and whose sectionId and spaceId
        // match or are 0 or null. The optional tags clause goes first with its own trailing comma,
        // and ${'$'} writes a literal dollar sign inside the Kotlin template.
        val query = """{${tags ?: ""}"moderation":{"${'$'}in": [false, null]},"sectionId":{"${'$'}in": [$sectionId, 0, null]}, "spaceId":{"${'$'}in": [${config?.spaceId}, 0, null]}}"""

        forms?.createOrRefreshView(
            viewName,
            formName ?: PhotoWall().entityName(),
            query,
            locale = config?.lang,
            emitter = config?.userId?.toString())
            ?.observe(view as LifecycleOwner, { data ->
                forms?.getTypeData(viewName, PhotoWall::class.java)?.let {
                    val intermediateResult = it.data.filter { !it.photo.isNullOrBlank() }
                    val listResult = ArrayList<PhotoWall>(intermediateResult)
                    listResult.reverse()
                    photoLiveData.postValue(listResult)
                }
            })

        photoLiveData.observe(view as LifecycleOwner, { list ->
            view.updateListPhoto(list)
        })
    }

    /**
     * With listTag ["a","b"] this yields "metadata":{"tags": ["a","b"]}, and an empty list yields
     * null, so the query gets no tags clause.
     */
    private fun generateMetadata(): String? = if(listTag.isNotEmpty()) "\"metadata\":{\"tags\": ${Gson().toJson(listTag)}}," else null
}
