/*
 * Defines a Realm-persisted record for one action entry: a long id, an action and title, an
 * integer position, and string dimension, background colour and icon. Each field is reached
 * through a plain getter and setter pair that stores or returns the value directly.
 */
package com.galnovio.dataprovider.data.response;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ActionGamo extends RealmObject {

    /**
     * Realm primary key, so two ActionGamo objects saved with the same id address the same stored
     * row.
     */
    @PrimaryKey
    private long id;

    private String action;

    private String title;

    /**
     * A plain int; nothing in this class bounds its range or orders entries by it.
     */
    private int position;

    /**
     * Dimension, background colour and icon are free-form Strings; their format is not checked
     * here.
     */
    private String dimension;

    private String backgroundColor;

    private String icon;


    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

}
