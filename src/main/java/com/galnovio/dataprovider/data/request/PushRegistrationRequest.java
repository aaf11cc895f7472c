/*
 * Holds a push registration id, a language string and a viewer flag on top of
 * AuthenticatedRequest; the strings start null and the flag false until their setters run.
 */
package com.galnovio.dataprovider.data.request;

/**
 * DTO
 */
public class PushRegistrationRequest extends AuthenticatedRequest {

    private String registrationId;

    private String lang;

    /**
     * Read through the is-prefixed isViewer accessor, as with other boolean fields.
     */
    private boolean viewer;


    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public boolean isViewer() {
        return viewer;
    }

    public void setViewer(boolean viewer) {
        this.viewer = viewer;
    }
}
