/*
 * Enumerates page template layouts by string code; same compares a raw string with one constant,
 * and fromValue resolves a string to its constant.
 */
package com.galnovio.utils.datatype;

public enum TemplateTypeEnum {
    GENERIC_LIST("GENERIC_LIST"),
    LIVE("LIVE"),
    CARDS("CARDS"),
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

    private String value;

    TemplateTypeEnum(String value) {
        this.value = value;
    }

    public String value() {
        return this.value;
    }

    /**
     * Exact comparison, so "cards" does not equal CARDS and null returns false.
     */
    public boolean same(String value) {
        return this.value.equals(value);
    }

    /**
     * Scans values() in declaration order; the first exact match wins, and an unknown code or null
     * throws IllegalArgumentException.
     */
    public static TemplateTypeEnum fromValue(String value) {
        for (TemplateTypeEnum tte : TemplateTypeEnum.values()) {
            if (tte.value.equals(value)) {
                return tte;
            }
        }

        throw new IllegalArgumentException("Invalid value: " + value);
    }
}
