/*
 * Models an application record as a Realm object: two key strings and a key/URL pair for external
 * services, a geolocation flag, freshness data, the app name and project id, and links to its
 * ApplicationContent, ApplicationStructure and ElementStyle list. The constructor only clears
 * upToDate; every other value arrives through a setter that stores its argument as given.
 */
package com.galnovio.dataprovider.data.response;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * DTO. Main entity managing application data.
 */
public class ApplicationResponse extends RealmObject {

    /**
     * Realm primary key, so each stored ApplicationResponse row has a distinct id.
     */
    @PrimaryKey
    private long id;

    /**
     * Pellatro API key
     */
    private String pellaTroApiKey;

    /**
     * Pellatro access key
     */
    private String pellaTroAccessKey;

    private boolean geoloc;

    private String countlyKey;

    /**
     * False after construction; it changes only through setUpToDate.
     */
    private boolean upToDate;

    /**
     * Stored as a long; this class enforces no unit or range on it.
     */
    private long lastUpdate;

    private String appName;

    /**
     * An int set from outside; no version comparison happens in this class.
     */
    private int dataVersion;

    /**
     * Content and structure are links to nested Realm objects and stay null until their setters
     * run.
     */
    private ApplicationContent content;

    private ApplicationStructure structure;

    private String countlyUrl;

    private String sharedUrl;

    /**
     * Null until setStyles assigns a list; the getter returns that same RealmList.
     */
    private RealmList<ElementStyle> styles;

    /**
     * A long like lastUpdate, with nothing here checking how it relates to the other timestamps.
     */
    private long lastCGUModification;

    private long projectId;


    /**
     * The explicit assignment only restates Java's default false, and the public no-argument
     * constructor remains available for Realm to create instances.
     */
    public ApplicationResponse() {
        // A new instance starts as not up to date
        this.upToDate = false;
    }

    //SECTION. GETTER/SETTER

    public String getPellaTroApiKey() {
        return pellaTroApiKey;
    }

    public void setPellaTroApiKey(String pellaTroApiKey) {
        this.pellaTroApiKey = pellaTroApiKey;
    }

    public String getPellaTroAccessKey() {
        return pellaTroAccessKey;
    }

    public void setPellaTroAccessKey(String pellaTroAccessKey) {
        this.pellaTroAccessKey = pellaTroAccessKey;
    }

    public boolean isGeoloc() {
        return geoloc;
    }

    public void setGeoloc(boolean geoloc) {
        this.geoloc = geoloc;
    }

    public String getCountlyKey() {
        return countlyKey;
    }

    public void setCountlyKey(String countlyKey) {
        this.countlyKey = countlyKey;
    }

    public boolean isUpToDate() {
        return upToDate;
    }

    public void setUpToDate(boolean upToDate) {
        this.upToDate = upToDate;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getDataVersion() {
        return dataVersion;
    }

    public void setDataVersion(int dataVersion) {
        this.dataVersion = dataVersion;
    }

    public ApplicationContent getContent() {
        return content;
    }

    public void setContent(ApplicationContent content) {
        this.content = content;
    }

    public ApplicationStructure getStructure() {
        return structure;
    }

    public void setStructure(ApplicationStructure structure) {
        this.structure = structure;
    }

    public String getCountlyUrl() {
        return countlyUrl;
    }

    public void setCountlyUrl(String countlyUrl) {
        this.countlyUrl = countlyUrl;
    }

    public String getSharedUrl() {
        return sharedUrl;
    }

    public void setSharedUrl(String sharedUrl) {
        this.sharedUrl = sharedUrl;
    }

    public RealmList<ElementStyle> getStyles() {
        return styles;
    }

    public void setStyles(RealmList<ElementStyle> styles) {
        this.styles = styles;
    }

    public long getLastCGUModification() {
        return lastCGUModification;
    }

    public void setLastCGUModification(long lastCGUModification) {
        this.lastCGUModification = lastCGUModification;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }
}
