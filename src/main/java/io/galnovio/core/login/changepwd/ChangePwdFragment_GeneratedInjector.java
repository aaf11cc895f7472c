/*
 * Declares a single void method that accepts a ChangePwdFragment for injection.
 */
package io.galnovio.core.login.changepwd;

public interface ChangePwdFragment_GeneratedInjector {
  void injectChangePwdFragment(ChangePwdFragment changePwdFragment);
}
