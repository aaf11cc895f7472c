/*
 * Holds one push as a plain data object, with getters and setters over private fields and no other
 * logic. Some accessor names differ from the fields they touch. getDate and setDate read and write
 * createdAt, and getRead, isRead and setRead all work on readTag. pushId is set only by the
 * constructor and has no setter, so a push keeps the identity it was built with.
 */
package io.galnovio.dataprovider.event.model;

/**
 * A push received by the app or listed by the back-end (table PUSHS). date is kept in column
 * createdAt, the read flag in column readTag, display (shown in the notification center) in
 * column type and type (PUBLIC or TECHNICAL) in column pushType.
 */
public class GalnovioPush {

    /**
     * Matches the PUSHS primary key, which has no AUTOINCREMENT, so the value given to the
     * constructor is the stored key.
     */
    private long pushId;
    private long projectId;
    private long appId;
    /**
     * Boxed so it can be null, like the nullable spaceId column. The other ids are primitives and
     * default to 0.
     */
    private Long spaceId;
    private long dateReceived;
    private long createdAt;
    private String title;
    private String message;
    private String type;
    private String action;
    private String all;
    /**
     * Primitive booleans start as false, so a push built only from its id is unread and not modal
     * until set otherwise.
     */
    private boolean readTag;
    private boolean displayModal;
    private boolean display;

    public GalnovioPush(long pushId) {
        this.pushId = pushId;
    }

    public long getPushId() {
        return pushId;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public long getAppId() {
        return appId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public Long getSpaceId() {
        return spaceId;
    }

    public void setSpaceId(Long spaceId) {
        this.spaceId = spaceId;
    }

    public long getDateReceived() {
        return dateReceived;
    }

    public void setDateReceived(long dateReceived) {
        this.dateReceived = dateReceived;
    }

    public long getDate() {
        return createdAt;
    }

    public void setDate(long date) {
        this.createdAt = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public boolean getRead() {
        return readTag;
    }

    public boolean isRead() {
        return readTag;
    }

    public void setRead(boolean read) {
        this.readTag = read;
    }

    public boolean isDisplayModal() {
        return displayModal;
    }

    public void setDisplayModal(boolean displayModal) {
        this.displayModal = displayModal;
    }

    public boolean getDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }
}
