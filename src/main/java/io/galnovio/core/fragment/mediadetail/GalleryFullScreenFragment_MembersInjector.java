/*
 * Gives a GalleryFullScreenFragment its DatabaseAccess. Either create or the constructor stores a
 * Provider, and each injectMembers call takes one value from it and assigns it through the static
 * setter.
 */
package io.galnovio.core.fragment.mediadetail;

import dagger.MembersInjector;

import io.galnovio.dataprovider.app.core.DatabaseAccess;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal"
})
public final class GalleryFullScreenFragment_MembersInjector implements MembersInjector<GalleryFullScreenFragment> {
  private final Provider<DatabaseAccess> databaseAccessProvider;

  public GalleryFullScreenFragment_MembersInjector(
      Provider<DatabaseAccess> databaseAccessProvider) {
    this.databaseAccessProvider = databaseAccessProvider;
  }

  public static MembersInjector<GalleryFullScreenFragment> create(
      Provider<DatabaseAccess> databaseAccessProvider) {
    return new GalleryFullScreenFragment_MembersInjector(databaseAccessProvider);
  }

  @Override
  public void injectMembers(GalleryFullScreenFragment instance) {
    injectDatabaseAccess(instance, databaseAccessProvider.get());
  }

  // Assigns the value as given, null included, with no check. It is static so a caller that
  // already holds a DatabaseAccess can set the field without any Provider.
  public static void injectDatabaseAccess(GalleryFullScreenFragment instance,
      DatabaseAccess databaseAccess) {
    instance.databaseAccess = databaseAccess;
  }
}
