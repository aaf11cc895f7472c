/*
 * Sets the fontHandler and databaseAccess fields of an AgendaPreviewLayout from two Dagger
 * providers. The constructor or create captures the providers. Each injectMembers call then asks
 * each provider for a value and writes it into the instance through a static helper. Other code
 * can also call those helpers to set one field alone.
 */
package io.galnovio.planner.view.preview;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import io.galnovio.dataprovider.app.core.DatabaseAccess;
import io.galnovio.dataprovider.utils.font.FontHandler;

import javax.inject.Provider;

public final class AgendaPreviewLayout_MembersInjector implements MembersInjector<AgendaPreviewLayout> {
  private final Provider<FontHandler> fontHandlerProvider;

  private final Provider<DatabaseAccess> databaseAccessProvider;

  public AgendaPreviewLayout_MembersInjector(Provider<FontHandler> fontHandlerProvider,
      Provider<DatabaseAccess> databaseAccessProvider) {
    this.fontHandlerProvider = fontHandlerProvider;
    this.databaseAccessProvider = databaseAccessProvider;
  }

  public static MembersInjector<AgendaPreviewLayout> create(
      Provider<FontHandler> fontHandlerProvider, Provider<DatabaseAccess> databaseAccessProvider) {
    return new AgendaPreviewLayout_MembersInjector(fontHandlerProvider, databaseAccessProvider);
  }

  @Override
  public void injectMembers(AgendaPreviewLayout instance) {
    // The font handler is fetched and set before the database access. A provider may build a new
    // object on each get, so every injection can receive its own instances.
    injectFontHandler(instance, fontHandlerProvider.get());
    injectDatabaseAccess(instance, databaseAccessProvider.get());
  }

  @InjectedFieldSignature("io.galnovio.planner.view.preview.AgendaPreviewLayout.fontHandler")
  public static void injectFontHandler(AgendaPreviewLayout instance, FontHandler fontHandler) {
    // This is a plain field write with no null check, so a null fontHandler is stored as is.
    instance.fontHandler = fontHandler;
  }

  @InjectedFieldSignature("io.galnovio.planner.view.preview.AgendaPreviewLayout.databaseAccess")
  public static void injectDatabaseAccess(AgendaPreviewLayout instance,
      DatabaseAccess databaseAccess) {
    instance.databaseAccess = databaseAccess;
  }
}
