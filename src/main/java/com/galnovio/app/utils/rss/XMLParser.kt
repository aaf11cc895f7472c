/*
 * Parses RSS XML text into a list of ItemRSS using a pull parser. An item start tag opens an
 * article in currentArticle, child tags fill its fields, and the closing item tag appends it to
 * articles. When no image url is set yet, description and content:encoded text is scanned by
 * searchImage for the first src attribute. Any parse error ends the loop, and the items completed
 * before it are still returned.
 */
package com.galnovio.app.utils.rss

import io.galnovio.domain.app.content.ItemRSS
import io.galnovio.utils.Log

import java.io.StringReader
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Object use to parse data from RSS flux
 */
object XMLParser {
    /**
     * Shared mutable state in a singleton; parseXML is synchronized so calls do not interleave
     * into the same article.
     */
    private var currentArticle = ItemRSS()
    /**
     * Locale.ENGLISH keeps day and month names parseable whatever the device locale is.
     */
    private val formatter1: DateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH)
    private val LOG_TAG = XMLParser::class.java.simpleName
    /**
     * The list is cleared at the start of each call and a copy of it is returned.
     */
    private val articles: ArrayList<ItemRSS> = ArrayList()


    /**
     * Parse XML
     */

    @Synchronized
    fun parseXML(xml: String?): ArrayList<ItemRSS> {

        articles.clear()
        // Resetting here drops any half-built article left by an earlier call that failed partway
        // through an item.
        currentArticle = ItemRSS()
        // True only between an item's start and end tags, so channel-level title, link and
        // description are ignored.
        var boStartItem = false
        try {
            val factory = XmlPullParserFactory.newInstance()
            // With namespaces off, prefixed names such as dc:creator and content:encoded arrive as
            // literal tag names, which the string comparisons below depend on.
            factory.isNamespaceAware = false
            val parser = factory.newPullParser()

            parser.setInput(StringReader(xml))
            var eventType = parser.eventType

            while (eventType != XmlPullParser.END_DOCUMENT) {

                when (eventType) {
                    XmlPullParser.START_TAG -> if (parser.name.equals(
                            "item",
                            ignoreCase = true
                        )
                    ) {
                        boStartItem = true

                    } else if (parser.name.equals("title", ignoreCase = true)) {
                        // nextText returns the element's text and leaves the parser on its
                        // END_TAG, so the loop's next() continues after this element.
                        if (boStartItem) currentArticle.title = parser.nextText()

                    } else if (parser.name.equals("guid", ignoreCase = true)) {
                        if (boStartItem) currentArticle.guid = parser.nextText()

                    } else if (parser.name.equals("link", ignoreCase = true)) {
                        if (boStartItem) currentArticle.link = parser.nextText()

                    } else if (parser.name.equals("dc:creator", ignoreCase = true)) {
                        if (boStartItem) currentArticle.author = parser.nextText()

                    } else if (parser.name.equals("description", ignoreCase = true)) {
                        // The text is scanned for an image url before it is assigned. An image is
                        // taken from here only if none is set yet.
                        if (boStartItem) currentArticle.description = parser.nextText()
                            .also { searchImage(it) }


                    } else if (parser.name.equals("content:encoded", ignoreCase = true)) {
                        if (boStartItem) currentArticle.content = parser.nextText()
                            .also { searchImage(it) }

                    } else if (parser.name.equals("enclosure", ignoreCase = true)) {
                        // <enclosure length="xxx" type="image/jpeg" url="xxxx.jpg" />

                        Log.d(
                            false,
                            LOG_TAG,
                            "enclosure found attrs_count=" + parser.attributeCount
                        )
                        // nb > 0 guards the do-while so a tag with no attributes reads nothing.
                        // For nb = 3, indices 0, 1 and 2 are checked, and the loop stops when ++i
                        // reaches 3.
                        val nb = parser.attributeCount
                        if (nb > 0) {
                            var i = 0; do {
                                val name = parser.getAttributeName(i)
                                val getValue = parser.getAttributeValue(i)
                                if (name.equals("url", ignoreCase = true)) {
                                    currentArticle.urlImage = getValue
                                    Log.d(
                                        false,
                                        LOG_TAG,
                                        "enclosure found name=$name getValue=$getValue"
                                    )
                                }
                            } while (nb > ++i);
                        }

                    } else if (parser.name.equals("pubDate", ignoreCase = true)) { // e.g. "Sat, 01 Apr 2017 12:18:18 GMT"

                        // pubDate is read even outside an item, but only an item's own pubDate is
                        // stored on the article.
                        val sDate = parser.nextText()
                        try {
                            // SimpleDateFormat is not thread-safe; parseXML is synchronized, so
                            // one call uses it at a time.
                            val date = formatter1.parse(sDate)
                            // Stored as epoch milliseconds. An unparseable string throws, is
                            // logged, and leaves pubDate unchanged.
                            if (boStartItem) currentArticle.pubDate = date.time
                        } catch (pe: Exception) {
                            Log.e(LOG_TAG, "Error parsing the pub date : $sDate")
                        }

                    }

                // The closing item tag commits the article and starts a fresh one, so the next
                // item's fields begin unset.
                XmlPullParser.END_TAG -> if (parser.name.equals("item", ignoreCase = true))
                {

                    articles.add(currentArticle)
                    currentArticle = ItemRSS()
                    boStartItem = false
                }
            }
                // next() also steps over text and whitespace events, which fall through the when
                // without effect.
                eventType = parser.next()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Returning a copy lets the caller keep its list after the next call clears articles.
        return ArrayList(articles)
    }

    private fun searchImage(description: String?) {


        val urlImage = currentArticle.urlImage
        // An existing url, such as one set from an enclosure earlier in the same item, is never
        // overwritten.
        if (urlImage == null || urlImage.isEmpty()) {
            if (description != null) {
                try {

                    val patern = "src=\""
                    // For the text img src="a.jpg", fi moves past src=" and fi2 finds the next
                    // quote, so the result is a.jpg. If no closing quote follows, fi2 is -1 and
                    // nothing is set.
                    var fi = description.indexOf(patern)
                    if (fi >= 0) {
                        fi += patern.length
                        val fi2 = description.indexOf("\"", fi)
                        if (fi2 >= fi) {
                            val img = description.substring(fi, fi2)
                            Log.d(false, LOG_TAG, "Image détectée : $img")
                            currentArticle.urlImage = img
                        }
                    }

                } catch (e: Exception) {
                    Log.e(false, LOG_TAG, "searchImage erreur =$description")
                }

            }
        }
    }
}
