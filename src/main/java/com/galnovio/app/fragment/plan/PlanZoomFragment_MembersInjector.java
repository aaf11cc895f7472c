/*
 * Fills the databaseAccess field of a PlanZoomFragment. injectMembers pulls the value from the
 * stored Provider, and the static setter accepts a value supplied directly.
 */
package com.galnovio.app.fragment.plan;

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
public final class PlanZoomFragment_MembersInjector implements MembersInjector<PlanZoomFragment> {
  // Asked for a value on every injectMembers call, never cached here.
  private final Provider<DatabaseAccess> databaseAccessProvider;

  public PlanZoomFragment_MembersInjector(Provider<DatabaseAccess> databaseAccessProvider) {
    this.databaseAccessProvider = databaseAccessProvider;
  }

  public static MembersInjector<PlanZoomFragment> create(
      Provider<DatabaseAccess> databaseAccessProvider) {
    return new PlanZoomFragment_MembersInjector(databaseAccessProvider);
  }

  @Override
  public void injectMembers(PlanZoomFragment instance) {
    // Whatever get returns, null included, goes straight into the field.
    injectDatabaseAccess(instance, databaseAccessProvider.get());
  }

  @InjectedFieldSignature("com.galnovio.app.fragment.plan.PlanZoomFragment.databaseAccess")
  public static void injectDatabaseAccess(PlanZoomFragment instance,
      DatabaseAccess databaseAccess) {
    // The field is written directly, so it must not be private in PlanZoomFragment.
    instance.databaseAccess = databaseAccess;
  }
}
