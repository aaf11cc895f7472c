/*
 * Extensions that reorder a mutable content list in place, each by one position field with title
 * breaking ties.
 */
package io.galnovio.dataprovider.comparator

import io.galnovio.domain.app.content.CommonSwContent

/**
 * Items sharing a position sort by title, so two items at position 1 appear alphabetically.
 */
fun MutableList<CommonSwContent>.sortByPosition() {
    sortWith(
        compareBy<CommonSwContent> { it.position }
            .thenBy { it.title }
    )
}

fun MutableList<CommonSwContent>.sortBySlideshowPosition() {
    sortWith(
        compareBy<CommonSwContent> { it.slideShowPosition }
            .thenBy { it.title }
    )
}
