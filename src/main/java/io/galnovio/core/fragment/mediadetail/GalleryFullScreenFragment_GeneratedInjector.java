/*
 * Declares the hook through which a GalleryFullScreenFragment receives its injected dependencies.
 */
package io.galnovio.core.fragment.mediadetail;

public interface GalleryFullScreenFragment_GeneratedInjector {
  void injectGalleryFullScreenFragment(GalleryFullScreenFragment galleryFullScreenFragment);
}
