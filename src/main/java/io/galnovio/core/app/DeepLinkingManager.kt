/*
 * Maps a content section to the screen or preview that shows it. getFragment picks a fragment from
 * the section type and from whichever detail id is usable, numeric first, then string, then none;
 * unhandled types are logged and get NoContentFragment. getPreviewFragment and havePreview cover
 * the small set of types with an inline preview sized by a WidgetDimensionEnum. The first builds
 * and launches the preview, and the second answers yes or no for the same types. launchSection
 * builds nothing itself and only sends a deep-link event through EventManager.
 */
package io.galnovio.core.app

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager

import com.galnovio.app.fragment.ms.MSContainerFragment
import com.galnovio.app.fragment.plan.PlanFragment
import com.galnovio.app.fragment.rss.RSSFragmentHelper

import io.galnovio.core.base.BaseFragment
import io.galnovio.core.fragment.dashboard.GalnovioDashBoard
import io.galnovio.core.fragment.generic.GenericDetailFragment
import io.galnovio.core.fragment.generic.NoContentFragment
import io.galnovio.core.fragment.list.ListFragment
import io.galnovio.core.fragment.map.GoogleMapFragment
import io.galnovio.core.fragment.media.MediaGalleryFragment
import io.galnovio.core.fragment.mediadetail.GalleryFullScreenFragment
import io.galnovio.core.fragment.news.detail.NewsDetailFragment
import io.galnovio.core.fragment.news.list.NewsFragment
import io.galnovio.core.fragment.news.list.NewsTopicFragment
import io.galnovio.core.fragment.notification.NotificationCenterFragment
import io.galnovio.core.fragment.phonebook.PhoneBookFragment
import io.galnovio.core.fragment.user.UserViewFragment
import io.galnovio.core.photowall.mask.MaskPictureFragment
import io.galnovio.core.photowall.photodetail.PhotoWallFullScreenFragment
import io.galnovio.core.photowall.photowall.PhotoWallFragment
import io.galnovio.core.photowall.photowall.PhotoWallPreview
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.domain.enums.WidgetDimensionEnum
import io.galnovio.utils.Log
import io.galnovio.utils.base.PreviewView
import io.galnovio.utils.config.IConfig
import io.galnovio.utils.event.EventManager

/**
 * Holds no mutable state, so each call depends only on its arguments and on what the called
 * factories do.
 */
object DeepLinkingManager {
    private val LOG_TAG = DeepLinkingManager::class.java.simpleName

    /**
     * An explicit sectionType overrides section.getEnumType(), so a section can be opened as
     * another type. A null type from either source matches no case and falls into the else branch
     * of whichever when runs.
     */
    fun getFragment(section: Section, needToolbar: Boolean = false ,detailId : Long? = null, detailStringId : String? = null, argument: Bundle? = null, sectionType: SectionTypeEnum? = null) : BaseFragment {
        val enumType = sectionType ?: section.getEnumType()
        var fragment: BaseFragment
        var id : Long? = null
        // Zero counts as a valid numeric id here, while getPreviewFragment rejects it. Any
        // negative value, such as -1, is treated as no id.
        if(detailId != null && detailId >= 0){
            id = detailId
        }
        var stringId : String? = null
        // An empty or whitespace-only string is dropped so that it does not select the string-id
        // branch.
        if(detailStringId != null && detailStringId.isNotBlank()){
            stringId = detailStringId
        }

        // The numeric branch wins when both ids are usable, and the string id is then ignored.
        // Types with only a plain screen fall to NoContentFragment here: RSS with detailId 5 logs
        // an error instead of opening the RSS list.
        if(id != null){
            fragment = when (enumType) {
                SectionTypeEnum.PLAN -> PlanFragment.getFragment(section.id, id)
                SectionTypeEnum.GALLERY -> GalleryFullScreenFragment.getFragment(section.id, id, false)
                // DASHBOARD reuses the gallery detail screen, with the third argument true where
                // GALLERY passes false.
                SectionTypeEnum.DASHBOARD -> GalleryFullScreenFragment.getFragment(section.id, id, true)
                SectionTypeEnum.PHOTO_WALL -> PhotoWallFullScreenFragment.getFragment(section,id, argument)
                SectionTypeEnum.GENERICS -> GenericDetailFragment.getFragment(section, id, argument)
                SectionTypeEnum.GENERICS_LIST -> ListFragment.getFragment(section.id, id, argument)
                // MULTIPLE_CHOICE ignores the id and builds the same fragment as in the no-id
                // branch.
                SectionTypeEnum.MULTIPLE_CHOICE -> GenericDetailFragment.getFragment(section)
                SectionTypeEnum.ANNUAIRE -> PhoneBookFragment.getFragment(section.id, id, argument)
                SectionTypeEnum.USER_INFO -> UserViewFragment.getFragment(section.id, id, argument)
                // The numeric id is turned into text for the landing page, so detailId 42 becomes
                // "42".
                SectionTypeEnum.PELLATRO -> MSContainerFragment.getFragment(context = enumType, sectionId = section.id,landingPageIdStr = "" + id, intent = argument)
                SectionTypeEnum.ON_BOARDING -> MSContainerFragment.getFragment(context = enumType,sectionId =  section.id,landingPageIdStr = "" + id, intent = argument)
                SectionTypeEnum.NEWS_DETAIL -> NewsDetailFragment.getFragment(section.id, contentId = id, customArgs = argument)
                SectionTypeEnum.NEWS_TOPIC -> NewsTopicFragment.getFragment(section.id, topicId = id)
                // NEWS also ignores the id and opens the news list.
                SectionTypeEnum.NEWS -> NewsFragment.getFragment(section.id)
                else -> {
                    Log.e(LOG_TAG, "Section inconnu ! id= ${section.id} type = ${section.type}")
                    NoContentFragment.getFragment(section.id)
                }
            }
        }else if(stringId != null){
            // Only these seven types accept a string id. ON_BOARDING, GALLERY and the others end
            // in NoContentFragment when given only a string id.
            fragment = when(enumType){
                SectionTypeEnum.DASHBOARD -> GalleryFullScreenFragment.getFragment(section.id, stringId, true)
                SectionTypeEnum.PELLATRO -> MSContainerFragment.getFragment(context = enumType, sectionId = section.id, landingPageIdStr = stringId, intent = argument)
                SectionTypeEnum.PLUGIN -> MSContainerFragment.getFragment(context = enumType, sectionId = section.id, landingPageIdStr= stringId,intent =  argument)
                SectionTypeEnum.CHAT -> MSContainerFragment.getFragment(context = enumType, sectionId = section.id, landingPageIdStr= stringId,intent =  argument)
                SectionTypeEnum.PLANNER -> MSContainerFragment.getFragment(context = enumType, sectionId = section.id, landingPageIdStr= stringId, intent = argument)
                // RSS takes the string as its detail id rather than as a landing page.
                SectionTypeEnum.RSS -> RSSFragmentHelper.getFragment(section.id, detailId = stringId)
                SectionTypeEnum.CATALOG -> MSContainerFragment.getFragment(context = enumType, sectionId = section.id,landingPageIdStr =  stringId,intent = argument)
                else -> {
                    Log.e(LOG_TAG, "Section inconnu ! id= ${section.id} type = ${section.type}")
                    NoContentFragment.getFragment(section.id)
                }
            }
        }else{
            // With no usable id, each type opens its main screen. The MSContainerFragment cases
            // pass a null landing page.
            fragment = when (enumType) {
                SectionTypeEnum.PLAN -> PlanFragment.getFragment(section.id)
                SectionTypeEnum.GALLERY -> MediaGalleryFragment.getFragment(section.id)
                SectionTypeEnum.DASHBOARD -> GalnovioDashBoard.getFragment(sectionId = section.id)
                SectionTypeEnum.PHOTO_WALL -> PhotoWallFragment.getFragment(section,argument)
                SectionTypeEnum.GENERICS -> GenericDetailFragment.getFragment(section)
                // ListFragment and PhoneBookFragment get an explicit null detail id, matching
                // their numeric-branch calls.
                SectionTypeEnum.GENERICS_LIST -> ListFragment.getFragment(section.id, null, argument)
                SectionTypeEnum.MULTIPLE_CHOICE -> GenericDetailFragment.getFragment(section)
                SectionTypeEnum.ANNUAIRE -> PhoneBookFragment.getFragment(section.id, null, argument)
                SectionTypeEnum.USER_INFO -> UserViewFragment.getFragment(section.id, arguments = argument)
                SectionTypeEnum.PELLATRO -> MSContainerFragment.getFragment(context = enumType, sectionId = section.id, landingPageIdStr = null, intent = argument)
                SectionTypeEnum.ON_BOARDING -> MSContainerFragment.getFragment(context = enumType, sectionId = section.id, landingPageIdStr = null, intent = argument)
                SectionTypeEnum.NEWS -> NewsFragment.getFragment(section.id)
                SectionTypeEnum.PLUGIN -> MSContainerFragment.getFragment(context = enumType, sectionId = section.id, landingPageIdStr = null, intent = argument)
                SectionTypeEnum.CHAT -> MSContainerFragment.getFragment(context = enumType, sectionId = section.id, landingPageIdStr = null, intent = argument)
                SectionTypeEnum.PLANNER -> MSContainerFragment.getFragment(context = enumType, sectionId = section.id, landingPageIdStr = null, intent = argument)
                SectionTypeEnum.RSS -> RSSFragmentHelper.getFragment(section.id)
                SectionTypeEnum.CATALOG -> MSContainerFragment.getFragment(context = enumType, sectionId = section.id, landingPageIdStr = null, intent = argument)
                SectionTypeEnum.MAP -> GoogleMapFragment.getFragment(section.id, argument)
                // NotificationCenterFragment is built without the section id or arguments.
                SectionTypeEnum.NOTIFICATION_CENTER -> NotificationCenterFragment.getFragment()
                // MEET_ME is opened with PELLATRO as its context rather than its own type.
                SectionTypeEnum.MEET_ME -> MSContainerFragment.getFragment(context = SectionTypeEnum.PELLATRO, sectionId = section.id, landingPageIdStr = null, intent = argument)
                SectionTypeEnum.BUSINESS_CARD -> MSContainerFragment.getFragment(context = enumType,sectionId =  section.id, landingPageIdStr = null, intent = argument)
                // Only this branch handles PHOTO_WALL_MASK, MAP, NOTIFICATION_CENTER, MEET_ME and
                // BUSINESS_CARD; they have no detail screen.
                SectionTypeEnum.PHOTO_WALL_MASK -> MaskPictureFragment.getFragment(section, argument)
                else -> {
                    Log.e(LOG_TAG, "Section inconnu ! id= ${section.id} type = ${section.type}")
                    NoContentFragment.getFragment(section.id)
                }
            }
        }
        // ON_BOARDING keeps whatever toolbar setting its fragment chose. Every other result, the
        // NoContentFragment fallback included, is overwritten with the caller's value, which
        // defaults to false.
        if(enumType != SectionTypeEnum.ON_BOARDING){
            fragment.needToolbar = needToolbar
        }

        return fragment

    }

    /**
     * Opens a section tapped on a dashboard tile, through the deep-link event that the screen on
     * top handles (in place or in a child screen).
     */
    fun launchSection(fragmentManager: FragmentManager, config: IConfig, section: Section, dimension: WidgetDimensionEnum?, view: View? = null) {
        // Only the section id and dimension are logged.
        Log.d(false, LOG_TAG, "launchSection id=${section.id} dimension=$dimension")
        // The event carries the app and project ids from config and the section id; its last two
        // values are fixed.
        EventManager.sendDeeplinkingEvent(config.appId, config.projectId, section.id, -1L, -1)
    }

    /**
     * Returns null for every type except PHOTO_WALL, PLUGIN, PLANNER and CATALOG, and also when
     * the MSContainerFragment factory gives no view. Unlike getFragment, the numeric id must be
     * strictly positive.
     */
    fun getPreviewFragment(context: Context, section : Section, detailId : Long? = null, detailStringId : String? = null, size: WidgetDimensionEnum, clickable: Boolean, argument: Bundle? = null) : PreviewView? {
        val enumType = section.getEnumType()
        var fragment: PreviewView? = null

        var landingPageId : Long? = null
        if(detailId != null && detailId > 0){
            landingPageId = detailId
        }

        var landingPageidStr : String? = null
        // Blank strings are discarded, so "  " leads to no landing page.
        if(detailStringId != null && detailStringId.isNotBlank()){
            landingPageidStr = detailStringId
        }

        // The numeric id wins and becomes text: detailId 7 gives "7". With detailId 0 and
        // detailStringId "abc" the result is "abc", and with neither it is null.
        var landingpageid = if(landingPageId != null) "" + landingPageId else landingPageidStr ?: null

        // PHOTO_WALL is the one type built directly; the other three come from MSContainerFragment
        // keyed by their type.
        when(enumType){
            SectionTypeEnum.PHOTO_WALL -> fragment = PhotoWallPreview(context)
            SectionTypeEnum.PLUGIN -> fragment = MSContainerFragment.getPreviewFragment(enumType,context)
            SectionTypeEnum.PLANNER -> fragment = MSContainerFragment.getPreviewFragment(enumType,context)
            SectionTypeEnum.CATALOG -> fragment = MSContainerFragment.getPreviewFragment(enumType,context)
            else -> {}
        }

        // A null type never builds a view, so this check only stops launch from running on a
        // missing view or type.
        if(enumType != null && fragment != null){
            // launch gets the same landing page text for both id kinds, along with size,
            // clickability and arguments.
            fragment.launch(enumType, section.id, landingpageid, size, clickable, argument)
        }

        return fragment

    }


    /**
     * The types here match the ones getPreviewFragment builds, so adding a previewable type means
     * changing both methods.
     */
    fun havePreview(config: IConfig, section: Section, dimension: WidgetDimensionEnum) : Boolean{
        val enumType = section.getEnumType()
        var havePreview = false
        when(enumType){
            // PHOTO_WALL always reports a preview, whatever the config or dimension.
            SectionTypeEnum.PHOTO_WALL -> havePreview = true
            // PLUGIN, PLANNER and CATALOG leave the answer to MSContainerFragment, which also sees
            // the config and tile dimension.
            SectionTypeEnum.PLUGIN -> havePreview = MSContainerFragment.havePreview(config,section,dimension)
            SectionTypeEnum.PLANNER -> havePreview = MSContainerFragment.havePreview(config,section,dimension)
            SectionTypeEnum.CATALOG -> havePreview = MSContainerFragment.havePreview(config,section,dimension)
            else -> {}
        }
        // Any other type, or a null type, keeps the initial false.
        return havePreview
    }
}
