package com.solvefen.chatkit.commons.models;

/**
 * Contract for a chat participant: external id, avatar and display name.
 */
public interface IUser {
    String getExternalId();

    String getAvatar();

    String getDisplayName();
}
