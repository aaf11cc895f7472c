/*
 * Declares the single hook through which a PhotoWallFullScreenFragment receives its injected
 * dependencies.
 */
package io.galnovio.core.photowall.photodetail;

public interface PhotoWallFullScreenFragment_GeneratedInjector {
  void injectPhotoWallFullScreenFragment(PhotoWallFullScreenFragment photoWallFullScreenFragment);
}
