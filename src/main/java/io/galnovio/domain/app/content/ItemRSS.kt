package io.galnovio.domain.app.content

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * ItemRSS Domain Object
 *
 * ItemRSS is an element into a RSS feed.
 *
 *
 */
open class ItemRSS : RealmObject() {
    /**
     * String primary key that starts empty, so each item needs a distinct id before it is stored.
     */
    @PrimaryKey
    var id: String = ""
    var title: String? = null
    var link: String? = null
    var guid: String? = null
    var description: String? = null
    var content: String? = null
    var pubDate: Long = 0
    var comments: String? = null
    var enclosure: String? = null
    var urlImage: String? = null
    var author: String? = null

    init {
        id = ""
    }


    /**
     * Two items are equal when every feed field matches, title through author; the id is not part
     * of this comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        // Comparing Java classes means an instance is never equal to an object of a different
        // class, even a subclass.
        if (other == null || other.javaClass != this.javaClass) {
            return false
        }

        val rss = other as ItemRSS?
        return !(title != rss!!.title || link != rss.link || guid != rss.guid
                || description != rss.description
                || content != rss.content
                || pubDate != rss.pubDate
                || comments != rss.comments
                || enclosure != rss.enclosure
                || urlImage != rss.urlImage
                || author != rss.author)

    }

    /**
     * Folds every feed field with the usual 31 multiplier, giving 0 for a null field, so a change to
     * any single feed field changes the hash; the id is left out, as in equals.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (guid?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + pubDate.hashCode()
        result = 31 * result + (comments?.hashCode() ?: 0)
        result = 31 * result + (enclosure?.hashCode() ?: 0)
        result = 31 * result + (urlImage?.hashCode() ?: 0)
        result = 31 * result + (author?.hashCode() ?: 0)
        return result
    }
}
