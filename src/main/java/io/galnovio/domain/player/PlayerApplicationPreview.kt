package io.galnovio.domain.player

import io.galnovio.domain.SimpleSwContent
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * An app a viewer may open, with its other versions as children. A top-level app's appId is its
 * projectId. Favourite, default version and login session are the viewer's local state.
 */
open class PlayerApplicationPreview(
    @PrimaryKey
    var appId: Long? = null,
    var projectId: Long? = null,
    var appName: String? = null,
    var version: String? = null,
    var secret: String? = null,
    var owner: String? = null,
    var ownerFirstName: String? = null,
    var ownerLastName: String? = null,
    var logo: SimpleSwContent? = null,
    var splashscreen: SimpleSwContent? = null,
    var children: RealmList<PlayerApplicationPreview>? = null,
    var isFavorite: Boolean = false,
    var isDefault: Boolean = false,
    var loginSession: String? = null
) : RealmObject() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayerApplicationPreview) return false
        return appId == other.appId && projectId == other.projectId && appName == other.appName &&
                version == other.version && owner == other.owner && isFavorite == other.isFavorite &&
                isDefault == other.isDefault && loginSession == other.loginSession
    }

    override fun hashCode(): Int = appId?.hashCode() ?: 0
}
