/*
 * Contract for a chat message: id, text, sender, timestamp and a settable unread flag.
 */
package com.solvefen.chatkit.commons.models;

import java.util.Date;

/**
 * Chat message model
 */

public interface IMessage {
    String getId();

    String getText();

    IUser getFrom();

    Date getTimestamp();

    boolean isUnread();

    void setUnread(boolean unread);
}
