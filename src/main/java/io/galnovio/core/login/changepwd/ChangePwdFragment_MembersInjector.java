/*
 * Sets the analyticsLogger field of a ChangePwdFragment from a provider that is stored at
 * construction. injectMembers asks the provider once per call and passes the result to the static
 * setter, which other code may also call with a value of its own.
 */
package io.galnovio.core.login.changepwd;

import dagger.MembersInjector;

import io.galnovio.dataprovider.analytics.AnalyticsLogger;

import javax.inject.Provider;

public final class ChangePwdFragment_MembersInjector implements MembersInjector<ChangePwdFragment> {
  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public ChangePwdFragment_MembersInjector(Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static MembersInjector<ChangePwdFragment> create(
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new ChangePwdFragment_MembersInjector(analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(ChangePwdFragment instance) {
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  public static void injectAnalyticsLogger(ChangePwdFragment instance,
      AnalyticsLogger analyticsLogger) {
    // No null check is done here; the field takes whatever value is passed.
    instance.analyticsLogger = analyticsLogger;
  }
}
