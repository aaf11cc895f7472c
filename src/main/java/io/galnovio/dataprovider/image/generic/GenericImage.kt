/*
 * Wraps an image URL string as a Glide cache key, so that two instances with the same string and
 * headers count as the same image. Glide uses equals and hashCode for memory-cache lookups and
 * feeds updateDiskCacheKey into a digest for the disk cache. The fetcher gets the request address
 * from toStringUrl, which percent-encodes the raw string. The encoded string, the hash and the key
 * bytes are each computed on first use and then reused.
 */
package io.galnovio.dataprovider.image.generic

import android.net.Uri
import android.text.TextUtils
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.util.Preconditions
import java.net.URL
import java.security.MessageDigest

/**
 * A wrapper class for urls to ensure that [com.bumptech.glide.load.Key] requirements like [.equals] and
 * [.hashCode] are properly implemented.
 */
 class GenericImage @JvmOverloads constructor(url: String,
        headers: Headers = Headers.DEFAULT) : Key {

    private val url: URL? = null
    private val stringUrl: String? = Preconditions.checkNotEmpty(url)
    private val headers: Headers = Preconditions.checkNotNull(headers)

    private var safeStringUrl: String? = null
    private var safeUrl: URL? = null

    /**
     * Zero means "not computed yet", so a key whose combined hash really is 0 is recomputed on
     * every call.
     */
    private var cachedHashCode: Int = 0

    @Volatile
    private var cacheKeyBytes: ByteArray? = null

    private fun getSafeUrl(): URL? {
        if (safeUrl==null)
            safeUrl = null
        if (safeUrl == null) {
            safeUrl = URL(getSafeStringUrl())
        }
        return safeUrl
    }

    fun toStringUrl(): String? {
        return  getSafeStringUrl()
    }

    private fun getSafeStringUrl(): String? {
        // The encoded form is built once and then stored, so repeated calls from fetchers do not
        // re-encode.
        if (TextUtils.isEmpty(safeStringUrl)) {
            var unsafeStringUrl: String? = stringUrl
            if (TextUtils.isEmpty(unsafeStringUrl)) {
                unsafeStringUrl = Preconditions.checkNotNull<URL>(url)!!.toString()
            }
            safeStringUrl = Uri.encode(unsafeStringUrl, ALLOWED_URI_CHARS)
        }
        return safeStringUrl
    }

    /**
     * The raw, unencoded string is the identity used by equals, hashCode, toString and the disk
     * key.
     */
    private fun getCacheKey(): String {
        return if (stringUrl != null)
            stringUrl
        else
            Preconditions.checkNotNull(url)!!.toString()
    }

    override fun toString(): String {
        return getCacheKey()
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(getCacheKeyBytes())
    }

    /**
     * The bytes use Glide's Key.CHARSET. Headers are not written, so only the URL string separates
     * disk cache entries.
     */
    private fun getCacheKeyBytes(): ByteArray? {
        if (cacheKeyBytes == null) {
            cacheKeyBytes = getCacheKey().toByteArray(Key.CHARSET)
        }
        return cacheKeyBytes
    }

    /**
     * Returns true if the other object is an [GenericImage] that has an equal cache key and headers.
     *
     * @param o The other object.
     */
    override fun equals(o: Any?): Boolean {
        if (o is GenericImage) {
            val other = o as GenericImage?
            return getCacheKey()==other!!.getCacheKey() && headers == other.headers
        }
        return false
    }

    /**
     * The result is combined as 31 * keyHash + headersHash. For example, a key hash of 2 and a
     * headers hash of 5 give 67.
     */
    override fun hashCode(): Int {
        if (cachedHashCode == 0) {
            cachedHashCode = getCacheKey().hashCode()
            cachedHashCode = 31 * cachedHashCode + headers.hashCode()
        }
        return cachedHashCode
    }

    companion object {
        private const val ALLOWED_URI_CHARS = "@#&=*+-_.,:!?()/~'%;\$"
    }
}
