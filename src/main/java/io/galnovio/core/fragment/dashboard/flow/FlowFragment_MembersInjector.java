/*
 * Fills the three dependency fields of a FlowFragment (database access, core repository and
 * analytics logger) from providers held by the injector. The constructor and create only store the
 * providers, and nothing is fetched until injectMembers runs. That method asks each provider once
 * and passes the result to the matching static setter. The setters write straight into the
 * fragment's fields, so those fields must be visible from this package.
 */
package io.galnovio.core.fragment.dashboard.flow;

import dagger.MembersInjector;

import io.galnovio.dataprovider.analytics.AnalyticsLogger;
import io.galnovio.dataprovider.app.core.DatabaseAccess;
import io.galnovio.dataprovider.app.core.GalnovioCoreRepository;

import javax.inject.Provider;

public final class FlowFragment_MembersInjector implements MembersInjector<FlowFragment> {
   private final Provider<DatabaseAccess> databaseAccessProvider;

   private final Provider<GalnovioCoreRepository> coreRepositoryProvider;

   private final Provider<AnalyticsLogger> analyticsLoggerProvider;

   public FlowFragment_MembersInjector(final Provider<DatabaseAccess> databaseAccessProvider,
       final Provider<GalnovioCoreRepository> coreRepositoryProvider,
       final Provider<AnalyticsLogger> analyticsLoggerProvider) {
     this.databaseAccessProvider = databaseAccessProvider;
     this.coreRepositoryProvider = coreRepositoryProvider;
     this.analyticsLoggerProvider = analyticsLoggerProvider;
   }

   @Override
   public void injectMembers(final FlowFragment instance) {
     // Each get runs just before its own assignment, in this order, so if a provider throws, the
     // earlier fields stay set and the later ones stay unset. A null instance fails with a
     // NullPointerException at the first assignment.
     injectDatabaseAccess(instance, databaseAccessProvider.get());
     injectCoreRepository(instance, coreRepositoryProvider.get());
     injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
   }

   public static MembersInjector<FlowFragment> create(
      final Provider<DatabaseAccess> databaseAccessProvider,
      final Provider<GalnovioCoreRepository> coreRepositoryProvider,
      final Provider<AnalyticsLogger> analyticsLoggerProvider) {
      return new FlowFragment_MembersInjector(databaseAccessProvider, coreRepositoryProvider, analyticsLoggerProvider);
   }

   /**
    * These static setters can also be called without an injector to set one field by hand. There
    * is no null check, so a null value is stored as given.
    */
   public static void injectDatabaseAccess(final FlowFragment instance,
      final DatabaseAccess databaseAccess) {
     instance.databaseAccess = databaseAccess;
   }

   public static void injectCoreRepository(final FlowFragment instance,
      final GalnovioCoreRepository coreRepository) {
     instance.coreRepository = coreRepository;
   }

   public static void injectAnalyticsLogger(final FlowFragment instance,
      final AnalyticsLogger analyticsLogger) {
     instance.analyticsLogger = analyticsLogger;
   }
}
