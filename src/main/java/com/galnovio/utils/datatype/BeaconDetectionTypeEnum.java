/*
 * Gives each beacon detection kind a string code identical to its constant name; value yields the
 * code and fromValue maps it back.
 */
package com.galnovio.utils.datatype;

public enum BeaconDetectionTypeEnum {
    PROXIMITY("PROXIMITY"),
    ENTER_ZONE("ENTER_ZONE"),
    EXIT_ZONE("EXIT_ZONE");

    private final String value;

    private BeaconDetectionTypeEnum(String v){
        value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * The match is exact and case-sensitive; a null or unknown code falls through to the
     * IllegalArgumentException, since c.value.equals(null) is false.
     */
    public static BeaconDetectionTypeEnum fromValue(String v) {
        for (BeaconDetectionTypeEnum c : BeaconDetectionTypeEnum.values()) {
            if (c.value.equals(v))
                return c;
        }
        throw new IllegalArgumentException("Invalid value: " + v);
    }
}
