package com.galnovio.dataprovider.data.common;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Class for the RSS
 */
public class ItemRSS extends RealmObject {

    /**
     * Rss unique id entry
     */
    @PrimaryKey
    private long   id;
    /**
     * Title of the rss feed
     */
    private String title;
    /**
     * Link of the rss feed
     */
    private String link;
    /**
     * rss guid
     */
    private String guid;
    /**
     * rss description
     */
    private String description;
    /**
     * rss image url
     */
    private String urlImage;
    /**
     * rss pub date
     */
    private long   pubDate;
    /**
     * rss comments
     */
    private String comments;
    /**
     * rss enclosure type
     */
    private String enclosure;
    /**
     * rss author
     */
    private String author;
    /**
     * rss content
     */
    private String content;

    /**
     * @return rss content
     */
    public String getContent() {
        return content;
    }

    /**
     * @param content of the rss
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * @return image url rss
     */
    public String getUrlImage() {
        return urlImage;
    }

    /**
     * @param urlImage of the rss
     */
    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    /**
     * @return author of the rss
     */
    public String getAuthor() {
        return author;
    }

    /**
     * @param author of the rss
     */
    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * @return Rss  unique id
     */
    public long getId() {
        return id;
    }

    /**
     * @param id of the rss element
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * @return title of the rss
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title of the rss
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return link of the rss
     */
    public String getLink() {
        return link;
    }

    /**
     * @param link of the rss
     */
    public void setLink(String link) {
        this.link = link;
    }

    /**
     * @return guid of the rss
     */
    public String getGuid() {
        return guid;
    }

    /**
     * @param guid of the rss
     */
    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * @return description of the rss
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description of the rss
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return publication date of the rss
     */
    public long getPubDate() {
        return pubDate;
    }

    /**
     * @param pubDate of the rss
     */
    public void setPubDate(long pubDate) {
        this.pubDate = pubDate;
    }

    /**
     * @return comments of the rss
     */
    public String getComments() {
        return comments;
    }

    /**
     * @param comments of the rss
     */
    public void setComments(String comments) {
        this.comments = comments;
    }

    /**
     * @return enclosure type of the rss
     */
    public String getEnclosure() {
        return enclosure;
    }

    /**
     * @param enclosure of the rss
     */
    public void setEnclosure(String enclosure) {
        this.enclosure = enclosure;
    }
}
