/*
 * Realm-stored app settings covering splash screen, logo, font, menu, navigation and tab bars,
 * floating button, Azure config and login switches. Nested settings are linked Realm objects and
 * may be null. Because id is the primary key, Realm keeps at most one record per id.
 */
package io.galnovio.domain.app.structure

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.galnovio.domain.SimpleSwContent

open class ApplicationStructure : RealmObject() {
    @PrimaryKey
    var id: Long = 0

    var splashscreen: SimpleSwContent? = null
    var logo: SimpleSwContent? = null
    var font: Font? = null

    var menuType: String? = null
    var menuHeader: MenuHeader? = null

    var navBar: NavBar? = null
    var tabBar: TabBar? = null
    var fab: FabStructure? = null


    var azureConfig: AzureConfig? = null

    var updatePhotoActive: Boolean = false
    var forgottenPwdActive: Boolean = false
    var loginType: String? = null
    var subscriptionType: String? = null
    var activateAccount: Boolean = false
    var useBiometric: Boolean = false
    var authGamo: Boolean = false
    var authAzure: Boolean = false
    var authWS: Boolean = false
    var typeShape: String? = null
    var blockAccountCreation: Boolean = false

    /**
     * Unlike the other flags, shadow starts on and radius starts at 6 when not set.
     */
    var shadow : Boolean = true
    var radius : Int = 6
    var buttonShape: String? = null

    var backButtonType: String? = null
    var buttonStyle: String? = null
}
