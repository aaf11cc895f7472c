/*
 * Sets BookingDetailFragment's fontHandler and databaseAccess fields. The planner component calls
 * the static setters directly with its own values. An instance made through create instead pulls
 * one value from each Provider on every injectMembers call.
 */
package io.galnovio.planner.view.booking;

import dagger.MembersInjector;

import io.galnovio.dataprovider.app.core.DatabaseAccess;
import io.galnovio.dataprovider.utils.font.FontHandler;

import javax.inject.Provider;

public final class BookingDetailFragment_MembersInjector implements MembersInjector<BookingDetailFragment> {
  private final Provider<FontHandler> fontHandlerProvider;

  private final Provider<DatabaseAccess> databaseAccessProvider;

  public BookingDetailFragment_MembersInjector(Provider<FontHandler> fontHandlerProvider,
      Provider<DatabaseAccess> databaseAccessProvider) {
    this.fontHandlerProvider = fontHandlerProvider;
    this.databaseAccessProvider = databaseAccessProvider;
  }

  /**
   * Does the same as the constructor; this is the factory form for callers that want a
   * MembersInjector.
   */
  public static MembersInjector<BookingDetailFragment> create(
      Provider<FontHandler> fontHandlerProvider, Provider<DatabaseAccess> databaseAccessProvider) {
    return new BookingDetailFragment_MembersInjector(fontHandlerProvider, databaseAccessProvider);
  }

  @Override
  public void injectMembers(BookingDetailFragment instance) {
    // Each Provider's get() runs once per injection, font handler first. If the second get()
    // throws, the first field stays set.
    injectFontHandler(instance, fontHandlerProvider.get());
    injectDatabaseAccess(instance, databaseAccessProvider.get());
  }

  public static void injectFontHandler(BookingDetailFragment instance, FontHandler fontHandler) {
    // A plain assignment with no null check, so a null passed here ends up in the field.
    instance.fontHandler = fontHandler;
  }

  public static void injectDatabaseAccess(BookingDetailFragment instance,
      DatabaseAccess databaseAccess) {
    instance.databaseAccess = databaseAccess;
  }
}
