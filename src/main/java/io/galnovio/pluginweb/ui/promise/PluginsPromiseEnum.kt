/*
 * Lists the promise types, each paired with a lowercase string value.
 */
package io.galnovio.pluginweb.ui.promise

enum class PluginsPromiseEnum(val value: String) {
    GALNOVIO("galnovio"),
    FORMS("forms"),
    PRODVX("prodvx")
}
