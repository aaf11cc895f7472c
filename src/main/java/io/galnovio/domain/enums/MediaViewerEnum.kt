/*
 * Lists the media display modes, each value identical to its constant name.
 */
package io.galnovio.domain.enums

enum class MediaViewerEnum(val value: String) {
    SLIDE_SHOW("SLIDE_SHOW"),
    GALLERY("GALLERY"),
    BACKGROUND("BACKGROUND"),
    FOREGROUND("FOREGROUND"),
}
