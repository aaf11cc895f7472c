/*
 * Fills the injected fields of a PreferenceActivity from five providers, as Dagger's
 * MembersInjector contract requires. The four fields inherited from BaseActivity are set through
 * BaseActivity_MembersInjector's static setters. The class's own dataAccess field is set after
 * them. The providers are held from construction, and each one is queried again on every
 * injectMembers call.
 */
package io.galnovio.core.activity;

import dagger.MembersInjector;

import io.galnovio.core.base.BaseActivity_MembersInjector;
import io.galnovio.dataprovider.analytics.AnalyticsLogger;
import io.galnovio.dataprovider.app.core.DatabaseAccess;
import io.galnovio.dataprovider.app.core.GalnovioCoreRepository;
import io.galnovio.dataprovider.utils.font.FontHandler;

import javax.inject.Provider;

public final class PreferenceActivity_MembersInjector implements MembersInjector<PreferenceActivity> {
  private final Provider<FontHandler> fontHandlerProvider;

  /**
   * Supplies the inherited databaseAccess field. It is separate from dataAccessProvider, which
   * fills PreferenceActivity's own dataAccess, although both yield DatabaseAccess.
   */
  private final Provider<DatabaseAccess> databaseAccessProvider;

  private final Provider<GalnovioCoreRepository> coreRepositoryProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<DatabaseAccess> dataAccessProvider;

  public PreferenceActivity_MembersInjector(Provider<FontHandler> fontHandlerProvider,
      Provider<DatabaseAccess> databaseAccessProvider,
      Provider<GalnovioCoreRepository> coreRepositoryProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<DatabaseAccess> dataAccessProvider) {
    this.fontHandlerProvider = fontHandlerProvider;
    this.databaseAccessProvider = databaseAccessProvider;
    this.coreRepositoryProvider = coreRepositoryProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.dataAccessProvider = dataAccessProvider;
  }

  public static MembersInjector<PreferenceActivity> create(
      Provider<FontHandler> fontHandlerProvider, Provider<DatabaseAccess> databaseAccessProvider,
      Provider<GalnovioCoreRepository> coreRepositoryProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<DatabaseAccess> dataAccessProvider) {
    // Arguments must follow the constructor's order. The two DatabaseAccess providers share a
    // type, so swapping them would still compile.
    return new PreferenceActivity_MembersInjector(fontHandlerProvider, databaseAccessProvider, coreRepositoryProvider, analyticsLoggerProvider, dataAccessProvider);
  }

  @Override
  public void injectMembers(PreferenceActivity instance) {
    // Inherited fields are filled before the subclass field, with one get() per provider per call.
    // The two DatabaseAccess fields hold the same instance only if the bindings return one.
    BaseActivity_MembersInjector.injectFontHandler(instance, fontHandlerProvider.get());
    BaseActivity_MembersInjector.injectDatabaseAccess(instance, databaseAccessProvider.get());
    BaseActivity_MembersInjector.injectCoreRepository(instance, coreRepositoryProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
    injectDataAccess(instance, dataAccessProvider.get());
  }

  /**
   * Static, so it can be called without an injector instance, just as
   * BaseActivity_MembersInjector's setters are called above.
   */
  public static void injectDataAccess(PreferenceActivity instance, DatabaseAccess dataAccess) {
    instance.dataAccess = dataAccess;
  }
}
