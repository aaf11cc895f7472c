/*
 * Injects a NewsTopicFragment with a DatabaseAccess. create wraps the given Provider in a new
 * injector, and injectMembers takes a value from it on each call and stores it via the static
 * setter.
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
public final class NewsTopicFragment_MembersInjector implements MembersInjector<NewsTopicFragment> {
  // Held for the injector's lifetime and read only inside injectMembers, never at construction.
  private final Provider<DatabaseAccess> databaseAccessProvider;

  public NewsTopicFragment_MembersInjector(Provider<DatabaseAccess> databaseAccessProvider) {
    this.databaseAccessProvider = databaseAccessProvider;
  }

  public static MembersInjector<NewsTopicFragment> create(
      Provider<DatabaseAccess> databaseAccessProvider) {
    return new NewsTopicFragment_MembersInjector(databaseAccessProvider);
  }

  @Override
  public void injectMembers(NewsTopicFragment instance) {
    injectDatabaseAccess(instance, databaseAccessProvider.get());
  }

  public static void injectDatabaseAccess(NewsTopicFragment instance,
      DatabaseAccess databaseAccess) {
    instance.databaseAccess = databaseAccess;
  }
}
