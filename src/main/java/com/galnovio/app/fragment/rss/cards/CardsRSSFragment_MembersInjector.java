/*
 * Fills the databaseAccess field of a CardsRSSFragment. injectMembers pulls the value from the
 * stored Provider, and the static setter takes a value the caller already has.
 */
package com.galnovio.app.fragment.rss.cards;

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
public final class CardsRSSFragment_MembersInjector implements MembersInjector<CardsRSSFragment> {
  // Asked for a value on each injectMembers call, so nothing is cached in this object.
  private final Provider<DatabaseAccess> databaseAccessProvider;

  public CardsRSSFragment_MembersInjector(Provider<DatabaseAccess> databaseAccessProvider) {
    this.databaseAccessProvider = databaseAccessProvider;
  }

  public static MembersInjector<CardsRSSFragment> create(
      Provider<DatabaseAccess> databaseAccessProvider) {
    return new CardsRSSFragment_MembersInjector(databaseAccessProvider);
  }

  @Override
  public void injectMembers(CardsRSSFragment instance) {
    // There is no null check; the provider's result, null included, is written as is.
    injectDatabaseAccess(instance, databaseAccessProvider.get());
  }

  @InjectedFieldSignature("com.galnovio.app.fragment.rss.cards.CardsRSSFragment.databaseAccess")
  public static void injectDatabaseAccess(CardsRSSFragment instance,
      DatabaseAccess databaseAccess) {
    // This is a direct assignment, so databaseAccess must stay non-private in CardsRSSFragment.
    instance.databaseAccess = databaseAccess;
  }
}
