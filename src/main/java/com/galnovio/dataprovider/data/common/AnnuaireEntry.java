package com.galnovio.dataprovider.data.common;

import com.galnovio.dataprovider.data.response.SimpleSwContent;
import com.galnovio.utils.datatype.AnnuaireEntryTypeEnum;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Class containing basic information for the class Annuaire
 */
public class AnnuaireEntry extends RealmObject {
    /**
     * Realm uses id as the primary key, so saving a second entry with the same id overwrites the
     * first.
     */
    @PrimaryKey
    /**
     * Annuaire entry unique id
     */
    private long id;
    /**
     * Annuaire entry name
     */
    private String     name;
    /**
     * Annuaire entry number
     */
    private String     number;
    /**
     * Annuaire entry image url
     */
    private SimpleSwContent imageUrl;
    /**
     * Annuaire entry type
     */
    private String    entryType;
    /**
     * Entry association unique id
     */
    private long       groupId;

    /**
     * get entry id
     *
     * @return id of the entry
     */
    public long getId() {
        return id;
    }

    /**
     * @param id of the entry
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * get name entry
     *
     * @return name of the entry
     */
    public String getName() {
        return name;
    }

    /**
     * @param name of the entry
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * get number entry
     *
     * @return number of the entry
     */
    public String getNumber() {
        return number;
    }

    /**
     * @param number of the entry
     */
    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * @return imageUrl of the entry
     */
    public SimpleSwContent getImageUrl() {
        return imageUrl;
    }

    /**
     * @param imageUrl of the entry
     */
    public void setImageUrl(SimpleSwContent imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * @return type of the entry
     */
    public String getEntryType() {
        return entryType;
    }

    /**
     * @param entryType of the entry
     */
    public void setEntryType(String entryType) {
        this.entryType = entryType;
    }

    /**
     * @return group id of the entry
     */
    public long getGroupId() {
        return groupId;
    }

    /**
     * @param groupId of the entry
     */
    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }


    /**
     * Derived on each call from the stored entryType string; only that string is persisted.
     */
    public AnnuaireEntryTypeEnum getType() {
        return AnnuaireEntryTypeEnum.fromValue(entryType);
    }

}
