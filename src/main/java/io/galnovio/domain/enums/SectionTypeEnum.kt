/*
 * Lists the section kinds, each carrying a string value equal to its constant name, and lets
 * callers test a raw string against one constant.
 */
package io.galnovio.domain.enums

enum class SectionTypeEnum(val value: String) {
    PLAN("PLAN"),
    LIVE("LIVE"),
    GALLERY("GALLERY"),
    GENERICS("GENERICS"),
    GENERICS_LIST("GENERICS_LIST"),
    DASHBOARD("DASHBOARD"),
    MAP("MAP"),
    MULTIPLE_CHOICE("MULTIPLE_CHOICE"),
    PLUGIN("PLUGIN"),
    ON_BOARDING("ON_BOARDING"),
    ANNUAIRE("ANNUAIRE"),
    CHAT("CHAT"),
    PELLATRO("PELLATRO"),
    PLANNER("PLANNER"),
    RSS("RSS"),
    INFOS("INFOS"),
    BUSINESS_CARD("BUSINESS_CARD"),
    PHOTO_WALL("PHOTO_WALL"),
    PHOTO_WALL_MASK("PHOTO_WALL_MASK"),
    USER_INFO("USER_INFO"),
    NOTIFICATION_CENTER("NOTIFICATION_CENTER"),
    MEET_ME("MEET_ME"),
    CATALOG("CATALOG"),
    NEWS("NEWS"),
    NEWS_TOPIC("NEWS_TOPIC"),
    NEWS_DETAIL("NEWS_DETAIL");

    /**
     * Exact, case-sensitive comparison with the stored value. MAP.same("MAP") is true,
     * MAP.same("map") is false, and a null argument gives false rather than throwing.
     */
    fun same(value: String?): Boolean = this.value == value
}
