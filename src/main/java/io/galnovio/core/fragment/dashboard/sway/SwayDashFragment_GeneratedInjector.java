package io.galnovio.core.fragment.dashboard.sway;

/**
 * Generated injector hook for {@link SwayDashFragment}.
 */
public interface SwayDashFragment_GeneratedInjector {

  /**
   * Sets the single database field of the given fragment; the fragment must not read it before
   * this runs.
   */
  void injectSwayDashFragment(SwayDashFragment swayDashFragment);
}
