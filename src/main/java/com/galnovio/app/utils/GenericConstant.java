/*
 * String keys for the image, title, subtitle and description fields of a generic item.
 */
package com.galnovio.app.utils;

public class GenericConstant {

    //DEFINE ITEM GENERICITEM
    public final static String IMAGE = "image";
    public final static String TITLE = "title";
    public final static String SUBTITLE = "subtitle";
    public final static String DESCRIPTION = "description";
}
