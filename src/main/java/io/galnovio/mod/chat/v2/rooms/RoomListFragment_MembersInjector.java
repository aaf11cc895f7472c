/*
 * Fills a RoomListFragment's font handler, database access and analytics logger. injectMembers
 * takes them from three providers, and the static setters take values supplied by the caller, as
 * DaggerChatComponent does. This injector's constructor and create take the database provider
 * before the analytics one, the reverse of the other fragment injectors. Each setter assigns the
 * fragment's field directly, so those fields must be reachable from this package.
 */
package io.galnovio.mod.chat.v2.rooms;

import dagger.MembersInjector;

import io.galnovio.dataprovider.analytics.AnalyticsLogger;
import io.galnovio.dataprovider.app.core.DatabaseAccess;
import io.galnovio.dataprovider.utils.font.FontHandler;

import javax.inject.Provider;

public final class RoomListFragment_MembersInjector implements MembersInjector<RoomListFragment> {
  private final Provider<FontHandler> fontHandlerProvider;

  private final Provider<DatabaseAccess> databaseAccessProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  /**
   * Parameter order is font, database, analytics. Swapping the last two by mistake would not
   * compile, because their Provider types differ.
   */
  public RoomListFragment_MembersInjector(Provider<FontHandler> fontHandlerProvider,
      Provider<DatabaseAccess> databaseAccessProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.fontHandlerProvider = fontHandlerProvider;
    this.databaseAccessProvider = databaseAccessProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static MembersInjector<RoomListFragment> create(
      Provider<FontHandler> fontHandlerProvider,
      Provider<DatabaseAccess> databaseAccessProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new RoomListFragment_MembersInjector(fontHandlerProvider, databaseAccessProvider, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(RoomListFragment instance) {
    // Providers are queried in font, database, analytics order. An exception from one leaves the
    // fields after it unassigned.
    injectFontHandler(instance, fontHandlerProvider.get());
    injectDatabaseAccess(instance, databaseAccessProvider.get());
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  public static void injectFontHandler(RoomListFragment instance, FontHandler fontHandler) {
    instance.fontHandler = fontHandler;
  }

  /**
   * No null check, so a null database access is stored as is and replaces any earlier value.
   */
  public static void injectDatabaseAccess(RoomListFragment instance,
      DatabaseAccess databaseAccess) {
    instance.databaseAccess = databaseAccess;
  }

  /**
   * Assigns the fragment's analytics field directly; a later call overwrites the earlier logger.
   */
  public static void injectAnalyticsLogger(RoomListFragment instance,
      AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }
}
