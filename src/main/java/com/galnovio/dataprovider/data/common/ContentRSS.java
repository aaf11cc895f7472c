package com.galnovio.dataprovider.data.common;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Class containing basic information for the class rss
 */
public class ContentRSS extends RealmObject {
    /**
     * The primary key id must be unique; an entry saved with an existing id replaces the old one.
     */
    @PrimaryKey
    /**
     * Content unique id
     */
    private long id;
    /**
     * Section unique id containing this content
     */
    private long idSection;
    /**
     * Url of the rss
     */
    private String urlRSS;
    /**
     * information of a rss entry {@link com.galnovio.dataprovider.data.common.ItemRSS}
     */
    private RealmList<ItemRSS> itemRSS;


    /**
     * get id of the content
     *
     * @return id of the rss content
     */
    public long getId() {
        return id;
    }

    /**
     * @param id of the rss content
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * @return id of the section containing the rss content
     */
    public long getIdSection() {
        return idSection;
    }

    /**
     * @param idSection of the rss content
     */
    public void setIdSection(long idSection) {
        this.idSection = idSection;
    }

    /**
     * @return Url rss
     */
    public String getUrlRSS() {
        return urlRSS;
    }

    /**
     * @param urlRSS of the rss content
     */
    public void setUrlRSS(String urlRSS) {
        this.urlRSS = urlRSS;
    }

    /**
     * @return information of a rss entry {@link com.galnovio.dataprovider.data.common.ItemRSS}
     */
    public RealmList<ItemRSS> getItemRSS() {
        return itemRSS;
    }

    /**
     * @param itemRSS of the rss content
     */
    public void setItemRSS(RealmList<ItemRSS> itemRSS) {
        this.itemRSS = itemRSS;
    }
}
