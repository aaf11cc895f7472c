/*
 * Stand-in for the LikeButton library (com.github.jd-alexander:LikeButton, not served here): told
 * when the user likes or unlikes a LikeButton.
 */
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
