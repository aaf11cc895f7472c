/*
 * Realm-stored, serializable user profile holding login, contact and address fields, an avatar
 * record, custom properties, visibility strings and groups. Read-only derived values build a
 * display name from the first and last names and parse the stored visibility strings into
 * ProfileVisibilityEnum. Custom properties are looked up by key. toString lists every field but
 * masks the password.
 */
package io.galnovio.domain

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.galnovio.domain.app.content.UserGroup
import io.galnovio.domain.enums.ProfileVisibilityEnum
import java.io.Serializable
import java.util.ArrayList
import java.util.Locale

open class WSUser (

        @PrimaryKey
        var id: Long? = null,
        var login: String? = null,
        var password: String? = null,
        var firstname: String? = null,
        var lastname: String? = null,
        var age: Int? = null,
        var company: String? = null,
        var function: String? = null,
        var phone: String? = null,
        var mobilePhone: String? = null,
        var email: String? = null,
        var addrLine1: String? = null,
        var addrLine2: String? = null,
        var city: String? = null,
        var zipCode: String? = null,
        var country: String? = null,
        var imageUrl: SimpleSwContent? = null,
        var userkey: String? = null,
        var fromNetwork: String? = null,
        private var customProperties: RealmList<CustomProperties>? = null,
        var visibility: RealmList<String>? = null,
        var groups: RealmList<UserGroup>? = null,
        var showSubscription: Boolean = false,
        var changePassword: Boolean = false

) : RealmObject(), Serializable {

    /**
     * Example: firstname "anna" and lastname "SMITH" give "Anna smith". If only one name is set,
     * that name is used alone. If both are null, the result is "".
     */
    val displayName: String
        get() {
            var displayName =
                    firstname?.replaceFirstChar {
                        // Only a lowercase first character is title-cased in the default locale,
                        // so "Élise" or "42b" stay as they are.
                        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                    }
            val displayLastName = lastname?.lowercase(Locale.getDefault())
            displayName = when {
                displayName != null && displayLastName != null -> "$displayName $displayLastName"
                displayName == null -> displayLastName
                else -> displayName
            }
            return displayName ?: ""
        }

    val listVisibility: List<ProfileVisibilityEnum>
        get() {
            val list = ArrayList<ProfileVisibilityEnum>()
            // Each entry is upper-cased in the root locale and passed to valueOf, so an unknown
            // string throws IllegalArgumentException. A null visibility list gives an empty
            // result.
            visibility?.forEach {
                list.add(ProfileVisibilityEnum.valueOf(it.uppercase(Locale.ROOT)))
            }
            return list
        }

    /**
     * Only spaces are encoded: "Anna smith" becomes "Anna%20smith", and all other characters are
     * left unchanged.
     */
    fun encodeDisplayName() = displayName.replace(" ", "%20")

    /**
     * Returns the textValue of the first custom property with a matching key. The result is null
     * when no property matches or customProperties is null.
     */
    fun getPropertiesForKey(key: String) = customProperties?.find { it.key == key }?.textValue

    override fun toString(): String {
        // The password shows as "***" when set and as null otherwise, so its value never appears
        // in the string.
        return "WSUser(id=$id, login=$login, password=${if (password != null) "***" else null}, firstname=$firstname, lastname=$lastname, age=$age, company=$company, function=$function, phone=$phone, mobilePhone=$mobilePhone, email=$email, addrLine1=$addrLine1, addrLine2=$addrLine2, city=$city, zipCode=$zipCode, country=$country, imageUrl=$imageUrl, userkey=$userkey, fromNetwork=$fromNetwork, customProperties=$customProperties, visibility=$visibility, groups=$groups, showSubscription=$showSubscription, changePassword=$changePassword)"
    }
}
