/*
 * Declares the single method through which a SlideShowFragment receives its dependencies.
 */
package com.galnovio.app.fragment.ui;

public interface SlideShowFragment_GeneratedInjector {
  void injectSlideShowFragment(SlideShowFragment slideShowFragment);
}
