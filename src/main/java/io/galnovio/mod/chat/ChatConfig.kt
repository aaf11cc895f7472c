package io.galnovio.mod.chat

import com.galnovio.utils.ListUtils

import io.galnovio.utils.config.IConfig

import java.io.Serializable

/**
 * Serializable, so every field type, including the IConfig held in galnovioConfig, must be
 * serializable too.
 */
class ChatConfig(var id: Long, var urlMs: String, var apiKey: String, var isPlayer: Boolean, var currentUserId: String, var tags: List<String>, var galnovioConfig: IConfig) : Serializable {

    /**
     * Example: id 3, apiKey "k", user "u", space 7 gives "3_k_u_7". The key is case-sensitive,
     * unlike equals.
     */
    val indexKey: String get() {
        return id.toString()+"_"+apiKey+"_"+ currentUserId +"_"+galnovioConfig.spaceId
    }

    /**
     * hashCode is overridden below, so equal configs hash the same in hash-based collections.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val that = other as ChatConfig

        if (this.id != that.id) return false
        if (this.isPlayer != that.isPlayer) return false
        // Structural comparison: configs built from distinct IConfig instances are compared
        // through IConfig.equals.
        if (this.galnovioConfig != that.galnovioConfig) {
            return false
        }
        if (this.galnovioConfig.spaceId != that.galnovioConfig.spaceId) {
            return false
        }
        // urlMs, apiKey and currentUserId compare ignoring case.
        if (!this.urlMs.equals(that.urlMs, true)) return false
        if (!this.apiKey.equals(that.apiKey, true)) return false
        if (this.currentUserId.equals(that.currentUserId, true).not()) return false
        return ListUtils.isEqualList(tags, that.tags)
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + isPlayer.hashCode()
        result = 31 * result + galnovioConfig.spaceId.hashCode()
        return result
    }


    override fun toString(): String {
        return "ChatConfig{" +
                "id=" + id +
                ", currentUserId='" + currentUserId + '\''.toString() +
                ", apiKey='" + apiKey + '\''.toString() +
                ", tags=" + tags +
                ", galnovioConfig=" + galnovioConfig +
                ", urlMs='" + urlMs + '\''.toString() +
                '}'.toString()
    }
}
