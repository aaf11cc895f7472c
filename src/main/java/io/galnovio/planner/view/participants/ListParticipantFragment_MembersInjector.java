/*
 * Keeps three Providers and copies one value from each into a ListParticipantFragment on every
 * injectMembers call. The planner component bypasses these Providers and calls the static setters
 * with values from its dependencies object. Either path ends in the same three field assignments.
 */
package io.galnovio.planner.view.participants;

import dagger.MembersInjector;

import io.galnovio.dataprovider.analytics.AnalyticsLogger;
import io.galnovio.dataprovider.app.core.DatabaseAccess;
import io.galnovio.dataprovider.app.core.GalnovioCoreRepository;

import javax.inject.Provider;

/**
 * Sets ListParticipantFragment's databaseAccess, galnovioCoreRepository and analyticsLogger fields.
 * It is the only planner injector shown that also supplies a core repository.
 */
public final class ListParticipantFragment_MembersInjector implements MembersInjector<ListParticipantFragment> {
  /**
   * Each Provider is read only inside injectMembers, so one injector can serve many fragments.
   * Each fragment gets whatever its get() returns at that moment.
   */
  private final Provider<DatabaseAccess> databaseAccessProvider;

  private final Provider<GalnovioCoreRepository> galnovioCoreRepositoryProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public ListParticipantFragment_MembersInjector(Provider<DatabaseAccess> databaseAccessProvider,
      Provider<GalnovioCoreRepository> galnovioCoreRepositoryProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.databaseAccessProvider = databaseAccessProvider;
    this.galnovioCoreRepositoryProvider = galnovioCoreRepositoryProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  /**
   * Same as the constructor, for callers that need the MembersInjector interface type. The
   * argument order must match the three Provider parameters.
   */
  public static MembersInjector<ListParticipantFragment> create(
      Provider<DatabaseAccess> databaseAccessProvider,
      Provider<GalnovioCoreRepository> galnovioCoreRepositoryProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new ListParticipantFragment_MembersInjector(databaseAccessProvider, galnovioCoreRepositoryProvider, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(ListParticipantFragment instance) {
    // Fields are set in the order database access, core repository, analytics logger. If a later
    // get() throws, the earlier fields stay set and the rest stay untouched.
    injectDatabaseAccess(instance, databaseAccessProvider.get());
    injectGalnovioCoreRepository(instance, galnovioCoreRepositoryProvider.get());
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  public static void injectDatabaseAccess(ListParticipantFragment instance,
      DatabaseAccess databaseAccess) {
    // A plain assignment with no null check. Nulls are stopped only on the component path, which
    // checks the value before calling this.
    instance.databaseAccess = databaseAccess;
  }

  public static void injectGalnovioCoreRepository(ListParticipantFragment instance,
      GalnovioCoreRepository galnovioCoreRepository) {
    // The core repository field is filled only here and through the component's
    // ListParticipantFragment helper.
    instance.galnovioCoreRepository = galnovioCoreRepository;
  }

  public static void injectAnalyticsLogger(ListParticipantFragment instance,
      AnalyticsLogger analyticsLogger) {
    // The analytics logger is stored as given, with the same lack of a null check as the other
    // setters.
    instance.analyticsLogger = analyticsLogger;
  }
}
