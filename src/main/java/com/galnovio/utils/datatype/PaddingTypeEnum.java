/*
 * Enumerates padding sizes by string code and parses stored codes back to constants.
 */
package com.galnovio.utils.datatype;

public enum PaddingTypeEnum {
    LIGHT("LIGHT"),
    NONE("NONE"),
    BIG("BIG");

    private String value;

    PaddingTypeEnum(String value) {
        this.value = value;
    }

    public String value() {
        return this.value;
    }

    public static PaddingTypeEnum fromValue(String value) {
        // A null value defaults to LIGHT, whereas an unknown non-null string such as "SMALL" still
        // reaches the throw below.
        if (value == null) {
            return LIGHT;
        }
        for (PaddingTypeEnum pte : PaddingTypeEnum.values()) {
            if (pte.value.equals(value)) {
                return pte;
            }
        }

        throw new IllegalArgumentException("Invalid value: " + value);
    }
}
