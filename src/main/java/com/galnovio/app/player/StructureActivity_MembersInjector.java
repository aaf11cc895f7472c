/*
 * Sets two fields of a StructureActivity: galnovioCoreRepository and dataAccess. The providers are
 * kept from construction. injectMembers requests one value from each and passes it to the matching
 * static setter, which assigns the field directly. Either setter can also be called alone with a
 * value the caller already holds.
 */
package com.galnovio.app.player;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import io.galnovio.dataprovider.app.core.DatabaseAccess;
import io.galnovio.dataprovider.app.core.GalnovioCoreRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StructureActivity_MembersInjector implements MembersInjector<StructureActivity> {
  private final Provider<GalnovioCoreRepository> galnovioCoreRepositoryProvider;

  // Feeds the activity's dataAccess field, not a field named databaseAccess as in the fragment
  // injectors.
  private final Provider<DatabaseAccess> dataAccessProvider;

  public StructureActivity_MembersInjector(
      Provider<GalnovioCoreRepository> galnovioCoreRepositoryProvider,
      Provider<DatabaseAccess> dataAccessProvider) {
    this.galnovioCoreRepositoryProvider = galnovioCoreRepositoryProvider;
    this.dataAccessProvider = dataAccessProvider;
  }

  public static MembersInjector<StructureActivity> create(
      Provider<GalnovioCoreRepository> galnovioCoreRepositoryProvider,
      Provider<DatabaseAccess> dataAccessProvider) {
    return new StructureActivity_MembersInjector(galnovioCoreRepositoryProvider, dataAccessProvider);
  }

  @Override
  public void injectMembers(StructureActivity instance) {
    // The repository is obtained and set before dataAccess. If the repository get throws,
    // dataAccess stays unset. Neither result is checked for null before it is assigned.
    injectGalnovioCoreRepository(instance, galnovioCoreRepositoryProvider.get());
    injectDataAccess(instance, dataAccessProvider.get());
  }

  // Direct field write: galnovioCoreRepository must stay non-private under this name to match the
  // signature string.
  @InjectedFieldSignature("com.galnovio.app.player.StructureActivity.galnovioCoreRepository")
  public static void injectGalnovioCoreRepository(StructureActivity instance,
      GalnovioCoreRepository galnovioCoreRepository) {
    instance.galnovioCoreRepository = galnovioCoreRepository;
  }

  @InjectedFieldSignature("com.galnovio.app.player.StructureActivity.dataAccess")
  public static void injectDataAccess(StructureActivity instance, DatabaseAccess dataAccess) {
    // This is also a plain assignment, so dataAccess must stay non-private in StructureActivity
    // under this exact name.
    instance.dataAccess = dataAccess;
  }
}
