/*
 * Lists beacon repetition frequencies with string codes equal to their constant names; value gives
 * the code and fromValue converts it back.
 */
package com.galnovio.utils.datatype;

public enum BeaconFrequencyEnum {
    ONCE("ONCE"),
    EVERY_MIN("EVERY_MIN"),
    EVERY_15_MIN("EVERY_15_MIN"),
    EVERY_30_MIN("EVERY_30_MIN"),
    EVERY_HOUR("EVERY_HOUR"),
    EVERY_6_HOURS("EVERY_6_HOURS"),
    EVERY_DAY("EVERY_DAY");

    private final String value;

    private BeaconFrequencyEnum(String v){
        value = v;
    }

    public String value() {
        return this.value;
    }

    /**
     * Linear scan over all seven constants; "every_min" or null matches nothing and raises
     * IllegalArgumentException, so callers parsing external input get an exception rather than
     * null.
     */
    public static BeaconFrequencyEnum fromValue(String v) {
        for (BeaconFrequencyEnum c : BeaconFrequencyEnum.values()) {
            if (c.value.equals(v))
                return c;
        }
        throw new IllegalArgumentException("Invalid value: " + v);
    }
}
