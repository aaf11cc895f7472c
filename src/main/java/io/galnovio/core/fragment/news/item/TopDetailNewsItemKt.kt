@file:JvmName("TopDetailNewsItemKt")

package io.galnovio.core.fragment.news.item

/**
 * News item showing a header image, a title, a publication date and a subtitle.
 */
inline fun topDetailNews(block: TopDetailNewsItem.() -> Unit) =
        TopDetailNewsItem().apply(block)
