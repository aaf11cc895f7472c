/*
 * Declares how the injectable fields of a MyAccountActivity are filled.
 */
package io.galnovio.core.activity;

public interface MyAccountActivity_GeneratedInjector {
  void injectMyAccountActivity(MyAccountActivity myAccountActivity);
}
