/*
 * Fills the fontHandler and dataAccess fields of a PlannerPreviewView from two Dagger providers
 * held since construction. injectMembers takes one value from each provider in turn and passes it
 * to a static helper that assigns the field directly. Those helpers can also be called alone to
 * set a single field.
 */
package io.galnovio.planner.view.preview;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import io.galnovio.dataprovider.app.core.DatabaseAccess;
import io.galnovio.dataprovider.utils.font.FontHandler;

import javax.inject.Provider;

/**
 * Silences the KotlinInternalInJava inspection for this class, which writes the target's fields
 * directly.
 */
@SuppressWarnings("KotlinInternalInJava")
public final class PlannerPreviewView_MembersInjector implements MembersInjector<PlannerPreviewView> {
  private final Provider<FontHandler> fontHandlerProvider;

  private final Provider<DatabaseAccess> dataAccessProvider;

  public PlannerPreviewView_MembersInjector(Provider<FontHandler> fontHandlerProvider,
      Provider<DatabaseAccess> dataAccessProvider) {
    this.fontHandlerProvider = fontHandlerProvider;
    this.dataAccessProvider = dataAccessProvider;
  }

  public static MembersInjector<PlannerPreviewView> create(
      Provider<FontHandler> fontHandlerProvider, Provider<DatabaseAccess> dataAccessProvider) {
    return new PlannerPreviewView_MembersInjector(fontHandlerProvider, dataAccessProvider);
  }

  @Override
  public void injectMembers(PlannerPreviewView instance) {
    injectFontHandler(instance, fontHandlerProvider.get());
    injectDataAccess(instance, dataAccessProvider.get());
  }

  @InjectedFieldSignature("io.galnovio.planner.view.preview.PlannerPreviewView.fontHandler")
  public static void injectFontHandler(PlannerPreviewView instance, FontHandler fontHandler) {
    instance.fontHandler = fontHandler;
  }

  @InjectedFieldSignature("io.galnovio.planner.view.preview.PlannerPreviewView.dataAccess")
  public static void injectDataAccess(PlannerPreviewView instance, DatabaseAccess dataAccess) {
    // The database accessor goes into a field named dataAccess, not databaseAccess as in the other
    // injectors. The InjectedFieldSignature string above names that same field.
    instance.dataAccess = dataAccess;
  }
}
