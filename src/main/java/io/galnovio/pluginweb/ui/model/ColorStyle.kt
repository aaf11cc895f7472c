package io.galnovio.pluginweb.ui.model

/**
 * A style colour as sent to the page; the field names are its JSON keys, and a page colour without
 * an alpha leaves a null.
 */
class ColorStyle {
    var id: Long = 0L
    var name: String? = null
    var a: Int? = null
    var r: Int = 0
    var g: Int = 0
    var b: Int = 0
}
