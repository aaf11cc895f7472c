/*
 * Builds RoomListAdapter instances from four providers. Three of them feed the constructor, and
 * the fourth fills the font handler field once the constructor has returned. Each get() asks every
 * provider once and returns a new adapter. newInstance is the constructor-only path for callers
 * that supply the values themselves.
 */
package io.galnovio.mod.chat.v2.rooms;

import dagger.internal.Factory;

import io.galnovio.dataprovider.utils.font.FontHandler;
import io.galnovio.domain.app.content.Section;
import io.galnovio.mod.chat.v2.model.bean.RoomWithLastMess;

import java.util.List;

import javax.inject.Provider;

public final class RoomListAdapter_Factory implements Factory<RoomListAdapter> {
  private final Provider<Section> sectionProvider;

  /**
   * Provides the list handed straight to the adapter's constructor.
   */
  private final Provider<List<RoomWithLastMess>> roomsProvider;

  private final Provider<RoomListAdapter.RoomListListener> listenerProvider;

  private final Provider<FontHandler> fontHandlerProvider;

  public RoomListAdapter_Factory(Provider<Section> sectionProvider,
      Provider<List<RoomWithLastMess>> roomsProvider,
      Provider<RoomListAdapter.RoomListListener> listenerProvider,
      Provider<FontHandler> fontHandlerProvider) {
    this.sectionProvider = sectionProvider;
    this.roomsProvider = roomsProvider;
    this.listenerProvider = listenerProvider;
    this.fontHandlerProvider = fontHandlerProvider;
  }

  @Override
  public RoomListAdapter get() {
    // Constructor arguments are read in section, rooms, listener order. The font handler is not
    // among them, so it is still unassigned while the RoomListAdapter constructor runs and is set
    // only on the next line.
    RoomListAdapter instance = newInstance(sectionProvider.get(), roomsProvider.get(), listenerProvider.get());
    RoomListAdapter_MembersInjector.injectFontHandler(instance, fontHandlerProvider.get());
    return instance;
  }

  /**
   * Same as the constructor; the providers are kept without checks until get() is called.
   */
  public static RoomListAdapter_Factory create(Provider<Section> sectionProvider,
      Provider<List<RoomWithLastMess>> roomsProvider,
      Provider<RoomListAdapter.RoomListListener> listenerProvider,
      Provider<FontHandler> fontHandlerProvider) {
    return new RoomListAdapter_Factory(sectionProvider, roomsProvider, listenerProvider, fontHandlerProvider);
  }

  /**
   * Performs no field injection, so an adapter made here receives no font handler from this
   * method. RoomListAdapter_MembersInjector.injectFontHandler has to be applied separately.
   */
  public static RoomListAdapter newInstance(Section section,
      List<RoomWithLastMess> rooms, RoomListAdapter.RoomListListener listener) {
    return new RoomListAdapter(section, rooms, listener);
  }
}
