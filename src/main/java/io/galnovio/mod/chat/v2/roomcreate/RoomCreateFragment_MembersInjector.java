/*
 * Fills a RoomCreateFragment's font handler, analytics logger and database access. injectMembers
 * pulls each value from a provider held by this instance. The static setters take values the
 * caller already has, and DaggerChatComponent uses them that way. Each setter writes the
 * fragment's field directly, so those fields must be visible from this package.
 */
package io.galnovio.mod.chat.v2.roomcreate;

import dagger.MembersInjector;

import io.galnovio.dataprovider.analytics.AnalyticsLogger;
import io.galnovio.dataprovider.app.core.DatabaseAccess;
import io.galnovio.dataprovider.utils.font.FontHandler;

import javax.inject.Provider;

public final class RoomCreateFragment_MembersInjector implements MembersInjector<RoomCreateFragment> {
  /**
   * Asked once per injectMembers call, so each fragment gets whatever the provider returns at that
   * moment.
   */
  private final Provider<FontHandler> fontHandlerProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<DatabaseAccess> databaseAccessProvider;

  public RoomCreateFragment_MembersInjector(Provider<FontHandler> fontHandlerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<DatabaseAccess> databaseAccessProvider) {
    this.fontHandlerProvider = fontHandlerProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.databaseAccessProvider = databaseAccessProvider;
  }

  /**
   * Same as calling the constructor; the providers are stored exactly as passed, with no null
   * check.
   */
  public static MembersInjector<RoomCreateFragment> create(
      Provider<FontHandler> fontHandlerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<DatabaseAccess> databaseAccessProvider) {
    return new RoomCreateFragment_MembersInjector(fontHandlerProvider, analyticsLoggerProvider, databaseAccessProvider);
  }

  @Override
  public void injectMembers(RoomCreateFragment instance) {
    // Providers are queried in font, analytics, database order. A provider that throws stops the
    // sequence, and the later fields stay unassigned.
    injectFontHandler(instance, fontHandlerProvider.get());
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
    injectDatabaseAccess(instance, databaseAccessProvider.get());
  }

  /**
   * Overwrites any earlier value. A null argument is stored unchanged because nothing checks it
   * here.
   */
  public static void injectFontHandler(RoomCreateFragment instance, FontHandler fontHandler) {
    instance.fontHandler = fontHandler;
  }

  public static void injectAnalyticsLogger(RoomCreateFragment instance,
      AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectDatabaseAccess(RoomCreateFragment instance,
      DatabaseAccess databaseAccess) {
    instance.databaseAccess = databaseAccess;
  }
}
