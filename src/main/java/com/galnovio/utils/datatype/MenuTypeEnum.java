/*
 * Lists menu layouts by string code and classifies which ones are lateral; fromValue turns a
 * stored code back into a constant.
 */
package com.galnovio.utils.datatype;

public enum MenuTypeEnum {
    SIDE_MENU("SIDE_MENU"),
    SIDE_MENU_ICON("SIDE_MENU_ICON"),
    TWO_COLS_TILES_SIDE_MENU("TWO_COLS_TILES_SIDE_MENU"),
    TAB_BAR_NAVIGATION("TAB_BAR_NAVIGATION"),
    NAV_BAR_ONLY("NAV_BAR_ONLY"),
    SIDE_MENU_HEADER("SIDE_MENU_HEADER"),
    SIDE_MENU_HEADER_ICONS("SIDE_MENU_HEADER_ICONS"),
    SIDE_MENU_USER_HEADER_ICONS("SIDE_MENU_USER_HEADER_ICONS"),
    TINY_SIDE_MENU("TINY_SIDE_MENU"),
    LONDON_EYES("LONDON_EYES"),
    TILES_SIDE_MENU("TILES_SIDE_MENU"),
    SHAPE_ICON_MENU("SHAPE_ICON_MENU");

    private String value;

    MenuTypeEnum(String value) {
        this.value = value;
    }

    public String value() {
        return this.value;
    }

    /**
     * Returns true for the nine side-style layouts listed; TAB_BAR_NAVIGATION, NAV_BAR_ONLY and
     * LONDON_EYES fall through to false. A null argument makes the switch throw
     * NullPointerException.
     */
    public static boolean isLateral(MenuTypeEnum mte) {
        switch (mte) {
            case SIDE_MENU:
            case SIDE_MENU_ICON:
            case TWO_COLS_TILES_SIDE_MENU:
            case SIDE_MENU_HEADER:
            case SIDE_MENU_HEADER_ICONS:
            case SIDE_MENU_USER_HEADER_ICONS:
            case TINY_SIDE_MENU:
            case TILES_SIDE_MENU:
            case SHAPE_ICON_MENU:
                return true;
        }
        return false;
    }

    /**
     * Case-sensitive, so "side_menu" or null throws IllegalArgumentException rather than falling
     * back to a default.
     */
    public static MenuTypeEnum fromValue(String value) {
        for (MenuTypeEnum mte : MenuTypeEnum.values()) {
            if (mte.value.equals(value)) {
                return mte;
            }
        }
        throw new IllegalArgumentException("Invalid value: " + value);
    }
}
