/*
 * Lists the menu layout styles, each holding a string value equal to its name. The companion's
 * isLateral splits them into side-menu styles and the rest. Callers pass a constant, not a string,
 * so converting raw text to a constant happens elsewhere.
 */
package io.galnovio.domain.enums

enum class MenuTypeEnum(val value: String) {
    SIDE_MENU("SIDE_MENU"),
    SIDE_MENU_ICON("SIDE_MENU_ICON"),
    TWO_COLS_TILES_SIDE_MENU("TWO_COLS_TILES_SIDE_MENU"),
    TAB_BAR_NAVIGATION("TAB_BAR_NAVIGATION"),
    TAB_BAR_NAVIGATION_FAB("TAB_BAR_NAVIGATION_FAB"),
    NAV_BAR_ONLY("NAV_BAR_ONLY"),
    SIDE_MENU_HEADER("SIDE_MENU_HEADER"),
    SIDE_MENU_HEADER_ICONS("SIDE_MENU_HEADER_ICONS"),
    SIDE_MENU_USER_HEADER_ICONS("SIDE_MENU_USER_HEADER_ICONS"),
    TINY_SIDE_MENU("TINY_SIDE_MENU"),
    TILES_SIDE_MENU("TILES_SIDE_MENU"),
    SHAPE_ICON_MENU("SHAPE_ICON_MENU");

    companion object {
        // True for the side-menu styles, false for the tab bar and nav-bar-only styles.
        fun isLateral(aType: MenuTypeEnum): Boolean = when (aType) {
            // The when has no else branch, so it must stay exhaustive. Adding a constant breaks
            // compilation until it is sorted into one of these two groups.
            SIDE_MENU, SIDE_MENU_ICON, TWO_COLS_TILES_SIDE_MENU, SIDE_MENU_HEADER,
            SIDE_MENU_HEADER_ICONS, SIDE_MENU_USER_HEADER_ICONS, TINY_SIDE_MENU,
            TILES_SIDE_MENU, SHAPE_ICON_MENU -> true
            TAB_BAR_NAVIGATION, TAB_BAR_NAVIGATION_FAB, NAV_BAR_ONLY -> false
        }
    }
}
