/*
 * Holds the settings for one planner data source, as filled by PlannerModule from the app's data
 * sources, the app id and the current user. PlannerModule fills the id, the planner fields, app,
 * project and local user id; idUser, idGroup, idPOI and type keep their defaults unless set
 * elsewhere.
 */
package com.galnovio.planner;

/**
 * Configuration pour les planners
 * soit : {
 * String urlMS;   >> url du Web service du planner
 * String apiKey;  >> clé de l'api
 * String projectId; >> id du projet
 * String plannerName; >> nom de ce planner
 * String plannerId;   >> id du planner
 * long idPOI;
 * long idUser;   >> id de l'user
 * String type;
 * String plannerType;
 * }
 */

public class ConfigPlanner {
    /**
     * The planner data source id taken from PlannerDS, not the planner's own id held in plannerId.
     */
    private long id;
    private String urlMS;
    private String apiKey;
    /**
     * The current user's id as a string, left null when the DataProvider has no user data.
     */
    private String localUserId;
    /**
     * Stored as a string, e.g. project 42 becomes "42".
     */
    private String projectId;
    private String plannerName;
    private String plannerId;
    private String type;
    private String plannerType;
    private long idUser;
    private long idGroup;
    private long idPOI;
    private long appId; // Id de l'application

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrlMS() {
        return urlMS;
    }

    public void setUrlMS(String urlMS) {
        this.urlMS = urlMS;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getPlannerName() {
        return plannerName;
    }

    public void setPlannerName(String plannerName) {
        this.plannerName = plannerName;
    }

    public String getPlannerId() {
        return plannerId;
    }

    public void setPlannerId(String plannerId) {
        this.plannerId = plannerId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPlannerType() {
        return plannerType;
    }

    public void setPlannerType(String plannerType) {
        this.plannerType = plannerType;
    }

    public long getIdUser() {
        return idUser;
    }

    public void setIdUser(long idUser) {
        this.idUser = idUser;
    }

    public long getIdGroup() {
        return idGroup;
    }

    public void setIdGroup(long idGroup) {
        this.idGroup = idGroup;
    }

    public long getIdPOI() {
        return idPOI;
    }

    public void setIdPOI(long idPOI) {
        this.idPOI = idPOI;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public long getAppId() {
        return appId;
    }

    public String getVersionId() {
        // The app id as a string, e.g. appId 7 gives "7"; it has no field of its own.
        return "" + getAppId();
    }

    public String getLocalUserId() {
        return localUserId;
    }

    public void setLocalUserId(String localUserId) {
        this.localUserId = localUserId;
    }
}
