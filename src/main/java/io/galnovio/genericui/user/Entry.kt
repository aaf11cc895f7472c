/*
 * Turns several server response shapes into one flat, mutable Entry row: AnnuaireEntry lists, the
 * children of SearchGroupResponse groups, and WSUser lists or SearchUsersResponse pages. Each row
 * keeps its kind as a string that getType parses back into AnnuaireEntryTypeEnum. Each row also
 * gets a sectionPosition: the char code of the uppercased first letter for named rows, and 0 for
 * groups. A header from buildHeader and the rows under the same letter therefore share a number.
 */
package io.galnovio.genericui.user

import io.galnovio.domain.SimpleSwContent
import io.galnovio.domain.WSUser
import io.galnovio.domain.app.content.AnnuaireEntry
import io.galnovio.domain.app.content.annuaire.SearchGroupResponse
import io.galnovio.domain.app.content.annuaire.SearchUsersResponse
import io.galnovio.domain.enums.AnnuaireEntryTypeEnum
import java.util.Locale

class Entry {

    var id: Long = 0
    /**
     * getType uppercases this string, so "user" and "USER" map to the same constant. A value
     * matching no constant makes valueOf throw IllegalArgumentException.
     */
    var entryType: String? = null
    var name: String? = null
    var prenom: String? = null
    var number: String? = null
    var groupId: Long = 0
    /**
     * Stays 0 unless a builder sets it; for example the name "martin" gives 'M', code 77.
     */
    var sectionPosition: Int = 0
    var imageUrl: SimpleSwContent? = null
    var email: String? = null

    fun getType(): AnnuaireEntryTypeEnum? = entryType?.let { AnnuaireEntryTypeEnum.valueOf(it.uppercase(Locale.getDefault())) }

    /**
     * The JvmName stops this property's Java getter from clashing with the getType function's JVM
     * signature.
     */
    val type: AnnuaireEntryTypeEnum?
        @JvmName("type") get() = getType()


    companion object {
        fun buildHeader(name: String, position: Int?): Entry {
            val entry = Entry()
            entry.id = 0
            entry.entryType = AnnuaireEntryTypeEnum.HEADER.toString()
            entry.name = name

            // A null position falls back to the first letter, so the name must then be non-empty;
            // "b" yields 'B', 66.
            if (position != null) {
                entry.sectionPosition = position.toInt()
            } else {
                // Without an explicit position, the char code of the first letter is used
                entry.sectionPosition = name.uppercase(Locale.getDefault())[0].code
            }
            return entry
        }

        private fun buildFrom(entry: AnnuaireEntry): Entry {
            val newEntry = Entry()
            newEntry.id = entry.id
            newEntry.entryType = entry.entryType
            newEntry.name = entry.name
            newEntry.number = entry.number
            newEntry.groupId = entry.groupId
            newEntry.imageUrl = entry.imageUrl
            // Groups are pinned to 0 whatever their name; other types with a null or empty name
            // keep the default 0.
            if (newEntry.getType() == AnnuaireEntryTypeEnum.GROUP) {
                newEntry.sectionPosition = 0
            } else {
                entry.name?.takeIf { it.isNotEmpty() }?.let {
                    newEntry.sectionPosition = it.uppercase(Locale.getDefault())[0].code
                }
            }
            return newEntry
        }

        // Group responses carry no type, so GROUP is forced and the group id is reused as groupId.
        private fun buildFrom(entry: SearchGroupResponse): Entry {
            val newEntry = Entry()
            newEntry.id = entry.id
            newEntry.entryType = AnnuaireEntryTypeEnum.GROUP.toString()
            newEntry.name = entry.label
            newEntry.groupId = entry.id
            newEntry.sectionPosition = 0
            return newEntry
        }

        private fun buildFrom(entry: WSUser): Entry {
            val newEntry = Entry()
            // The WSUser id must be non-null here, otherwise !! throws NullPointerException.
            newEntry.id = entry.id!!
            newEntry.entryType = AnnuaireEntryTypeEnum.USER.toString()
            newEntry.name = entry.lastname
            newEntry.prenom = entry.firstname
            newEntry.number = entry.phone
            newEntry.email = entry.email

            // A null or empty lastname leaves the position at 0.
            entry.lastname?.takeIf { it.isNotEmpty() }?.let {
                newEntry.sectionPosition = it.uppercase(Locale.getDefault())[0].code
            }
            return newEntry
        }

        fun buildFrom(entry: List<AnnuaireEntry>): List<Entry> {
            return entry.map { buildFrom(it) }
        }

        fun buildFrom(groups: Array<SearchGroupResponse>): List<Entry> {
            if (groups.isEmpty()) return mutableListOf()
            // Only the children of each top-level group become entries; the top-level groups
            // themselves are dropped, and a null children list adds nothing.
            return groups.flatMap {
                it.children?.map { group ->
                    buildFrom(group)
                } ?: mutableListOf<Entry>()
            }
        }

        fun buildFrom(users: SearchUsersResponse): List<Entry> {
            // Null content and empty content both yield an empty list.
            if (users.content?.isEmpty() == true) return mutableListOf()
            return users.content?.map {
                buildFrom(it)
            } ?: mutableListOf()
        }

        fun buildFromList(entry: List<WSUser>?): List<Entry> {
            if (entry.isNullOrEmpty()) {
                return mutableListOf()
            }
            return entry.map {
                buildFrom(it)
            }
        }

    }
}
