/*
 * Declares the single method through which a HoneycombDashFragment receives its dependencies.
 */
package io.galnovio.core.fragment.dashboard;

public interface HoneycombDashFragment_GeneratedInjector {
  void injectHoneycombDashFragment(HoneycombDashFragment honeycombDashFragment);
}
