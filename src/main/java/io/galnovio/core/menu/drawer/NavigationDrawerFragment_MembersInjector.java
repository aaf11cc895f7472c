/*
 * Fills a NavigationDrawerFragment's menuAdapter and analyticsLogger fields from two providers.
 * injectMembers asks each provider once per call, adapter first and logger second, while the
 * static inject methods let other code set either field directly from a value it already holds.
 */
package io.galnovio.core.menu.drawer;

import dagger.MembersInjector;

import io.galnovio.dataprovider.analytics.AnalyticsLogger;

import javax.inject.Provider;

public final class NavigationDrawerFragment_MembersInjector implements MembersInjector<NavigationDrawerFragment> {
  private final Provider<NavigationDrawerAdapter> menuAdapterProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public NavigationDrawerFragment_MembersInjector(
      Provider<NavigationDrawerAdapter> menuAdapterProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.menuAdapterProvider = menuAdapterProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static MembersInjector<NavigationDrawerFragment> create(
      Provider<NavigationDrawerAdapter> menuAdapterProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new NavigationDrawerFragment_MembersInjector(menuAdapterProvider, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(NavigationDrawerFragment instance) {
    // Each provider is queried once per injection, so injecting the same fragment twice can
    // replace both fields with different objects, depending on how the providers are bound.
    injectMenuAdapter(instance, menuAdapterProvider.get());
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  public static void injectMenuAdapter(NavigationDrawerFragment instance,
      NavigationDrawerAdapter menuAdapter) {
    // Direct assignment with no null check, overwriting any earlier adapter.
    instance.menuAdapter = menuAdapter;
  }

  public static void injectAnalyticsLogger(NavigationDrawerFragment instance,
      AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }
}
