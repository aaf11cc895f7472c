/*
 * Declares the single method through which a PlanFragment receives its dependencies.
 */
package com.galnovio.app.fragment.plan;

public interface PlanFragment_GeneratedInjector {
  void injectPlanFragment(PlanFragment planFragment);
}
