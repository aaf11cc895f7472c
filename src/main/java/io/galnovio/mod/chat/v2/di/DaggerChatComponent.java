/*
 * Supplies the chat screens' fragments with a font handler, an analytics logger and database
 * access, all taken from one DataProviderModuleDependencies object. A caller gets a Builder from
 * builder(), gives it a Context and the dependencies, then calls build(). Each inject overload
 * hands the fragment to a private helper. The helper reads the three values from the dependencies
 * object, rejects nulls, and writes them in through that fragment's MembersInjector static
 * setters. Nothing is cached here, so every inject call asks the dependencies object again.
 */
package io.galnovio.mod.chat.v2.di;

import android.content.Context;

import dagger.internal.Preconditions;

import io.galnovio.dataprovider.di.DataProviderModuleDependencies;
import io.galnovio.mod.chat.v2.roomcreate.RoomCreateFragment;
import io.galnovio.mod.chat.v2.roomcreate.RoomCreateFragment_MembersInjector;
import io.galnovio.mod.chat.v2.roomdetail.RoomDetailFragment;
import io.galnovio.mod.chat.v2.roomdetail.RoomDetailFragment_MembersInjector;
import io.galnovio.mod.chat.v2.rooms.RoomListFragment;
import io.galnovio.mod.chat.v2.rooms.RoomListFragment_MembersInjector;

public final class DaggerChatComponent implements ChatComponent {
  /**
   * Sole source of every injected value; it is set once in the constructor and read again on each
   * inject call.
   */
  private final DataProviderModuleDependencies dataProviderModuleDependencies;

  /**
   * Private, so it is reached only through Builder.build(), which has already rejected a null for
   * either argument.
   */
  private DaggerChatComponent(DataProviderModuleDependencies dataProviderModuleDependenciesParam,
      Context contextParam) {
    this.dataProviderModuleDependencies = dataProviderModuleDependenciesParam;

  }

  public static ChatComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(RoomDetailFragment instance) {
    injectRoomDetailFragment(instance);
  }

  @Override
  public void inject(RoomCreateFragment instance) {
    injectRoomCreateFragment(instance);
  }

  @Override
  public void inject(RoomListFragment instance) {
    injectRoomListFragment(instance);
  }

  /**
   * checkNotNullFromComponent throws NullPointerException when an accessor returns null. Values
   * assigned before that point stay on the fragment, and the failing one is never written. The
   * instance is returned, but inject discards it.
   */
  private RoomDetailFragment injectRoomDetailFragment(RoomDetailFragment instance) {
    RoomDetailFragment_MembersInjector.injectFontHandler(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.fontHandler()));
    RoomDetailFragment_MembersInjector.injectAnalyticsLogger(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.countlyAnalytics()));
    RoomDetailFragment_MembersInjector.injectDatabaseAccess(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.databaseAccess()));
    return instance;
  }

  /**
   * Same steps as the detail helper: font, then analytics, then database, each checked for null
   * before it is assigned.
   */
  private RoomCreateFragment injectRoomCreateFragment(RoomCreateFragment instance) {
    RoomCreateFragment_MembersInjector.injectFontHandler(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.fontHandler()));
    RoomCreateFragment_MembersInjector.injectAnalyticsLogger(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.countlyAnalytics()));
    RoomCreateFragment_MembersInjector.injectDatabaseAccess(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.databaseAccess()));
    return instance;
  }

  /**
   * Injects the same three values as the other helpers, in font, database, analytics order, which
   * matches RoomListFragment_MembersInjector.injectMembers.
   */
  private RoomListFragment injectRoomListFragment(RoomListFragment instance) {
    RoomListFragment_MembersInjector.injectFontHandler(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.fontHandler()));
    RoomListFragment_MembersInjector.injectDatabaseAccess(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.databaseAccess()));
    RoomListFragment_MembersInjector.injectAnalyticsLogger(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.countlyAnalytics()));
    return instance;
  }

  /**
   * Holds both required inputs until build(). Each setter throws NullPointerException at once on
   * null and returns this, so calls can be chained.
   */
  private static final class Builder implements ChatComponent.Builder {
    private Context context;

    private DataProviderModuleDependencies dataProviderModuleDependencies;

    @Override
    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder appDependencies(
        DataProviderModuleDependencies dataProviderModuleDependencies) {
      this.dataProviderModuleDependencies = Preconditions.checkNotNull(dataProviderModuleDependencies);
      return this;
    }

    @Override
    public ChatComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the type that was never set.
      // For example, calling build() after only context(...) fails on
      // DataProviderModuleDependencies.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(dataProviderModuleDependencies, DataProviderModuleDependencies.class);
      return new DaggerChatComponent(dataProviderModuleDependencies, context);
    }
  }
}
