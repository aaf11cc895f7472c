/*
 * Gives a GenericDetailFragment its database access and analytics logger by pulling one value from
 * each stored provider. The constructor and create only record the providers. injectMembers
 * triggers the fetches and delegates each assignment to a static setter that other code may also
 * call on its own.
 */
package io.galnovio.core.fragment.generic;

import dagger.MembersInjector;

import io.galnovio.dataprovider.analytics.AnalyticsLogger;
import io.galnovio.dataprovider.app.core.DatabaseAccess;

import javax.inject.Provider;

public final class GenericDetailFragment_MembersInjector implements MembersInjector<GenericDetailFragment> {
   private final Provider<DatabaseAccess> databaseAccessProvider;

   private final Provider<AnalyticsLogger> analyticsLoggerProvider;

   public GenericDetailFragment_MembersInjector(
      final Provider<DatabaseAccess> databaseAccessProvider,
      final Provider<AnalyticsLogger> analyticsLoggerProvider) {
     this.databaseAccessProvider = databaseAccessProvider;
     this.analyticsLoggerProvider = analyticsLoggerProvider;
   }

   @Override
   public void injectMembers(final GenericDetailFragment instance) {
     // Database access is fetched and assigned before the logger, so a provider that throws leaves
     // the fragment partly filled. A null instance throws a NullPointerException before the second
     // provider is asked.
     injectDatabaseAccess(instance, databaseAccessProvider.get());
     injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
   }

   public static MembersInjector<GenericDetailFragment> create(
      final Provider<DatabaseAccess> databaseAccessProvider,
      final Provider<AnalyticsLogger> analyticsLoggerProvider) {
      return new GenericDetailFragment_MembersInjector(databaseAccessProvider, analyticsLoggerProvider);
   }

   public static void injectDatabaseAccess(final GenericDetailFragment instance,
      final DatabaseAccess databaseAccess) {
     instance.databaseAccess = databaseAccess;
   }

   public static void injectAnalyticsLogger(final GenericDetailFragment instance,
      final AnalyticsLogger analyticsLogger) {
     instance.analyticsLogger = analyticsLogger;
   }
}
