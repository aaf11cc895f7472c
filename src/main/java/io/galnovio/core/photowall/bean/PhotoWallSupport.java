/*
 * Declares an empty public class that carries no fields or methods.
 */
package io.galnovio.core.photowall.bean;

public class PhotoWallSupport {
}
