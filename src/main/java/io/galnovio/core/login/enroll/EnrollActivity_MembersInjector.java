/*
 * Fills an EnrollActivity from five providers held since construction. injectMembers asks each
 * provider once per call, in this order: font handler, database access, core repository, analytics
 * logger, then the activity's own repository. The first four values are set through
 * BaseActivity_MembersInjector's static setters. The last is set through this class's static
 * setter, which can also be called directly.
 */
package io.galnovio.core.login.enroll;

import dagger.MembersInjector;

import io.galnovio.core.base.BaseActivity_MembersInjector;
import io.galnovio.dataprovider.analytics.AnalyticsLogger;
import io.galnovio.dataprovider.app.core.DatabaseAccess;
import io.galnovio.dataprovider.app.core.GalnovioCoreRepository;
import io.galnovio.dataprovider.utils.font.FontHandler;

import javax.inject.Provider;

/**
 * Fills the BaseActivity fields first, then the EnrollActivity field. GalnovioCoreRepository is
 * requested through two separate providers, one for the base field and one for this class's own
 * field.
 */
public final class EnrollActivity_MembersInjector implements MembersInjector<EnrollActivity> {
  private final Provider<FontHandler> fontHandlerProvider;

  private final Provider<DatabaseAccess> databaseAccessProvider;

  private final Provider<GalnovioCoreRepository> coreRepositoryProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  /**
   * This provider feeds only EnrollActivity.galnovioCoreRepository. If it and
   * coreRepositoryProvider return different objects, the base field and this field hold different
   * repositories.
   */
  private final Provider<GalnovioCoreRepository> galnovioCoreRepositoryProvider;

  /**
   * The third and fifth parameters share the type GalnovioCoreRepository. Swapping them still
   * compiles but routes each provider to the other field.
   */
  public EnrollActivity_MembersInjector(Provider<FontHandler> fontHandlerProvider,
      Provider<DatabaseAccess> databaseAccessProvider,
      Provider<GalnovioCoreRepository> coreRepositoryProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<GalnovioCoreRepository> galnovioCoreRepositoryProvider) {
    this.fontHandlerProvider = fontHandlerProvider;
    this.databaseAccessProvider = databaseAccessProvider;
    this.coreRepositoryProvider = coreRepositoryProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.galnovioCoreRepositoryProvider = galnovioCoreRepositoryProvider;
  }

  public static MembersInjector<EnrollActivity> create(
      Provider<FontHandler> fontHandlerProvider, Provider<DatabaseAccess> databaseAccessProvider,
      Provider<GalnovioCoreRepository> coreRepositoryProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<GalnovioCoreRepository> galnovioCoreRepositoryProvider) {
    return new EnrollActivity_MembersInjector(fontHandlerProvider, databaseAccessProvider, coreRepositoryProvider, analyticsLoggerProvider, galnovioCoreRepositoryProvider);
  }

  @Override
  public void injectMembers(EnrollActivity instance) {
    // Each get() runs once per call in this order. If a provider throws, the fields already set
    // stay set and the later ones remain untouched.
    BaseActivity_MembersInjector.injectFontHandler(instance, fontHandlerProvider.get());
    BaseActivity_MembersInjector.injectDatabaseAccess(instance, databaseAccessProvider.get());
    BaseActivity_MembersInjector.injectCoreRepository(instance, coreRepositoryProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
    injectGalnovioCoreRepository(instance, galnovioCoreRepositoryProvider.get());
  }

  /**
   * This is a plain assignment with no null check, and it leaves the BaseActivity repository field
   * as it was.
   */
  public static void injectGalnovioCoreRepository(EnrollActivity instance,
      GalnovioCoreRepository galnovioCoreRepository) {
    instance.galnovioCoreRepository = galnovioCoreRepository;
  }
}
