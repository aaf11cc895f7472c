/*
 * Puts three dependencies, database access, font handler and analytics logger, into an
 * AgendaListFragment. The providers are captured once at construction. Every injectMembers call
 * gets a value from each provider and assigns it to the fragment's matching field through a static
 * helper, in the order database, font, analytics. Nothing here checks for null or blocks a second
 * injection of the same fragment, so a repeat call simply overwrites the three fields.
 */
package io.galnovio.planner.view.template.agenda;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import io.galnovio.dataprovider.analytics.AnalyticsLogger;
import io.galnovio.dataprovider.app.core.DatabaseAccess;
import io.galnovio.dataprovider.utils.font.FontHandler;

import javax.inject.Provider;

/**
 * Silences the KotlinInternalInJava inspection for this class, whose helpers assign the fragment's
 * fields directly.
 */
@SuppressWarnings("KotlinInternalInJava")
public final class AgendaListFragment_MembersInjector implements MembersInjector<AgendaListFragment> {
  private final Provider<DatabaseAccess> databaseAccessProvider;

  private final Provider<FontHandler> fontHandlerProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public AgendaListFragment_MembersInjector(Provider<DatabaseAccess> databaseAccessProvider,
      Provider<FontHandler> fontHandlerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.databaseAccessProvider = databaseAccessProvider;
    this.fontHandlerProvider = fontHandlerProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  /**
   * Only forwards to the constructor. Its argument order (database, font, analytics) differs from
   * the room booking and timeline injectors, but each provider has a distinct type, so a swapped
   * pair fails to compile.
   */
  public static MembersInjector<AgendaListFragment> create(
      Provider<DatabaseAccess> databaseAccessProvider, Provider<FontHandler> fontHandlerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new AgendaListFragment_MembersInjector(databaseAccessProvider, fontHandlerProvider, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(AgendaListFragment instance) {
    // Each get runs just before its own field write. If one provider throws, the fields set
    // earlier stay set and the later ones keep their previous values.
    injectDatabaseAccess(instance, databaseAccessProvider.get());
    injectFontHandler(instance, fontHandlerProvider.get());
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  @InjectedFieldSignature("io.galnovio.planner.view.template.agenda.AgendaListFragment.databaseAccess")
  public static void injectDatabaseAccess(AgendaListFragment instance,
      DatabaseAccess databaseAccess) {
    instance.databaseAccess = databaseAccess;
  }

  @InjectedFieldSignature("io.galnovio.planner.view.template.agenda.AgendaListFragment.fontHandler")
  public static void injectFontHandler(AgendaListFragment instance, FontHandler fontHandler) {
    instance.fontHandler = fontHandler;
  }

  @InjectedFieldSignature("io.galnovio.planner.view.template.agenda.AgendaListFragment.analyticsLogger")
  public static void injectAnalyticsLogger(AgendaListFragment instance,
      AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }
}
