/*
 * Supplies a ListFragment with an analytics logger and database access from two stored providers.
 * Nothing is fetched until injectMembers runs. That method asks each provider once per call and
 * hands the value to a static setter that assigns the fragment's field directly, with no null
 * check.
 */
package io.galnovio.core.fragment.list;

import dagger.MembersInjector;

import io.galnovio.dataprovider.analytics.AnalyticsLogger;
import io.galnovio.dataprovider.app.core.DatabaseAccess;

import javax.inject.Provider;

public final class ListFragment_MembersInjector implements MembersInjector<ListFragment> {
   private final Provider<AnalyticsLogger> analyticsLoggerProvider;

   private final Provider<DatabaseAccess> databaseAccessProvider;

   public ListFragment_MembersInjector(final Provider<AnalyticsLogger> analyticsLoggerProvider,
       final Provider<DatabaseAccess> databaseAccessProvider) {
     this.analyticsLoggerProvider = analyticsLoggerProvider;
     this.databaseAccessProvider = databaseAccessProvider;
   }

   @Override
   public void injectMembers(final ListFragment instance) {
     // The logger is set before database access, unlike the other fragments' injectors here. A
     // provider that throws therefore leaves the logger already assigned and database access
     // unset.
     injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
     injectDatabaseAccess(instance, databaseAccessProvider.get());
   }

   public static MembersInjector<ListFragment> create(
      final Provider<AnalyticsLogger> analyticsLoggerProvider,
      final Provider<DatabaseAccess> databaseAccessProvider) {
      return new ListFragment_MembersInjector(analyticsLoggerProvider, databaseAccessProvider);
   }

   public static void injectAnalyticsLogger(final ListFragment instance,
      final AnalyticsLogger analyticsLogger) {
     instance.analyticsLogger = analyticsLogger;
   }

   public static void injectDatabaseAccess(final ListFragment instance,
      final DatabaseAccess databaseAccess) {
     instance.databaseAccess = databaseAccess;
   }
}
