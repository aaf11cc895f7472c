/*
 * Injects a NewsDetailFragment with its DatabaseAccess. The stored Provider is queried once per
 * injectMembers call, and the result goes through a static setter that assigns the fragment's
 * field.
 */
package io.galnovio.core.fragment.news.detail;

import dagger.MembersInjector;

import io.galnovio.dataprovider.app.core.DatabaseAccess;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal"
})
public final class NewsDetailFragment_MembersInjector implements MembersInjector<NewsDetailFragment> {
  private final Provider<DatabaseAccess> databaseAccessProvider;

  public NewsDetailFragment_MembersInjector(Provider<DatabaseAccess> databaseAccessProvider) {
    this.databaseAccessProvider = databaseAccessProvider;
  }

  public static MembersInjector<NewsDetailFragment> create(
      Provider<DatabaseAccess> databaseAccessProvider) {
    return new NewsDetailFragment_MembersInjector(databaseAccessProvider);
  }

  @Override
  public void injectMembers(NewsDetailFragment instance) {
    // Injecting the same fragment twice overwrites the field with whatever the Provider returns
    // the second time.
    injectDatabaseAccess(instance, databaseAccessProvider.get());
  }

  public static void injectDatabaseAccess(NewsDetailFragment instance,
      DatabaseAccess databaseAccess) {
    instance.databaseAccess = databaseAccess;
  }
}
