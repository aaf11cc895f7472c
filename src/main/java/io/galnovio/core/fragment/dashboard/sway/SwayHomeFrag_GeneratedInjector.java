package io.galnovio.core.fragment.dashboard.sway;

/**
 * Generated injector hook for {@link SwayHomeFrag}.
 */
public interface SwayHomeFrag_GeneratedInjector {

  /**
   * Sets the font handler field of the given fragment before it is used.
   */
  void injectSwayHomeFrag(SwayHomeFrag swayHomeFrag);
}
