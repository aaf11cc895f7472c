/*
 * Realm library module grouping six model classes, so one configuration can include them all
 * together.
 */
package io.galnovio.domain

import io.realm.annotations.RealmModule
import io.galnovio.domain.app.content.UserGroup
import io.galnovio.domain.player.Team

@RealmModule(classes = [Team::class, WSUser::class, CustomProperties::class, UserGroup::class, AppConfig::class, SimpleSwContent::class], library = true)
class AuthSchema {
}
