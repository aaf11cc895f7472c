/*
 * Holds the string constants used as analytics names: segmentation keys attached to views and
 * events, screen names for recordView and event names for recordEvent. Each value is sent exactly
 * as written, so changing one means it is recorded under a different name from then on.
 */
package io.galnovio.dataprovider.analytics

object AnalyticsTags {

    /**
     * Segmentation keys. The loggers in this package fill TAG_ID_APP, TAG_ID_PROJECT,
     * TAG_PLATFORM, TAG_ID_SPACE and TAG_ID_USER on each segmented view or event. They also
     * overwrite any caller extra that uses one of those keys.
     */
    const val TAG_ID_USER           = "userId"
    const val TAG_ID_PROJECT        = "projectId"
    const val TAG_ID_APP            = "appId"
    const val TAG_ID_SPACE          = "spaceId"
    const val TAG_ID_PHOTO          = "idPhoto"
    const val TAG_ID_ZONE           = "idZone"
    const val TAG_ID_SECTION        = "idSection"
    const val TAG_LOCALE            = "locale"
    const val TAG_PLATFORM          = "platform"
    const val TAG_SECTION_TITLE     = "sectionTitre"
    const val TAG_PLAN_TITLE        = "NomPlan"

    /**
     * Vues
     */
    const val TAG_SCR_MY_ACCOUNT = "SCR_MY_ACCOUNT"
    const val TAG_SCR_CHANGE_SPACE = "SCR_CHANGE_SPACE"
    const val TAG_SCR_LEGAL_MENTION = "SCR_LEGAL_MENTION"
    const val TAG_SCR_PRIVACY_POLICY = "SCR_PRIVACY_POLICY"
    const val TAG_SCR_CHANGE_PASSWORD = "SCR_CHANGE_PASSWORD"
    const val TAG_SCR_DETAIL_USER = "SCR_DETAIL_USER"
    const val TAG_SCR_VCARD = "SCR_VISIT_CARD"
    const val TAG_SCR_SIGNUP = "SCR_SIGNUP"
    const val TAG_SCR_LOST_PASSWORD = "SCR_LOST_PASSWORD"
    const val TAG_SCR_AUTHENTIFICATION = "SCR_AUTHENTIFICATION"

    /**
     * Evenements
     */
    const val TAG_EV_LAUNCH_ROUTE = "EV_LAUNCH_ROUTE"
    /**
     * Event names, passed as the tag to recordEvent. Unlike the screen names above, these can
     * carry a count or extra segmentation.
     */
    const val TAG_EV_PLAN_CLIC_ZONE = "EV_PLAN_CLIC_ZONE"
    const val TAG_EV_QL_CLIC = "EV_QL_CLIC"
    const val TAG_EV_SLIDESHOW_CLIC = "EV_SLIDESHOW_CLIC"
    const val TAG_EV_CLICK_SHARE_APP = "EV_CLICK_SHARE_APP"
    const val TAG_EV_GALLERY_SHARE = "EV_GALLERY_SHARE"
    const val TAG_EV_LIVE_SHARE = "EV_LIVE_SHARE"
    const val TAG_EV_MEET_ME = "EV_MEET_ME"
    const val TAG_EV_MENU_CONNECT = "EV_MENU_CONNECT"
    const val TAG_EV_AUTH_BAD_LOGIN = "EV_AUTH_BAD_LOGIN"
    const val TAG_EV_SIGNUP_OK = "EV_SIGNUP_OK"
    const val TAG_EV_AUTH_BAD_SIGNUP = "EV_AUTH_BAD_SIGNUP"
    const val TAG_EV_PARAM_NOTIF_ENABLE = "EV_PARAM_NOTIF_ENABLE"
    const val TAG_EV_PARAM_NOTIF_DISABLE = "EV_PARAM_NOTIF_DISABLE"
    const val TAG_EV_GPS_ENABLE = "EV_GPS_ENABLE"
    const val TAG_EV_GPS_DISABLE = "EV_GPS_DISABLE"
    const val TAG_EV_CAMERA_ENABLE = "EV_CAMERA_ENABLE"
    const val TAG_EV_CAMERA_DISABLE = "EV_CAMERA_DISABLE"
    const val TAG_LANG = "EV_LANG"
    const val TAG_EV_BAD_PASSWORD = "EV_BAD_PASSWORD"
    const val TAG_EV_PLUGIN_ERROR = "EV_PLUGIN_ERROR"
    const val TAG_EV_LOW_NETWORK = "EV_LOW_NETWORK"
    const val TAG_EV_LOW_SPACE_DISK = "EV_LOW_SPACE_DISK"
    const val TAG_EV_SESSION = "EV_SESSION"
    const val TAG_EV_ROOM_SEARCH = "EV_ROOM_SEARCH"
    const val TAG_EV_ROOM_BOOKING = "EV_ROOM_BOOKING"
    const val TAG_EV_NAVIGATE = "EV_NAVIGATE"
}
