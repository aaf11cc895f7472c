/*
 * Backs a user view: it loads a user profile by id, decides from a section whether chat can be
 * started, launches chat or map deeplink actions, and resolves an alias for a resource. Its state
 * lives in three MediatorLiveData fields plus sectionChatId, and addObserver binds that state to
 * the view. changeSectionId must run before launchChat, because launchChat does nothing while
 * sectionChatId is null. getUser attaches a profile source to userLiveData, and getAlias reports
 * its result through a callback.
 */
package io.galnovio.core.fragment.user

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import io.galnovio.core.actionmanager.GenericActionManager
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.app.core.QuickDataAccess
import io.galnovio.dataprovider.app.core.GalnovioCoreRepository
import io.galnovio.domain.WSUser
import io.galnovio.domain.app.commons.SimpleId
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.ds.resources.DSResources
import io.galnovio.ds.resources.IResourcesRepo
import io.galnovio.swizibase.ds.DSConfig
import io.galnovio.swizibase.ds.DSModuleManager
import io.galnovio.swizibase.ds.OldConverter
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.Debug
import io.galnovio.utils.Log
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.GenericActionMessage
import kotlinx.coroutines.launch

class UserViewViewModel : ViewModel(),
    UserViewContract.ViewModel {

    companion object {
        const val LOG_TAG = "UserViewViewModel"
    }

    internal val coreApp: GalnovioCoreRepository = Injection.provideGalnovioCoreRepository()
    private val qda: QuickDataAccess = Injection.provideQuickDataAccess()

    /**
     * Fed both directly by changeUser and by profile loads started from changeUserId.
     */
    internal val userLiveData = MediatorLiveData<WSUser>()
    private val userCanChat = MediatorLiveData<Boolean>()
    private val userCanShare = MediatorLiveData<Boolean>()

    /**
     * Written only by changeSectionId; launchChat uses it as the chat target and sends nothing
     * while it is null.
     */
    private var sectionChatId: Long? = null

    override fun changeUserId(userId: Long) {
        // A reload is skipped when the id matches the current user; with no current user, any id
        // triggers a load.
        if (userLiveData.value?.id != userId) {
            getUser(userId)
        }
    }

    override fun changeUser(user: WSUser) = userLiveData.postValue(user)

    override fun changeSectionId(sectionId: Long) {
        sectionChatId = null
        userCanChat.postValue(false)
        // Example: a CHAT section with contribute enables chat under its own id. Any other section
        // with exactly one link enables chat under the linked section's id, but only if that
        // linked section allows contribution.
        Injection.provideQuickDataAccess().getSection(sectionId)?.run {
            // direct chat
            if (SectionTypeEnum.CHAT.same(type) && contribute) {
                // sectionChatId and the chat permission are cleared at the start of each section
                // change, so only the current section can enable chat.
                sectionChatId = id
                userCanChat.postValue(true)
            } else {
                // chatbox
                links?.takeIf { it.size == 1 }?.let { oneLink ->
                    oneLink[0]?.sectionId?.let {
                        Injection.provideQuickDataAccess().getSection(it)?.run {
                            if (contribute) {
                                sectionChatId = id
                                userCanChat.postValue(true)
                            }
                        }
                    }
                }

            }
        }

    }

    /**
     * Only the first SUCCESS detaches the source, so later emissions are ignored. On a failure
     * status the source stays attached and only logs. A successful result with null data posts
     * nothing.
     */
    private fun getUser(userId: Long) = viewModelScope.launch {
        coreApp.getProfiles(arrayListOf(userId), true).let { source ->
            userLiveData.addSource(source) { r ->
                when (r.status) {
                    Status.SUCCESS -> {
                        userLiveData.removeSource(source)
                        r.data?.apply {
                            if (isNotEmpty()) {
                                userLiveData.postValue(this.first())
                            } else {
                                Log.e(LOG_TAG, "Error récupération utilisateur (empty) ${r.status}")
                            }
                        }
                    }
                    Status.LOADING -> Log.d(LOG_TAG, "waiting for user info")
                    else -> {
                        Log.e(LOG_TAG, "Error récupération utilisateur (failed)")
                    }
                }
            }
        }
    }

    override fun launchChat(ctx: Context, userId: Long?) {
        // userId is embedded in the message as its string form.
        sectionChatId?.toLong()?.apply {
            GenericActionMessage.getCreateChatWith(this, "$userId").let { m ->
                GenericActionManager.startAction(
                    ctx,
                    Injection.requireAppConfig().appId,
                    m
                )
            }
        }
    }

    /**
     * Sends a deeplinking event for the place within the section, taking the app and project ids
     * from the app config.
     */
    override fun launchMap(sectionId: Long, placeId: String) =
        EventManager.sendDeeplinkingEvent(
            Injection.requireAppConfig().appId,
            Injection.requireAppConfig().projectId,
            sectionId,
            placeId,
            -1L,
            null
        )

    override fun getAlias(
        owner: LifecycleOwner,
        tagetSectionId: Long,
        resourceId: String,
        resultAlias: (String) -> Unit
    ) {
        // Only the first data resource manager of the target section is used. If the section is
        // missing, has no managers or no repo can be built, resultAlias is never called.
        qda.getSection(tagetSectionId)?.dataResourceManagers?.takeIf { it.isNotEmpty() }?.run {
            refreshResourceManager(this[0])?.let { repo ->
                // récupérer le pellatro id de la ressource
                viewModelScope.launch {
                    repo.getResource(
                        resourceId,
                        forceRefresh = true,
                        withChild = true,
                        withType = true
                    ).observe(owner) { r ->
                        when (r.status) {
                            // LOADING is handled like SUCCESS, so the callback can fire several
                            // times: once with cached data while loading and again on success.
                            // Each time it falls back to resourceId when pellatroPlace is absent.
                            Status.SUCCESS,
                            Status.LOADING -> {
                                r.data?.let { data ->
                                    data.properties.pellatroPlace?.let { resultAlias(it) }
                                        ?: resultAlias(resourceId)
                                }
                            }
                            else -> {
                                // Any other status also yields the raw resourceId as the alias.
                                resultAlias(resourceId)
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Converts the section's DS resource descriptor into a DSConfig and asks the DS_RESOURCES
     * module for a repo. It returns null when the id is null, no descriptor exists or getDS
     * returns null.
     */
    private fun refreshResourceManager(resourceManagerId: SimpleId?): IResourcesRepo? {
        var resourceRepo: IResourcesRepo? = null

        val resourceDS = resourceManagerId?.run {
            Injection.provideQuickDataAccess().getDSResource(id)
                .also {
                    Log.d(
                        Debug.DEBUG_PELLATRO,
                        LOG_TAG,
                        "refreshResourceManager resourceDS=$it"
                    )
                }
        }

        if (resourceDS != null) {
            val resourcesDS: DSResources? =
                DSModuleManager.getDS("DS_RESOURCES") as DSResources?
            val config: DSConfig = OldConverter.convert(
                Gson(),
                resourceDS
            )

            resourcesDS?.run {
                resourceRepo =
                    getResourceRepo(config)
            }
            Log.d(
                Debug.DEBUG_PELLATRO,
                LOG_TAG,
                "refreshResourceManager resourceRepo = $resourceRepo"
            )
        }

        return resourceRepo
    }

    override fun addObserver(view: UserViewContract.View) {
        // The view must be a LifecycleOwner, or the cast throws. Each observer follows the view's
        // lifecycle, so updates stop once that lifecycle is destroyed.
        userLiveData.observe(view as LifecycleOwner, Observer {
            view.setUser(it)
        })
        // Delivers the flag posted by changeSectionId; that method always posts false before it
        // may post true.
        userCanChat.observe(view, Observer {
            view.canLaunchChat(it)
        })
        userCanShare.observe(view, Observer {
            // sharing is not handled
        })
    }

}
