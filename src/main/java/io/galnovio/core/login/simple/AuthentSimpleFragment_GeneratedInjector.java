/*
 * Declares a single void method that accepts an AuthentSimpleFragment for injection.
 */
package io.galnovio.core.login.simple;

public interface AuthentSimpleFragment_GeneratedInjector {
  void injectAuthentSimpleFragment(AuthentSimpleFragment authentSimpleFragment);
}
