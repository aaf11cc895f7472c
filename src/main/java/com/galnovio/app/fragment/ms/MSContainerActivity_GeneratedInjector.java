/*
 * Declares the single method through which an MSContainerActivity receives its dependencies.
 */
package com.galnovio.app.fragment.ms;

public interface MSContainerActivity_GeneratedInjector {
  void injectMSContainerActivity(MSContainerActivity mSContainerActivity);
}
