package com.solvefen.chatkit.commons.models;

/**
 * For send content type like image
 */
public interface MessageContentType extends IMessage {

    /**
     * Image extends IMessage directly, so implementers need only IMessage plus getImageUrl.
     */
    interface Image extends IMessage {
        String getImageUrl();
    }
}
