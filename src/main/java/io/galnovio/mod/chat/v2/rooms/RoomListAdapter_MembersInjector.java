/*
 * Sets the font handler on an existing RoomListAdapter. The value comes either from the held
 * provider in injectMembers or from the caller through the static setter, which
 * RoomListAdapter_Factory calls right after construction.
 */
package io.galnovio.mod.chat.v2.rooms;

import dagger.MembersInjector;

import io.galnovio.dataprovider.utils.font.FontHandler;

import javax.inject.Provider;

public final class RoomListAdapter_MembersInjector implements MembersInjector<RoomListAdapter> {
  private final Provider<FontHandler> fontHandlerProvider;

  public RoomListAdapter_MembersInjector(Provider<FontHandler> fontHandlerProvider) {
    this.fontHandlerProvider = fontHandlerProvider;
  }

  public static MembersInjector<RoomListAdapter> create(
      Provider<FontHandler> fontHandlerProvider) {
    return new RoomListAdapter_MembersInjector(fontHandlerProvider);
  }

  @Override
  public void injectMembers(RoomListAdapter instance) {
    injectFontHandler(instance, fontHandlerProvider.get());
  }

  /**
   * Writes the adapter's field directly, so the field must be visible within this package; a null
   * argument is stored unchanged.
   */
  public static void injectFontHandler(RoomListAdapter instance, FontHandler fontHandler) {
    instance.fontHandler = fontHandler;
  }
}
