/*
 * Holds the settings for one chat connection: a numeric id, the server URL, an API key, the
 * current user id and a tag list. Two configs are equal when the ids match, the three strings
 * match ignoring case, and the tag lists match as ListUtils.isEqualList decides. hashCode hashes
 * the same strings case-insensitively, so configs that differ only in letter case still get the
 * same hash.
 */
package com.solvefen.chatkit;

import com.galnovio.utils.ListUtils;

import java.io.Serializable;
import java.util.List;

/**
 * configuration de connection au chat.
 */
public class ChatConfig implements Serializable {

    public long id;
    public String urlMs;
    public String apiKey;
    public String currentUserId;
    /**
     * Compared in equals but not used in hashCode, so configs that differ only in tags share a
     * hash code.
     */
    public List<String> tags;

    public ChatConfig() {

    }

    public ChatConfig(long id, String urlMs, String apiKey, String currentUserId, List<String> tags) {
        this.id = id;
        this.urlMs = urlMs;
        this.apiKey = apiKey;
        this.currentUserId = currentUserId;
        this.tags = tags;
    }

    /**
     * Try to compare two config.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChatConfig that = (ChatConfig) o;

        if (id != that.id) return false;
        // A null value is equal only to another null value; otherwise the strings are compared
        // ignoring case.
        if (urlMs != null ? !urlMs.equalsIgnoreCase(that.urlMs) : that.urlMs != null) return false;
        if (apiKey != null ? !apiKey.equalsIgnoreCase(that.apiKey) : that.apiKey != null) return false;
        if (currentUserId != null ? !currentUserId.equalsIgnoreCase(that.currentUserId) : that.currentUserId != null)
            return false;
        return ListUtils.isEqualList(tags, that.tags);
    }

    /**
     * Hash consistent with equals; the tags are left out of the hash.
     */
    @Override
    public int hashCode() {
        // Folds the high 32 bits of the long into the low 32 with xor, the same mixing that
        // Long.hashCode uses.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + caseInsensitiveHash(urlMs);
        result = 31 * result + caseInsensitiveHash(apiKey);
        result = 31 * result + caseInsensitiveHash(currentUserId);
        return result;
    }

    /**
     * Works through code points and upper-cases then lower-cases each one, so "URL" and "url" give
     * the same value; null gives 0.
     */
    private static int caseInsensitiveHash(String s) {
        if (s == null) return 0;
        int h = 0;
        for (int i = 0; i < s.length(); ) {
            int cp = s.codePointAt(i);
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(cp));
            // Steps two chars for a surrogate pair and one char otherwise.
            i += Character.charCount(cp);
        }
        return h;
    }
}
