/*
 * Supplies the content list for one section to a view and tracks whether a refresh indicator
 * should show. At construction it checks the section's first data form for a forms process. If one
 * is found, refreshData maps that process's list items into CommonSwContent. Otherwise it loads
 * the section through the repository and then re-reads it from quick data access. Both paths write
 * to contentLiveData. addObserver must be called for a view to see results, and onCleared cancels
 * the coroutine job behind the repository path.
 */
package io.galnovio.core.fragment.list

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import io.realm.RealmList
import io.galnovio.core.fragment.list.forms.ItemListForms
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.common.DataSource
import io.galnovio.domain.SimpleSwContent
import io.galnovio.domain.app.commons.ActionGamo
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.DataDescrEnum
import io.galnovio.domain.enums.MediaTypeEnum
import io.galnovio.ds.forms.DSForms
import io.galnovio.ds.forms.IFormsProcess
import io.galnovio.swizibase.ds.DSModuleManager
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.Log
import io.galnovio.utils.SharedPreferencesUtils

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ListViewModel(private val sectionId: Long): ViewModel(), ListContract.ViewModel {

    companion object {
        private val LOG_TAG = ListViewModel::class.java.simpleName
    }

    private val qda = Injection.provideQuickDataAccess()
    /**
     * The section is read once at construction and may be null; forms then stays null and
     * section-dependent parameters become null.
     */
    private var section: Section? = qda.getSection(sectionId)
    private val config = Injection.provideAppConfig()
    /**
     * Key for the forms view. For example, section 42 gives "list-42". The same key is passed to
     * createOrRefreshView and getTypeData so both address the same view.
     */
    private var viewName: String = "list-"+sectionId

    /**
     * Both refresh paths publish here. Each emission also clears showRefresh through the observer
     * set in addObserver.
     */
    val contentLiveData = MediatorLiveData<List<CommonSwContent>>()
    val showRefresh = MediatorLiveData<Boolean>()

    private val job = SupervisorJob()
    /**
     * The Main dispatcher lets the launched block add LiveData sources directly. The SupervisorJob
     * is what onCleared cancels.
     */
    private val coroutineContext: CoroutineContext = Dispatchers.Main + job
    private val listScope = CoroutineScope(coroutineContext)
    private var forms: IFormsProcess? = null
    private var formName: String? = null
    /**
     * Holds the removal of the repository source added by the previous refreshGeneric call, so
     * that call's source can be detached before a new one is added.
     */
    private var removeLastSource: (() -> Unit)? = null

    init {
        val listSectionDataForm = section?.dataForms

        // Only the first data form is used. If the DS lookup or getProcess yields null, forms
        // stays null and refreshData takes the generic path.
        if(listSectionDataForm!=null && listSectionDataForm.size>0) {
            val sectionDataForm = listSectionDataForm.firstOrNull()
            // The cast throws ClassCastException if getDS returns an object of another type.
            val dsForms = sectionDataForm?.let { DSModuleManager.getDS("DS_FORMS") as DSForms? }
            val formTmp = sectionDataForm?.let{
                dsForms?.getProcess(it.id)
            }
            if (formTmp != null) {
                forms = formTmp
                formName = sectionDataForm.formName
            }
        }
    }

    override fun refreshData(force: Boolean) {
        Log.d(false, LOG_TAG,"RefreshData force=$force")
        // Set before either path runs. It is cleared by a content emission, by a missing result or
        // by a repository error.
        showRefresh.value = true

        if(forms==null)
            refreshGeneric(force)
        else
            refreshForms()
    }

    private fun refreshForms(){
        // The form name falls back to "generic_list". A null result ends the refresh at once
        // without emitting content.
        val data = forms?.createOrRefreshView(viewName, formName?:"generic_list",
            section?.getParamsWithValue(config?.spaceId, config?.userId),
            config?.lang,
            config?.userId?.toString())

        if(data!=null) {
            contentLiveData.addSource(data){
                // Only the first emission is handled
                contentLiveData.removeSource(data)
                forms?.getTypeData(viewName, ItemListForms::class.java)?.let{ catListForms ->
                    val listItemListDataforms = catListForms.data
                    // The items are reversed before mapping, so the last form entry is shown
                    // first.
                    listItemListDataforms.reverse()

                    val submitData = ArrayList<CommonSwContent>()

                    for(itemListForms in listItemListDataforms){
                        val content = CommonSwContent().apply{
                            this.idForm = itemListForms.id ?: ""
                            this.viewName = this@ListViewModel.viewName
                            this.title = itemListForms.title?:""
                            this.subtitle = itemListForms.subtitle?:""
                            // Scaled down by 1000, for example 1700000000000 becomes 1700000000.
                            this.publication = itemListForms.publication/1000
                            //*** add action
                            val tmpList = RealmList<ActionGamo>()
                            itemListForms.action?.let{
                                // An action is attached only when its text is non-blank. Otherwise
                                // actions keeps its default.
                                if(!it.isNullOrBlank()){
                                    tmpList.add(ActionGamo().apply{
                                        this.action = it
                                        this.title = itemListForms.actionTitle
                                    })
                                }
                            }
                            if(tmpList.isNotEmpty())
                                this.actions = tmpList
                            //*** add header
                            this.header = itemListForms.media?.let { SimpleSwContent().apply{
                                this.url = it
                                this.type = MediaTypeEnum.IMAGE.value
                            }}
                            //*** add content
                            this.content = itemListForms.content?.let { SimpleSwContent().apply{
                                this.url = it
                                this.type = if (!(it.contains("http://") || it.contains("https://")))
                                    MediaTypeEnum.HTML.value
                                else
                                    MediaTypeEnum.URL.value
                            }} ?: if(tmpList.isNotEmpty()) SimpleSwContent().apply{
                                this.type = MediaTypeEnum.ACTION.value
                            } else
                                null

                            this.type = itemListForms.type ?: ""
                        }
                        submitData.add(content)
                    }
                    // Content is published only when the typed data exists. Otherwise the refresh
                    // indicator is turned off and the list is left unchanged.
                    contentLiveData.value = submitData
                }?: run{
                    showRefresh.value = false
                }
            }
        } else
            showRefresh.value = false
    }

    private fun refreshGeneric(forceRefresh: Boolean){
        // A forced refresh reads only from the network. A normal one may be served from local
        // data.
        val networkOrLocal = if(forceRefresh) DataSource.NETWORK else DataSource.NETWORK_OR_LOCAL
        listScope.launch {
            val repository = Injection.provideGalnovioCoreRepository()

            val loadLiveItem = repository.getData(
                networkOrLocal,
                DataDescrEnum.SECTIONS,
                sectionId
            )

            // The section is read again from quick data access on success, so the list reflects
            // what the repository stored rather than the resource payload. Each call replaces the
            // source added by the previous one.
            removeLastSource?.invoke()
            removeLastSource = { contentLiveData.removeSource(loadLiveItem) }
            contentLiveData.addSource(loadLiveItem) { resource ->
                if (resource.status == Status.SUCCESS) {
                    // If the section or its contents are null, nothing is emitted and showRefresh
                    // stays true.
                    val updatedSection = Injection.provideQuickDataAccess().getSection(sectionId)
                    updatedSection?.contents?.apply {
                        contentLiveData.value = this.toList()
                    }

                } else if (resource.status == Status.LOADING) {
                    // Loading states are only logged and leave showRefresh as it is.
                    Log.e(LOG_TAG, "refreshData loadLiveItem loading....")
                } else if (resource.status == Status.ERROR) {
                    Log.e(
                        LOG_TAG, "refreshData loadLiveItem data_error mess=${resource.message}" +
                                " detail=$resource"
                    )
                    showRefresh.value = false
                }
            }
        }
    }

    override fun updateMapOrder(context: Context, order: List<Long>) {
        // Order is stored as ids joined by semicolons. For example, [3, 1, 2] becomes "3;1;2".
        val dataOrder = order.joinToString(";")

        SharedPreferencesUtils.storeSectionContentOrder(context, sectionId, dataOrder)
    }

    override fun addObserver(view: ListContract.View) {
        // The view must also be a LifecycleOwner or the cast throws. Every content emission turns
        // the refresh indicator off before the data reaches the view.
        contentLiveData.observe((view as LifecycleOwner)){ data ->
            showRefresh.value = false
            view.updateData(data)
        }
        showRefresh.observe(view){
            view.showRefresh(it)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the job stops any refreshGeneric coroutine that has not yet finished.
        job.cancel()
    }
}
