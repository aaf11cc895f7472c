/*
 * Factory for the AnalyticsLogger binding. get() takes the Application from applicationProvider
 * and passes it to AnalyticsModule.INSTANCE.provideCountlyAnalytics, and checkNotNullFromProvides
 * throws if that call returns null.
 */
package io.galnovio.dataprovider.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.galnovio.dataprovider.analytics.AnalyticsLogger;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideCountlyAnalyticsFactory implements Factory<AnalyticsLogger> {
  /**
   * Resolved on each get() rather than at construction, so the Application is looked up only when
   * a logger is requested.
   */
  private final Provider<Application> applicationProvider;

  public AnalyticsModule_ProvideCountlyAnalyticsFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AnalyticsLogger get() {
    return provideCountlyAnalytics(applicationProvider.get());
  }

  public static AnalyticsModule_ProvideCountlyAnalyticsFactory create(
      Provider<Application> applicationProvider) {
    return new AnalyticsModule_ProvideCountlyAnalyticsFactory(applicationProvider);
  }

  /**
   * Static entry usable without a factory instance, with the same null check as get().
   */
  public static AnalyticsLogger provideCountlyAnalytics(Application application) {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideCountlyAnalytics(application));
  }
}
