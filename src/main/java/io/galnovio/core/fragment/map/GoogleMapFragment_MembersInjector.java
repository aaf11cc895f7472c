/*
 * Fills a GoogleMapFragment's database access, view model factory and analytics logger fields from
 * three stored providers. The constructor and create only keep the providers, and injectMembers
 * fetches one value from each per call. The static setters assign the fields directly and can be
 * used on their own.
 */
package io.galnovio.core.fragment.map;

import dagger.MembersInjector;

import io.galnovio.dataprovider.analytics.AnalyticsLogger;
import io.galnovio.dataprovider.app.core.DatabaseAccess;

import javax.inject.Provider;

public final class GoogleMapFragment_MembersInjector implements MembersInjector<GoogleMapFragment> {
   private final Provider<DatabaseAccess> databaseAccessProvider;

   private final Provider<GoogleMapViewModelFactory> viewModelFactoryProvider;

   private final Provider<AnalyticsLogger> analyticsLoggerProvider;

   public GoogleMapFragment_MembersInjector(
      final Provider<DatabaseAccess> databaseAccessProvider,
      final Provider<GoogleMapViewModelFactory> viewModelFactoryProvider,
      final Provider<AnalyticsLogger> analyticsLoggerProvider) {
     this.databaseAccessProvider = databaseAccessProvider;
     this.viewModelFactoryProvider = viewModelFactoryProvider;
     this.analyticsLoggerProvider = analyticsLoggerProvider;
   }

   @Override
   public void injectMembers(final GoogleMapFragment instance) {
     injectDatabaseAccess(instance, databaseAccessProvider.get());
     // If this provider is a GoogleMapViewModelFactory_Factory, each injectMembers call builds a
     // new GoogleMapViewModelFactory from that class's own two providers. Assignment order is
     // database access, view model factory, then logger, so a throwing provider leaves the later
     // fields unset.
     injectViewModelFactory(instance, viewModelFactoryProvider.get());
     injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
   }

   public static MembersInjector<GoogleMapFragment> create(
      final Provider<DatabaseAccess> databaseAccessProvider,
      final Provider<GoogleMapViewModelFactory> viewModelFactoryProvider,
      final Provider<AnalyticsLogger> analyticsLoggerProvider) {
      return new GoogleMapFragment_MembersInjector(databaseAccessProvider, viewModelFactoryProvider, analyticsLoggerProvider);
   }

   public static void injectDatabaseAccess(final GoogleMapFragment instance,
      final DatabaseAccess databaseAccess) {
     instance.databaseAccess = databaseAccess;
   }

   public static void injectViewModelFactory(final GoogleMapFragment instance,
      final GoogleMapViewModelFactory viewModelFactory) {
     instance.viewModelFactory = viewModelFactory;
   }

   public static void injectAnalyticsLogger(final GoogleMapFragment instance,
      final AnalyticsLogger analyticsLogger) {
     instance.analyticsLogger = analyticsLogger;
   }
}
