/*
 * String constants naming the kinds of chat event that can be reported.
 */
package com.solvefen.chatkit;

/**
 * Chat events
 */
public interface EventChatType {
    String NEW_MESSAGE = "NEW_MESSAGE";
    String ROOM_LIST_RECEIVED = "ROOM_LIST_RECEIVED";
    String ROOM_UPDATED = "ROOM_UPDATED";
    String AUTHENTIFIED = "AUTHENTIFIED";
    String UNAUTHORIZED = "UNAUTHORIZED";
}
