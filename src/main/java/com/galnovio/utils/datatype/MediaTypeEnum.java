/*
 * Enumerates media kinds, each holding a string code equal to its name; fromValue maps a code back
 * to its constant.
 */
package com.galnovio.utils.datatype;

public enum MediaTypeEnum {
    IMAGE("IMAGE"),
    PDF("PDF"),
    VIDEO("VIDEO"),
    HTML("HTML"),
    ACTION("ACTION"),
    URL("URL");

    private String value;

    MediaTypeEnum(String value) {
        this.value = value;
    }

    public String value() {
        return this.value;
    }

    /**
     * Case-sensitive linear search, so "image" or null matches nothing and throws
     * IllegalArgumentException.
     */
    public static MediaTypeEnum fromValue(String value) {
        for (MediaTypeEnum mte : MediaTypeEnum.values()) {
            if (mte.value.equals(value)) {
                return mte;
            }
        }
        throw new IllegalArgumentException("Invalid value: " + value);
    }
}
