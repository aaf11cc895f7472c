/*
 * Declares the single hook through which a MediaGalleryFragment receives its injected
 * dependencies.
 */
package io.galnovio.core.fragment.media;

public interface MediaGalleryFragment_GeneratedInjector {
  void injectMediaGalleryFragment(MediaGalleryFragment mediaGalleryFragment);
}
