/*
 * Declares the hook through which a MyAccountDynamicFragment receives its injected dependencies.
 */
package io.galnovio.core.fragment.myaccount.dynamic;

public interface MyAccountDynamicFragment_GeneratedInjector {
  void injectMyAccountDynamicFragment(MyAccountDynamicFragment myAccountDynamicFragment);
}
