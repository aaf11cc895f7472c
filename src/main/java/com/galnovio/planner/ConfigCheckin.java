package com.galnovio.planner;

/**
 * Per-data-source checkin configuration built by CheckinModule.fromDS; projectId is stored as
 * text.
 */
public class ConfigCheckin {
    private long id;
    private String urlMS; // Url du web service
    private String apiKey; // Api Key de l'app
    private String projectId;// Id du projet
    private long appId; // Id de l'application
    /**
     * Both timing values are copied as they are from the data source; their unit is not converted
     * here.
     */
    private long delayBeforeCheckin;
    private long durationCheckin;

    /**
     * Obtenir l'id de cette configuration de checkin
     */
    public long getId() {
        return id;
    }

    /**
     * Définir l'id de cette configuration de checkin
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * Obtenir l'url du web service du checkin pour cette configuration
     */
    public String getUrlMS() {
        return urlMS;
    }

    /**
     * Définir l'url du web service du checkin de cette configuration
     */
    public void setUrlMS(String urlMS) {
        this.urlMS = urlMS;
    }

    /**
     * Obtenir l'apiKey du web du checkin de cette configuration
     */
    public String getApiKey() {
        return apiKey;
    }

    /**
     * Définir l'apiKey du web service du checkin de cette configuration
     */
    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    /**
     * Obtenir l'id du projet de cette configuration
     */
    public String getProjectId() {
        return projectId;
    }

    /**
     * Définir l'id du projet de cette configuration
     */
    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public long getDelayBeforeCheckin() {
        return delayBeforeCheckin;
    }

    public void setDelayBeforeCheckin(long delayBeforeCheckin) {
        this.delayBeforeCheckin = delayBeforeCheckin;
    }

    public long getDurationCheckin() {
        return durationCheckin;
    }

    public void setDurationCheckin(long durationCheckin) {
        this.durationCheckin = durationCheckin;
    }

    public long getAppId() {
        return appId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    /**
     * The version id is simply the app id as text, for example appId 7 gives "7".
     */
    public String getVersionId() {
        return "" + getAppId();
    }
}
