/*
 * Sets a StepCodeFragment's galnovioCoreRepository field. injectMembers takes the value from a
 * provider held since construction. The static setter is the one DaggerLoginComponent calls
 * directly, with a repository it has already null-checked, bypassing any provider.
 */
package io.galnovio.core.login.enroll.step;

import dagger.MembersInjector;

import io.galnovio.dataprovider.app.core.GalnovioCoreRepository;

import javax.inject.Provider;

public final class StepCodeFragment_MembersInjector implements MembersInjector<StepCodeFragment> {
  private final Provider<GalnovioCoreRepository> galnovioCoreRepositoryProvider;

  public StepCodeFragment_MembersInjector(
      Provider<GalnovioCoreRepository> galnovioCoreRepositoryProvider) {
    this.galnovioCoreRepositoryProvider = galnovioCoreRepositoryProvider;
  }

  public static MembersInjector<StepCodeFragment> create(
      Provider<GalnovioCoreRepository> galnovioCoreRepositoryProvider) {
    return new StepCodeFragment_MembersInjector(galnovioCoreRepositoryProvider);
  }

  @Override
  public void injectMembers(StepCodeFragment instance) {
    injectGalnovioCoreRepository(instance, galnovioCoreRepositoryProvider.get());
  }

  public static void injectGalnovioCoreRepository(StepCodeFragment instance,
      GalnovioCoreRepository galnovioCoreRepository) {
    // This is a plain field assignment; the setter does no null check of its own.
    instance.galnovioCoreRepository = galnovioCoreRepository;
  }
}
