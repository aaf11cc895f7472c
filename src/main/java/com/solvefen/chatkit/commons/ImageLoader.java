package com.solvefen.chatkit.commons;

import android.widget.ImageView;

/**
 * For load image from url into ImageView
 */
public interface ImageLoader {
    /**
     * How url is fetched is left entirely to implementations.
     */
    void loadImage(ImageView imageView, String url);
}
