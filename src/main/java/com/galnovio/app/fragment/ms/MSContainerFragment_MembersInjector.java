/*
 * Fills the databaseAccess field of an MSContainerFragment. The value comes either from the stored
 * Provider through injectMembers, or through the static setter when a caller already holds one.
 */
package com.galnovio.app.fragment.ms;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import io.galnovio.dataprovider.app.core.DatabaseAccess;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MSContainerFragment_MembersInjector implements MembersInjector<MSContainerFragment> {
  // Asked for a value on every injectMembers call, so each injected fragment triggers its own get.
  private final Provider<DatabaseAccess> databaseAccessProvider;

  public MSContainerFragment_MembersInjector(Provider<DatabaseAccess> databaseAccessProvider) {
    this.databaseAccessProvider = databaseAccessProvider;
  }

  public static MembersInjector<MSContainerFragment> create(
      Provider<DatabaseAccess> databaseAccessProvider) {
    return new MSContainerFragment_MembersInjector(databaseAccessProvider);
  }

  @Override
  public void injectMembers(MSContainerFragment instance) {
    // There is no null check, so whatever the provider returns, null included, is written into the
    // field.
    injectDatabaseAccess(instance, databaseAccessProvider.get());
  }

  @InjectedFieldSignature("com.galnovio.app.fragment.ms.MSContainerFragment.databaseAccess")
  public static void injectDatabaseAccess(MSContainerFragment instance,
      DatabaseAccess databaseAccess) {
    // This is a plain field assignment, so databaseAccess must stay reachable from this package
    // and cannot be private.
    instance.databaseAccess = databaseAccess;
  }
}
