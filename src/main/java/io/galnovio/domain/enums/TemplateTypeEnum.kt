/*
 * Lists the template layouts, each value equal to its constant name, with a helper that checks a
 * raw string against one constant.
 */
package io.galnovio.domain.enums

enum class TemplateTypeEnum(val value: String) {
    GENERIC_LIST("GENERIC_LIST"),
    LIVE_2("LIVE_2"),
    AGENDA("AGENDA"),
    TIMELINE("TIMELINE"),
    ROOM_BOOKING("ROOM_BOOKING"),
    CARDS("CARDS"),
    MATERIAL_CARDS("MATERIAL_CARDS"),
    LEFT_RIGHT_CARDS("LEFT_RIGHT_CARDS"),
    PEOPLE("PEOPLE"),
    ACTION_LIST("ACTION_LIST"),
    SLATE("SLATE"),
    HONEYCOMB("HONEYCOMB"),
    TAB_CONTAINER("TAB_CONTAINER"),
    FLOW("FLOW"),
    TILES("TILES"),
    HEADER_TILES("HEADER_TILES"),
    HEADER_SLIDESHOW_TILES("HEADER_SLIDESHOW_TILES"),
    HEADER_IMAGES_GALLERY("HEADER_IMAGES_GALLERY"),
    GALLERY("GALLERY"),
    HEADER_GALLERY_BACKGROUND("HEADER_GALLERY_BACKGROUND"),
    GALLERY_BACKGROUND("GALLERY_BACKGROUND"),
    HEADER_SLIDESHOW("HEADER_SLIDESHOW"),
    SLIDE_SHOW_FULLSCREEN("SLIDE_SHOW_FULLSCREEN"),
    RSS_CARDS("RSS_CARDS"),
    RSS_CLASSIC("RSS_CLASSIC"),
    SWAY("SWAY");

    /**
     * Exact, case-sensitive match on the stored value. CARDS.same("CARDS") is true,
     * CARDS.same("MATERIAL_CARDS") is false, and a null argument simply gives false.
     */
    fun same(value: String?): Boolean = this.value == value
}
