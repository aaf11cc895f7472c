/*
 * Supplies NavigationDrawerAdapter instances to Dagger: get builds the adapter with its
 * no-argument constructor and then sets its font handler through the members injector, so callers
 * of get never receive an adapter without one.
 */
package io.galnovio.core.menu.drawer;

import dagger.internal.Factory;

import io.galnovio.dataprovider.utils.font.FontHandler;

import javax.inject.Provider;

public final class NavigationDrawerAdapter_Factory implements Factory<NavigationDrawerAdapter> {
  private final Provider<FontHandler> fontHandlerProvider;

  public NavigationDrawerAdapter_Factory(Provider<FontHandler> fontHandlerProvider) {
    this.fontHandlerProvider = fontHandlerProvider;
  }

  @Override
  public NavigationDrawerAdapter get() {
    // newInstance skips field injection, so code that calls it directly must set fontHandler
    // itself.
    NavigationDrawerAdapter instance = newInstance();
    NavigationDrawerAdapter_MembersInjector.injectFontHandler(instance, fontHandlerProvider.get());
    return instance;
  }

  public static NavigationDrawerAdapter_Factory create(Provider<FontHandler> fontHandlerProvider) {
    return new NavigationDrawerAdapter_Factory(fontHandlerProvider);
  }

  public static NavigationDrawerAdapter newInstance() {
    return new NavigationDrawerAdapter();
  }
}
