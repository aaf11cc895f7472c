/*
 * Tells DiffUtil how two lists of message rows differ: rows are the same item when their messages'
 * messId match, and unchanged when the messages are equal.
 */
package io.galnovio.mod.chat.v2.repository

import androidx.recyclerview.widget.DiffUtil
import io.galnovio.mod.chat.v2.model.bean.MessageWithUser

class MessageDiffCallback(private val oldPosts: List<MessageWithUser>,
                          private val newPosts: List<MessageWithUser>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldPosts.size
    }

    override fun getNewListSize(): Int {
        return newPosts.size
    }

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        // Two rows whose lastMessage is null both give null here, so they count as the same item.
        return oldPosts[oldPosition].lastMessage?.messId == newPosts[newPosition].lastMessage?.messId
    }

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        return oldPosts[oldPosition].lastMessage == newPosts[newPosition].lastMessage
    }
}
