/*
 * Fills a RoomDetailFragment's font handler, analytics logger and database access. The values come
 * either from three held providers through injectMembers, or from the caller through the static
 * setters, which is how DaggerChatComponent supplies them. Each setter assigns a field on the
 * fragment directly, so those fields have to be reachable from this package.
 */
package io.galnovio.mod.chat.v2.roomdetail;

import dagger.MembersInjector;

import io.galnovio.dataprovider.analytics.AnalyticsLogger;
import io.galnovio.dataprovider.app.core.DatabaseAccess;
import io.galnovio.dataprovider.utils.font.FontHandler;

import javax.inject.Provider;

public final class RoomDetailFragment_MembersInjector implements MembersInjector<RoomDetailFragment> {
  /**
   * Each of the three providers is read once per injectMembers call and is not cached between
   * calls.
   */
  private final Provider<FontHandler> fontHandlerProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<DatabaseAccess> databaseAccessProvider;

  public RoomDetailFragment_MembersInjector(Provider<FontHandler> fontHandlerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<DatabaseAccess> databaseAccessProvider) {
    this.fontHandlerProvider = fontHandlerProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.databaseAccessProvider = databaseAccessProvider;
  }

  /**
   * Factory-style alias for the constructor; the arguments are kept as given without validation.
   */
  public static MembersInjector<RoomDetailFragment> create(
      Provider<FontHandler> fontHandlerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<DatabaseAccess> databaseAccessProvider) {
    return new RoomDetailFragment_MembersInjector(fontHandlerProvider, analyticsLoggerProvider, databaseAccessProvider);
  }

  @Override
  public void injectMembers(RoomDetailFragment instance) {
    // Order is font, analytics, database. If one provider throws, the fields after it keep their
    // previous values.
    injectFontHandler(instance, fontHandlerProvider.get());
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
    injectDatabaseAccess(instance, databaseAccessProvider.get());
  }

  public static void injectFontHandler(RoomDetailFragment instance, FontHandler fontHandler) {
    instance.fontHandler = fontHandler;
  }

  public static void injectAnalyticsLogger(RoomDetailFragment instance,
      AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  /**
   * Plain assignment with no null check, so calling it again replaces the earlier database access.
   */
  public static void injectDatabaseAccess(RoomDetailFragment instance,
      DatabaseAccess databaseAccess) {
    instance.databaseAccess = databaseAccess;
  }
}
