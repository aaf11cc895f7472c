/*
 * Declares the single method through which a PlanZoomFragment receives its dependencies.
 */
package com.galnovio.app.fragment.plan;

public interface PlanZoomFragment_GeneratedInjector {
  void injectPlanZoomFragment(PlanZoomFragment planZoomFragment);
}
