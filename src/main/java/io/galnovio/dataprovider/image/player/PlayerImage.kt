package io.galnovio.dataprovider.image.player

import com.bumptech.glide.load.Key
import io.galnovio.dataprovider.image.generic.GenericImage
import java.security.MessageDigest

/**
 * An image of the player (an app's logo), loaded through the player's own client.
 */
class PlayerImage(url: String) : Key {

    val image = GenericImage(url)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) = image.updateDiskCacheKey(messageDigest)

    override fun equals(other: Any?) = other is PlayerImage && other.image == image

    override fun hashCode() = image.hashCode()

    override fun toString() = image.toString()
}
