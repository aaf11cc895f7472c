/*
 * Mutable holder pairing an image ID, zero by default, with a nullable path.
 */
package io.galnovio.mod.chat.v2.model

class ChatImageV2 {
    var imageId: Long = 0
    var imagePath: String? = null
}
