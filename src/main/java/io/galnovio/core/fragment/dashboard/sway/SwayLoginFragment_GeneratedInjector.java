package io.galnovio.core.fragment.dashboard.sway;

/**
 * Generated injector hook for {@link SwayLoginFragment}.
 */
public interface SwayLoginFragment_GeneratedInjector {

  /**
   * Sets font, repository and analytics fields of the given fragment in one call.
   */
  void injectSwayLoginFragment(SwayLoginFragment swayLoginFragment);
}
