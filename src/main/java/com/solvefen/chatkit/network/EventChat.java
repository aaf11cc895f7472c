/*
 * Carries one chat update from ChatProvider to EventBus subscribers: the source config as idDs and
 * apiKey, an eventType string such as NEW_MESSAGE or ROOM_UPDATED, and whichever payload fields
 * that type fills.
 */
package com.solvefen.chatkit.network;

import com.solvefen.chatkit.network.model.ChatMessage;
import com.solvefen.chatkit.network.model.ChatRoom;

import java.util.List;

public class EventChat{

    public String apiKey;
    public long idDs;

    public String eventType;
    public List<ChatRoom> listRoom;
    public String roomId;
    public ChatMessage message;
    public List<ChatMessage> messages;

    /**
     * Prints messages as a count, -1 when null, rather than each message.
     */
    @Override
    public String toString() {
        return "EventChat{" +
                "idDs='" + idDs + '\'' +
                "apiKey='" + apiKey + '\'' +
                ", eventType='" + eventType + '\'' +
                ", listRoom=" + listRoom +
                ", roomId='" + roomId + '\'' +
                ", message=" + message +
                ", messages=" + (messages != null ? messages.size() : -1) +
                '}';
    }
}
