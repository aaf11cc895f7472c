/*
 * Declares the single method through which an MSContainerFragment receives its dependencies.
 */
package com.galnovio.app.fragment.ms;

public interface MSContainerFragment_GeneratedInjector {
  void injectMSContainerFragment(MSContainerFragment mSContainerFragment);
}
