/*
 * Builds the onboarding screens for one section and hands them, with the section's skip settings,
 * to a view through three LiveData holders. getOnboarding reads the section from the quick data
 * access provider and turns each content item into an OnboardingEntity, sorted by position, with
 * its layout media placed into background and foreground slots. It then publishes the assembled
 * list. addObserver needs a view that is also a LifecycleOwner, or the cast fails.
 * setOnboardingIsFinish stores completion in OnboardingPreference.
 */
package io.galnovio.onboarding.ui.single

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.galnovio.dataprovider.Injection
import io.galnovio.domain.enums.EnumLayoutPosition
import io.galnovio.domain.enums.MediaViewerEnum
import io.galnovio.onboarding.OnboardingPreference
import io.galnovio.onboarding.entity.OnboardingEntity
import io.galnovio.onboarding.entity.OnboardingListEntities
import io.galnovio.onboarding.ui.single.entity.OnboardingEntityType

class OnboardingSingleViewModel : ViewModel(), OnboardingSingleContract.ViewModel {
    private val qda = Injection.provideQuickDataAccess()
    private val onboarding = MutableLiveData<OnboardingListEntities>()
    private val customSkip = MutableLiveData<String>()
    private val showSkipAtEnd = MutableLiveData<Boolean>()

    /**
     * If getSection returns null, nothing is published and the holders keep any earlier values. A
     * section with null contents still publishes an entity with an empty screen list.
     */
    override fun getOnboarding(sectionId: Long) {
        qda.getSection(sectionId)?.let { section ->
            val listEntities: MutableList<OnboardingEntity> = ArrayList()
            section.contents?.toMutableList()?.let {
                if (it.size > 1)
                    // Screens follow ascending position, so items at positions 3, 1, 2 end up
                    // ordered 1, 2, 3.
                    it.sortBy { item -> item.position }
                it.map { content ->
                    val data = OnboardingEntity()
                    data.title = content.title
                    data.sectionParentId = sectionId
                    // Only TEXT content supplies a subtitle, and it comes from the url field;
                    // other types leave subtitle unset.
                    if (content.content?.type == "TEXT") {
                        data.subtitle = content.content?.url
                    }
                    content.layout?.forEach { layout ->
                        when (layout.getType()) {
                            MediaViewerEnum.BACKGROUND -> {
                                // Each match overwrites the slot, so when two media share a
                                // position, the later one in the list wins.
                                layout.medias?.forEach { media ->
                                    when (media.layoutPositionEnum) {
                                        EnumLayoutPosition.TOP_LAYER -> {
                                            data.backgroundTop = media
                                        }
                                        EnumLayoutPosition.LOWER_LAYER -> {
                                            data.backgroundBottom = media
                                        }
                                        else -> {}
                                    }
                                }
                            }
                            MediaViewerEnum.FOREGROUND -> {
                                layout.medias?.forEach { media ->
                                    when (media.layoutPositionEnum) {
                                        EnumLayoutPosition.TOP_LEFT -> {
                                            data.imageTopLeft = media
                                        }
                                        EnumLayoutPosition.TOP_CENTER -> {
                                            data.imageTopCenter = media
                                        }
                                        EnumLayoutPosition.TOP_RIGHT -> {
                                            data.imageTopRight = media
                                        }
                                        EnumLayoutPosition.CENTER -> {
                                            data.imageCenter = media
                                        }
                                        else -> {}
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                    val actionList = content.actions?.toList()
                    // Every screen is typed ACTION, even when it has no actions.
                    data.type = OnboardingEntityType.ACTION
                    if (!actionList.isNullOrEmpty())
                        data.listActions.addAll(actionList)
                    listEntities.add(data)
                }
            }
            // Without custom text, customSkip is left untouched and observers get no new value.
            section.customSkipText?.let {
                customSkip.value = it
            }
            // Missing options default to false, meaning skip is not forced at the end.
            showSkipAtEnd.value = section.options?.showSkipOnEnd ?: false
            val entity = OnboardingListEntities(section)
            entity.read = false
            entity.listScreen = listEntities
            entity.title = section.navBarTitle
            // postValue dispatches later on the main thread. The setValue calls above are
            // synchronous, so they must run on the main thread, and active observers receive the
            // skip settings before the list.
            onboarding.postValue(entity)
        }
    }

    override fun setOnboardingIsFinish(context: Context?, sectionId: Long) {
        // A null context makes this a no-op, so the section stays unread.
        context?.let { OnboardingPreference(it).setSectionOnBoardingIsRead(sectionId) }
    }

    override fun addObserver(view: OnboardingSingleContract.View) {
        // LiveData delivers only while the view is at least started and drops the observer when it
        // is destroyed.
        onboarding.observe(view as LifecycleOwner) {
            view.updateOnboarding(it)
        }

        customSkip.observe(view as LifecycleOwner) {
            view.setCustomSkitText(it)
        }

        showSkipAtEnd.observe(view as LifecycleOwner) {
            view.forceSkipDisplayAtEnd(it)
        }
    }
}
