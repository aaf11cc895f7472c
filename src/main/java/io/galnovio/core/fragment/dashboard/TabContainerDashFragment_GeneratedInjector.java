/*
 * Declares the single method through which a TabContainerDashFragment receives its dependencies.
 */
package io.galnovio.core.fragment.dashboard;

public interface TabContainerDashFragment_GeneratedInjector {
  void injectTabContainerDashFragment(TabContainerDashFragment tabContainerDashFragment);
}
