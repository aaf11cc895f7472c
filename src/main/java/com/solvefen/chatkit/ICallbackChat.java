/*
 * Callbacks a chat connection reports to: new messages and room updates tagged with config id and
 * apiKey, errors, and generic change events.
 */
package com.solvefen.chatkit;

import com.solvefen.chatkit.network.EventChat;
import com.solvefen.chatkit.network.model.ChatMessage;

import java.util.List;

/**
 * Callback chat from {@link ChatConnection}
 */
public interface ICallbackChat {

    void onNewMessage(long idDs, String apiKey, String localId, ChatMessage message);

    void error(String messageError);

    void fireChange(EventChat eventChat);

    void onUpdateRoom(long iDs, String apiKey, String idChatRoom, List<ChatMessage> lastMessageRoom);
}
