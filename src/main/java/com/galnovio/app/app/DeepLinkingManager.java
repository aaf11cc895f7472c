/*
 * Maps a Section, through its SectionTypeEnum, to the fragment or Intent that displays it,
 * optionally opened on a detail. There are two overload pairs because a detail is identified
 * either by a string, which only chat rooms use, or by a long, where -1 means no detail. Unhandled
 * types get a NoContentFragment, a null fragment or a null Intent depending on the method, so
 * callers must check what comes back before using it.
 */
package com.galnovio.app.app;

import android.content.Context;
import android.content.Intent;

import com.galnovio.app.activity.GalleryFullScreenActivity;
import com.galnovio.app.activity.GenericDetailActivity;
import com.galnovio.app.activity.LiveDetailActivity;
import com.galnovio.app.fragment.BaseFragment;
import com.galnovio.app.fragment.annuaire.AnnuaireFragment;
import com.galnovio.app.fragment.chat.ListRoomFragment;
import com.galnovio.app.fragment.chat.RoomContainerDetailActivity;
import com.galnovio.app.fragment.dashboard.GamoDashBoard;
import com.galnovio.app.fragment.generic.GenericSectionFragment;
import com.galnovio.app.fragment.generic.NoContentFragment;
import com.galnovio.app.fragment.geoloc.GeolocUserFragment;
import com.galnovio.app.fragment.list.ListFragmentHelper;
import com.galnovio.app.fragment.map.GoogleMapFragment;
import com.galnovio.app.fragment.pellatro.PellaTroContainerDetailActivity;
import com.galnovio.app.fragment.pellatro.PellaTroFragment;
import com.galnovio.app.fragment.media.MediaGalleryFragment;
import com.galnovio.app.fragment.ms.MSContainerFragment;
import com.galnovio.app.fragment.multiplechoice.MultipleChoiceFragment;
import com.galnovio.app.fragment.myaccount.QRCodeFragment;
import com.galnovio.app.fragment.plan.PlanFragment;
import com.galnovio.app.fragment.pluginweb.PluginWebFragment;
import com.galnovio.app.fragment.ra.RAContainerFragment;
import com.galnovio.app.fragment.rss.RSSFragmentHelper;
import com.galnovio.dataprovider.data.response.Section;
import com.galnovio.utils.Log;
import com.galnovio.utils.TextUtils;
import com.galnovio.utils.datatype.SectionTypeEnum;

/**
 * Classe permettant de manager tous les deep linking entre les différentes activités de l'application
 * L'objectif est d'avoir ici tous liens entre les activités de l'application
 */

public class DeepLinkingManager {

    private static final String LOG_TAG = "DeepLinkingManager";

    /**
     * Retourne la fragment associé à une section et à un détail embarqué
     */
    public static BaseFragment getFragment(Section section, String detailIdStr) {

        // The string overload handles only CHAT, which opens a room by its string id when one is
        // given, and PLANNER. Every other type falls to default and gets NoContentFragment, so
        // this overload never returns null.
        BaseFragment fragment;
        SectionTypeEnum sectionTypeEnum = SectionTypeEnum.fromValue(section.getType());
        switch (sectionTypeEnum) {
            case CHAT:
                if(TextUtils.isNotEmpty(detailIdStr)){
                    fragment = ListRoomFragment.getFragment(section.getId(), detailIdStr);
                } else {
                    fragment = ListRoomFragment.getFragment(section.getId());
                }
                break;
            case PLANNER:
                fragment = MSContainerFragment.getFragment(sectionTypeEnum, section.getId());
                break;
            default:
                fragment = NoContentFragment.getFragment(section.getId());
                break;
        }
        return fragment;
    }

    /**
     * retourne le fragment associé à une section sans détail embarqué
     */
    public static BaseFragment getFragment(Section section) {
        // -1 stands for no detail: every detail branch tests detailId >= 0, so 0 is a real detail
        // id.
        return getFragment(section, -1);
    }

    /**
     * Retourne la fragment associé à une section et à un détail embarqué
     */
    public static BaseFragment getFragment(Section section, long detailId) {

        // Starts as null, so the types whose case only breaks (LIVE, INFOS, AGENDA, SOCIAL,
        // SELFIE) return null. Types with no case reach default and get NoContentFragment instead.
        BaseFragment fragment = null;
        SectionTypeEnum sectionTypeEnum = SectionTypeEnum.fromValue(section.getType());
        switch (sectionTypeEnum) {
            case LIVE:
                break;
            case GALLERY:
                if(detailId>=0) {
                    fragment = MediaGalleryFragment.getFragment(section.getId(), detailId);
                } else {
                    fragment = MediaGalleryFragment.getFragment(section.getId());
                }
                break;
            case INFOS:
                break;
            case AGENDA:
                break;
            case MAP:
                fragment = GoogleMapFragment.getFragment(section.getId());
                break;
            case SOCIAL:
                break;
            case CHAT:
                // A long id cannot address a chat room, so a detail request is logged and the room
                // list opens with a null room id.
                if(detailId>=0) {
                    Log.e(LOG_TAG, "Impossible d'accéder au détail d'une section chat en passant par un roomId de type long");
                    fragment = ListRoomFragment.getFragment(section.getId(), null);
                } else {
                    fragment = ListRoomFragment.getFragment(section.getId());
                }
                break;
            case PLANNER:
                fragment = MSContainerFragment.getFragment(sectionTypeEnum, section.getId());
                break;
            case PLAN:
                if(detailId>=0) {
                    fragment = PlanFragment.getFragment(section.getId(), detailId);
                } else {
                    fragment = PlanFragment.getFragment(section.getId());
                }
                break;
            case RSS:
                // RSS and GENERICS_LIST pass detailId unchanged, including -1, to their helpers
                // instead of branching here.
                fragment = RSSFragmentHelper.getFragment(section.getId(), detailId);
                break;
            case GENERICS:
                // GENERICS receives the whole Section rather than its id.
                fragment = GenericSectionFragment.getFragment(section);
                break;
            case GENERICS_LIST:
                fragment = ListFragmentHelper.getFragment(section.getId(), detailId);
                break;
            case SELFIE:
                break;
            case CALLING_CARD:
                // Both QR code types build the same fragment, keyed by the section type rather
                // than the section id.
                fragment = QRCodeFragment.getFragment(sectionTypeEnum);
                break;
            case PASS_QRCODE:
                fragment = QRCodeFragment.getFragment(sectionTypeEnum);
                break;
            case ANNUAIRE:
                if(detailId>=0) {
                    fragment = AnnuaireFragment.getFragment(section.getId(), detailId);
                } else {
                    fragment = AnnuaireFragment.getFragment(section.getId());
                }
                break;
            case DASHBOARD:
                fragment = GamoDashBoard.getFragment(section.getId());
                break;
            case MULTIPLE_CHOICE:
                fragment = MultipleChoiceFragment.getFragment(section.getId());
                break;
            case RA:
                fragment = RAContainerFragment.getFragment(section.getId());
                break;
            case GEOLOC:
                fragment = GeolocUserFragment.getFragment(section.getId());
                break;
            case PLUGIN:
                fragment = PluginWebFragment.getFragment(section.getId());
                break;
            case PELLATRO:
                if(detailId>=0) {
                    fragment = PellaTroFragment.getFragment(section.getId(), detailId);
                } else {
                    fragment = PellaTroFragment.getFragment(section.getId());
                }
                break;
            default:
                fragment = NoContentFragment.getFragment(section.getId());
                break;
        }
        return fragment;
    }

    /**
     * Only a CHAT section with a non-empty room id string yields an Intent; every other case logs
     * and returns null.
     */
    public static Intent getIntent(Context context, Section section, String detailIdStr) {

        SectionTypeEnum sectionTypeEnum = SectionTypeEnum.fromValue(section.getType());
        switch (sectionTypeEnum) {
            case CHAT:
                if(TextUtils.isNotEmpty(detailIdStr)){
                   return RoomContainerDetailActivity.getIntent(context, section.getId(), detailIdStr);
                }else{
                   Log.e(LOG_TAG, "Pas de détail possible pour une section chat");
                }
                break;
            default:
                Log.e(LOG_TAG, "getIntent avec detailId en str "+sectionTypeEnum + " sectionId="+section.getId());
                break;
        }
        return null;
    }

    /**
     * Returns a detail Intent only for LIVE, GALLERY, GENERICS_LIST and PELLATRO. Every other type,
     * including ones without a case, yields null.
     */
    public static Intent getIntent(Context context, Section section, long substanceId) {

        SectionTypeEnum sectionTypeEnum = SectionTypeEnum.fromValue(section.getType());
       switch (sectionTypeEnum) {
            case LIVE:
                return LiveDetailActivity.getIntent(context, section.getId(), substanceId);
            case GALLERY:
               // The argument order differs from the other detail intents: the detail id comes
               // before the section id, followed by false.
               return GalleryFullScreenActivity.getIntent(context, substanceId, section.getId(), false);
            // Cases that only break, with or without a log, fall through to the final null, as do
            // types with no case at all.
            case INFOS:

                break;
            case AGENDA:

                break;
            case MAP:

                break;
            case SOCIAL:

                break;
            case CHAT:

                break;
            case PLANNER:

                break;
            case PLAN:

                break;
            case RSS:

                break;
            case GENERICS:
                Log.e(LOG_TAG, "Pas de détail possible pour une section GENERICS");

                break;
            case GENERICS_LIST:
                return GenericDetailActivity.getIntent(context, section.getId(), substanceId);
            case SELFIE:

                break;
            case CALLING_CARD:

                Log.e(LOG_TAG, "Pas de détail possible pour une section CALLING_CARD");
                break;
            case PASS_QRCODE:
                Log.e(LOG_TAG, "Pas de détail possible pour une section PASS_QRCODE");
                break;
            case DASHBOARD:
                Log.e(LOG_TAG, "Pas de détail possible pour une section DASHBOARD");
                break;
            case MULTIPLE_CHOICE:
                break;
            case RA:
                break;
           case PELLATRO:
               return PellaTroContainerDetailActivity.getIntent(context, section.getId(), substanceId);
        }
        return null;
    }
}
