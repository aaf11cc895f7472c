/*
 * Declares the single hook through which a BottomNavigationFragment receives its injected
 * dependencies.
 */
package io.galnovio.core.menu.tabbar;

public interface BottomNavigationFragment_GeneratedInjector {
  void injectBottomNavigationFragment(BottomNavigationFragment bottomNavigationFragment);
}
