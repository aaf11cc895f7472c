/*
 * Names the beacon kinds as string codes; value yields the code and fromValue parses it, throwing
 * IllegalArgumentException when no constant's code equals the input exactly.
 */
package com.galnovio.utils.datatype;

public enum BeaconTypeEnum {
    EDDYSTONE("EDDYSTONE"),
    EBEACON("EBEACON"),
    ESTIMOTE("ESTIMOTE"),
    TALNOLIO("TALNOLIO");

    private final String value;

    private BeaconTypeEnum(String v){
        value = v;
    }

    public String value() {
        return this.value;
    }

    public static BeaconTypeEnum fromValue(String v) {
        for (BeaconTypeEnum c : BeaconTypeEnum.values())
            if (c.value.equals(v))
                return c;
        throw new IllegalArgumentException("Invalid value: " + v);
    }
}
