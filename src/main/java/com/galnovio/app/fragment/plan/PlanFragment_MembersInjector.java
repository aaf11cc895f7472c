/*
 * Sets the analyticsLogger and databaseAccess fields of a PlanFragment. Both providers are kept
 * from construction. injectMembers asks each one for a value and passes it to the matching static
 * setter, which assigns the field directly. The setters can also be called on their own with
 * values obtained elsewhere.
 */
package com.galnovio.app.fragment.plan;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import io.galnovio.dataprovider.analytics.AnalyticsLogger;
import io.galnovio.dataprovider.app.core.DatabaseAccess;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PlanFragment_MembersInjector implements MembersInjector<PlanFragment> {
  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<DatabaseAccess> databaseAccessProvider;

  public PlanFragment_MembersInjector(Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<DatabaseAccess> databaseAccessProvider) {
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.databaseAccessProvider = databaseAccessProvider;
  }

  public static MembersInjector<PlanFragment> create(
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<DatabaseAccess> databaseAccessProvider) {
    return new PlanFragment_MembersInjector(analyticsLoggerProvider, databaseAccessProvider);
  }

  @Override
  public void injectMembers(PlanFragment instance) {
    // The logger is fetched and set before the database. If the first get throws, databaseAccess
    // is left untouched. Returned values are written without any null check.
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
    injectDatabaseAccess(instance, databaseAccessProvider.get());
  }

  @InjectedFieldSignature("com.galnovio.app.fragment.plan.PlanFragment.analyticsLogger")
  public static void injectAnalyticsLogger(PlanFragment instance,
      AnalyticsLogger analyticsLogger) {
    // Each setter writes its field directly, so both fields must remain non-private in
    // PlanFragment under these exact names.
    instance.analyticsLogger = analyticsLogger;
  }

  @InjectedFieldSignature("com.galnovio.app.fragment.plan.PlanFragment.databaseAccess")
  public static void injectDatabaseAccess(PlanFragment instance, DatabaseAccess databaseAccess) {
    instance.databaseAccess = databaseAccess;
  }
}
