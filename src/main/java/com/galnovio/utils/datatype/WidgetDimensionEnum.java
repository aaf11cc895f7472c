/*
 * Enumerates widget sizes whose codes are mixed case, matching the constant names.
 */
package com.galnovio.utils.datatype;

public enum WidgetDimensionEnum {
    Large("Large"),
    Medium("Medium"),
    Small("Small");

    private String value;

    WidgetDimensionEnum(String value) {
        this.value = value;
    }

    public String value() {
        return this.value;
    }

    /**
     * Case-sensitive, so "Large" parses but "LARGE", "large" or null throws
     * IllegalArgumentException.
     */
    public static WidgetDimensionEnum fromValue(String value) {
        for (WidgetDimensionEnum wde : WidgetDimensionEnum.values()) {
            if (wde.value.equals(value)) {
                return wde;
            }
        }
        throw new IllegalArgumentException("Invalid value: " + value);
    }
}
