/*
 * Realm library module for player previews, RealmLong and SimpleSwContent, which the auth module
 * also lists.
 */
package io.galnovio.domain

import io.realm.annotations.RealmModule
import io.galnovio.domain.app.commons.RealmLong
import io.galnovio.domain.player.PlayerApplicationPreview

@RealmModule(classes = [PlayerApplicationPreview::class, RealmLong::class, SimpleSwContent::class], library = true)
class PlayerSchema {
}
