/*
 * Enumerates section kinds by string code, offering both a case-sensitive equality check against
 * raw strings and a strict reverse lookup.
 */
package com.galnovio.utils.datatype;

public enum SectionTypeEnum {
    /**
     * The deprecated constants remain in values(), so fromValue still resolves their codes, e.g.
     * "AGENDA" returns AGENDA.
     */
    @Deprecated AGENDA("AGENDA"),
    @Deprecated SOCIAL("SOCIAL"),
    @Deprecated LIVE("LIVE"),
    @Deprecated SELFIE("SELFIE"),
    PLAN("PLAN"),
    GALLERY("GALLERY"),
    GENERICS("GENERICS"),
    GENERICS_LIST("GENERICS_LIST"),
    CALLING_CARD("CALLING_CARD"),
    PASS_QRCODE("PASS_QRCODE"),
    DASHBOARD("DASHBOARD"),
    MAP("MAP"),
    MULTIPLE_CHOICE("MULTIPLE_CHOICE"),
    RA("RA"),
    PLUGIN("PLUGIN"),
    GEOLOC("GEOLOC"),
    ANNUAIRE("ANNUAIRE"),
    CHAT("CHAT"),
    PELLATRO("PELLATRO"),
    PLANNER("PLANNER"),
    RSS("RSS"),
    INFOS("INFOS");


    private String value;

    SectionTypeEnum(String value) {
        this.value = value;
    }

    public String value() {
        return this.value;
    }

    /**
     * Compares against this constant's code exactly; null or a differently cased string yields
     * false.
     */
    public boolean same(String value) {
        return this.value.equals(value);
    }

    /**
     * Throws IllegalArgumentException for unknown codes or null.
     */
    public static SectionTypeEnum fromValue(String value) {
        for (SectionTypeEnum ste : SectionTypeEnum.values()) {
            if (ste.value.equals(value)) {
                return ste;
            }
        }
        throw new IllegalArgumentException("Invalid value: " + value);
    }
}
