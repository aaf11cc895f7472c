/*
 * Mutable record of one boolean setting: a lookup key prefName, a label libelle, a subtitle and
 * the current value. PreferencesModule matches entries by prefName ignoring case and also reads
 * prefName directly through package access.
 */
package com.galnovio.utils.modules;

public class Preferences {

    String libelle;
    boolean value;
    String prefName;
    String subtitle;

    public Preferences(String prefName, String libelle, String subtitle, boolean value) {
        this.prefName = prefName;
        this.libelle = libelle;
        this.subtitle = subtitle;
        this.value = value;
    }

    public String getLibelle() {
        return libelle;
    }

    public void setLibelle(String libelle) {
        this.libelle = libelle;
    }

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    public String getPrefName() {
        return prefName;
    }

    public void setPrefName(String prefName) {
        this.prefName = prefName;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
