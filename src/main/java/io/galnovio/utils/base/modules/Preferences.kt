/*
 * A mutable boolean setting. PreferencesModule matches prefName ignoring case and changes value in
 * place.
 */
package io.galnovio.utils.base.modules

class Preferences @JvmOverloads constructor(
        var prefName: String,
        var libelle: String,
        var subtitle: String,
        var value: Boolean,
        var isOnlyPlayer: Boolean = false)
