package io.galnovio.domain

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Stored in Realm with id as primary key; saving another row with the same id replaces the
 * existing one.
 */
open class AppConfig : RealmObject() {
    @PrimaryKey var id: String? = null
    var isPlayer: Boolean? = null
    var projectId: Long? = null
    var appId : Long? = null
    var userId : Long? = null
    var login : String? = null
    var sessionID : String? = null
    var spaceId : Long? = null
    var lang : String? = null
    var settings : String? = null
    var use : Boolean = false
    var basePath : String? = null
    var token : String? = null
    var refreshToken : String? = null
    var secret : String? = null
    var loginPlayer : String? = null
    var tokenPlayer : String? = null
    var sessionIDPlayer : String? = null
    var tokenWs: String? = null

    fun getPrivateId(): String
    {
        // Null fields print as text, e.g. projectId 5 and login null give app-config-5-null.
        return "app-config-$projectId-$login"
    }

    fun getPublicId(): String
    {
        // Depends only on projectId, so every login under one project shares this id.
        return "app-config-$projectId"
    }

    override fun toString(): String {
        // Prints token, refreshToken and secret in full; settings and tokenWs are left out.
        return "AppConfig(id=$id, isPlayer=$isPlayer, projectId=$projectId, appId=$appId,  userId=$userId, login=$login, sessionID=$sessionID, spaceId=$spaceId, lang=$lang,  use=$use, basePath=$basePath, token=$token,refreshToken=$refreshToken, secret=$secret, loginPlayer=$loginPlayer, tokenPlayer=$tokenPlayer, sessionIDPlayer=$sessionIDPlayer)"
    }
}
