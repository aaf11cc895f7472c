package io.galnovio.core.fragment.dashboard.flow;

/**
 * Generated injector hook for {@link FlowFragment}.
 */
public interface FlowFragment_GeneratedInjector {

  /**
   * Assigns every dependency field of the given fragment; call once the fragment exists and before
   * it reads those fields.
   */
  void injectFlowFragment(FlowFragment flowFragment);
}
