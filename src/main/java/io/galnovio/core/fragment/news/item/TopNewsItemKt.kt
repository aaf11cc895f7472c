@file:JvmName("TopNewsItemKt")

package io.galnovio.core.fragment.news.item

/**
 * News item showing a header image, the news title and its publication date; a click opens the news detail.
 */
inline fun topNews(block: TopNews.() -> Unit) =
        TopNews().apply(block)
