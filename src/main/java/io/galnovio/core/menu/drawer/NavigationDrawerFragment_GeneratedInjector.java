/*
 * Declares the single hook through which a NavigationDrawerFragment receives its injected
 * dependencies.
 */
package io.galnovio.core.menu.drawer;

public interface NavigationDrawerFragment_GeneratedInjector {
  void injectNavigationDrawerFragment(NavigationDrawerFragment navigationDrawerFragment);
}
