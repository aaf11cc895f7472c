/*
 * Declares a single void method that accepts a UserViewFragment for injection.
 */
package io.galnovio.core.fragment.user;

public interface UserViewFragment_GeneratedInjector {
  void injectUserViewFragment(UserViewFragment userViewFragment);
}
