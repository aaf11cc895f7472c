/*
 * Contract for one chat dialog: identity, display data, participants, unread count, and settable
 * tracking of its last message id, local id and timestamp.
 */
package com.solvefen.chatkit.commons.models;

import java.util.List;

public interface IDialog<MESSAGE extends IMessage> {
    String getId();

    int getPosition();

    String getDialogPhoto();

    String getDialogName(String defaultDialogName);

    List<? extends IUser> getUsers();

    int getUnreadCount();

    void setLastIdMessage(String lastMessage);

    String getLastIdMessage();

    void setLastLocalMessageId(String lastLocalMssageId);

    String getLastLocalMessageId();

    void setLastTimeStampMessage(long stamp);

    long getLastTimeStampMessage();

}
