/*
 * Injects a NewsFragment with a DatabaseAccess taken from a Provider. injectMembers is the entry
 * point, and the static setter does the single field write.
 */
package io.galnovio.core.fragment.news.list;

import dagger.MembersInjector;

import io.galnovio.dataprovider.app.core.DatabaseAccess;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal"
})
public final class NewsFragment_MembersInjector implements MembersInjector<NewsFragment> {
  private final Provider<DatabaseAccess> databaseAccessProvider;

  public NewsFragment_MembersInjector(Provider<DatabaseAccess> databaseAccessProvider) {
    this.databaseAccessProvider = databaseAccessProvider;
  }

  public static MembersInjector<NewsFragment> create(
      Provider<DatabaseAccess> databaseAccessProvider) {
    return new NewsFragment_MembersInjector(databaseAccessProvider);
  }

  @Override
  public void injectMembers(NewsFragment instance) {
    injectDatabaseAccess(instance, databaseAccessProvider.get());
  }

  // Writes the argument straight into the fragment field, so a null argument leaves the field null
  // without any error here.
  public static void injectDatabaseAccess(NewsFragment instance, DatabaseAccess databaseAccess) {
    instance.databaseAccess = databaseAccess;
  }
}
