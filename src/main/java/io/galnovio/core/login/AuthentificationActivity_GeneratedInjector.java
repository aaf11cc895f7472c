/*
 * Declares a single void method that accepts an AuthentificationActivity for injection.
 */
package io.galnovio.core.login;

public interface AuthentificationActivity_GeneratedInjector {
  void injectAuthentificationActivity(AuthentificationActivity authentificationActivity);
}
