/*
 * Declares the single hook through which a PhotoWallFragment receives its injected dependencies.
 */
package io.galnovio.core.photowall.photowall;

public interface PhotoWallFragment_GeneratedInjector {
  void injectPhotoWallFragment(PhotoWallFragment photoWallFragment);
}
