/*
 * Fills three fields of a MyAccountDynamicFragment (a DatabaseAccess, a core repository and an
 * analytics logger), each from its own Provider. injectMembers asks every Provider once per call
 * and passes each result to a matching static setter that writes the field directly. The setters
 * can also be called alone to set one field.
 */
package io.galnovio.core.fragment.myaccount.dynamic;

import dagger.MembersInjector;

import io.galnovio.dataprovider.analytics.AnalyticsLogger;
import io.galnovio.dataprovider.app.core.DatabaseAccess;
import io.galnovio.dataprovider.app.core.GalnovioCoreRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal"
})
public final class MyAccountDynamicFragment_MembersInjector implements MembersInjector<MyAccountDynamicFragment> {
  private final Provider<DatabaseAccess> databaseAccessProvider;

  private final Provider<GalnovioCoreRepository> coreRepositoryProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  // The three arguments are distinct Provider types, so passing them in the wrong order fails to
  // compile rather than wiring the wrong field.
  public MyAccountDynamicFragment_MembersInjector(Provider<DatabaseAccess> databaseAccessProvider,
      Provider<GalnovioCoreRepository> coreRepositoryProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.databaseAccessProvider = databaseAccessProvider;
    this.coreRepositoryProvider = coreRepositoryProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static MembersInjector<MyAccountDynamicFragment> create(
      Provider<DatabaseAccess> databaseAccessProvider,
      Provider<GalnovioCoreRepository> coreRepositoryProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new MyAccountDynamicFragment_MembersInjector(databaseAccessProvider, coreRepositoryProvider, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(MyAccountDynamicFragment instance) {
    // Fields are set in the order database access, repository, logger. If a later Provider's get
    // throws, the earlier fields stay assigned and the rest stay unset.
    injectDatabaseAccess(instance, databaseAccessProvider.get());
    injectCoreRepository(instance, coreRepositoryProvider.get());
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  public static void injectDatabaseAccess(MyAccountDynamicFragment instance,
      DatabaseAccess databaseAccess) {
    instance.databaseAccess = databaseAccess;
  }

  public static void injectCoreRepository(MyAccountDynamicFragment instance,
      GalnovioCoreRepository coreRepository) {
    instance.coreRepository = coreRepository;
  }

  public static void injectAnalyticsLogger(MyAccountDynamicFragment instance,
      AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }
}
