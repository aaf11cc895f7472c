/*
 * Single-constant enum of media viewer modes whose string code matches the constant name, with a
 * reverse lookup.
 */
package com.galnovio.utils.datatype;

public enum MediaViewerEnum {
    SLIDE_SHOW("SLIDE_SHOW");

    private String value;

    MediaViewerEnum(String value) {
        this.value = value;
    }

    public String value() {
        return this.value;
    }

    /**
     * Exact, case-sensitive match; any other string, including null, throws
     * IllegalArgumentException.
     */
    public static MediaViewerEnum fromValue(String value) {
        for (MediaViewerEnum mve : MediaViewerEnum.values()) {
            if (mve.value.equals(value)) {
                return mve;
            }
        }
        throw new IllegalArgumentException("Invalid value: " + value);
    }
}
