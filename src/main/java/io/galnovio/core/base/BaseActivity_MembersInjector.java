/*
 * Fills the four injected fields of a BaseActivity (font handler, database access, core repository
 * and analytics logger) from providers given at construction. injectMembers asks each provider for
 * a value and passes it to the matching public static setter. Subclass injectors such as
 * PreferenceActivity_MembersInjector reuse these setters to fill the inherited fields. The setters
 * write the fields directly, so those fields cannot be private.
 */
package io.galnovio.core.base;

import dagger.MembersInjector;

import io.galnovio.dataprovider.analytics.AnalyticsLogger;
import io.galnovio.dataprovider.app.core.DatabaseAccess;
import io.galnovio.dataprovider.app.core.GalnovioCoreRepository;
import io.galnovio.dataprovider.utils.font.FontHandler;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<FontHandler> fontHandlerProvider;

  private final Provider<DatabaseAccess> databaseAccessProvider;

  private final Provider<GalnovioCoreRepository> coreRepositoryProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public BaseActivity_MembersInjector(Provider<FontHandler> fontHandlerProvider,
      Provider<DatabaseAccess> databaseAccessProvider,
      Provider<GalnovioCoreRepository> coreRepositoryProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.fontHandlerProvider = fontHandlerProvider;
    this.databaseAccessProvider = databaseAccessProvider;
    this.coreRepositoryProvider = coreRepositoryProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  /**
   * Equivalent to the constructor. Argument order matches the field order, and both DatabaseAccess
   * and FontHandler parameters are distinct types here.
   */
  public static MembersInjector<BaseActivity> create(Provider<FontHandler> fontHandlerProvider,
      Provider<DatabaseAccess> databaseAccessProvider,
      Provider<GalnovioCoreRepository> coreRepositoryProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new BaseActivity_MembersInjector(fontHandlerProvider, databaseAccessProvider, coreRepositoryProvider, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Fields are set in a fixed order, with one get() per field per call. Whatever a provider
    // returns, including null, is stored as is, because the setters do no checks.
    injectFontHandler(instance, fontHandlerProvider.get());
    injectDatabaseAccess(instance, databaseAccessProvider.get());
    injectCoreRepository(instance, coreRepositoryProvider.get());
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  /**
   * Overwrites the field with the value passed, replacing whatever the instance held before.
   */
  public static void injectFontHandler(BaseActivity instance, FontHandler fontHandler) {
    instance.fontHandler = fontHandler;
  }

  public static void injectDatabaseAccess(BaseActivity instance, DatabaseAccess databaseAccess) {
    instance.databaseAccess = databaseAccess;
  }

  public static void injectCoreRepository(BaseActivity instance,
      GalnovioCoreRepository coreRepository) {
    instance.coreRepository = coreRepository;
  }

  public static void injectAnalyticsLogger(BaseActivity instance,
      AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }
}
