/*
 * Supplies a MediaGalleryFragment with its core repository through Dagger's MembersInjector
 * contract. injectMembers pulls one value from the stored Provider and hands it to a static
 * setter, which writes the fragment's field directly.
 */
package io.galnovio.core.fragment.media;

import dagger.MembersInjector;

import io.galnovio.dataprovider.app.core.GalnovioCoreRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal"
})
public final class MediaGalleryFragment_MembersInjector implements MembersInjector<MediaGalleryFragment> {
  private final Provider<GalnovioCoreRepository> galnovioCoreRepositoryProvider;

  public MediaGalleryFragment_MembersInjector(
      Provider<GalnovioCoreRepository> galnovioCoreRepositoryProvider) {
    this.galnovioCoreRepositoryProvider = galnovioCoreRepositoryProvider;
  }

  public static MembersInjector<MediaGalleryFragment> create(
      Provider<GalnovioCoreRepository> galnovioCoreRepositoryProvider) {
    return new MediaGalleryFragment_MembersInjector(galnovioCoreRepositoryProvider);
  }

  @Override
  public void injectMembers(MediaGalleryFragment instance) {
    // The Provider is asked on every call, so separate fragments share one repository only if the
    // Provider returns the same object each time.
    injectGalnovioCoreRepository(instance, galnovioCoreRepositoryProvider.get());
  }

  public static void injectGalnovioCoreRepository(MediaGalleryFragment instance,
      GalnovioCoreRepository galnovioCoreRepository) {
    instance.galnovioCoreRepository = galnovioCoreRepository;
  }
}
