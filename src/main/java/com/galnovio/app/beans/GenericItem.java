/*
 * Plain holder of five private int fields, with no accessors or behavior.
 */
package com.galnovio.app.beans;

public class GenericItem {

    private int mTitle;

    private int mSubtitle;

    private int mDescriptionHTML;

    private int mImage;

    private int mThumbnail;
}
