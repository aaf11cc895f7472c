/*
 * Declares the single method through which a DashboardFragment receives its dependencies.
 */
package io.galnovio.core.fragment.dashboard;

public interface DashboardFragment_GeneratedInjector {
  void injectDashboardFragment(DashboardFragment dashboardFragment);
}
