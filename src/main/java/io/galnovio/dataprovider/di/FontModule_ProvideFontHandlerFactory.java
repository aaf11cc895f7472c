/*
 * Factory for FontHandler. Each get() resolves a LocalFontProvider from providerProvider and
 * passes it to FontModule.INSTANCE.provideFontHandler, and checkNotNullFromProvides throws if the
 * module returns null.
 */
package io.galnovio.dataprovider.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.galnovio.dataprovider.utils.font.FontHandler;
import io.galnovio.dataprovider.utils.font.LocalFontProvider;

import javax.inject.Provider;

public final class FontModule_ProvideFontHandlerFactory implements Factory<FontHandler> {
  private final Provider<LocalFontProvider> providerProvider;

  public FontModule_ProvideFontHandlerFactory(Provider<LocalFontProvider> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public FontHandler get() {
    return provideFontHandler(providerProvider.get());
  }

  /**
   * Builds a new factory on each call, unlike the input-free factories that share one instance,
   * because each factory holds its own provider.
   */
  public static FontModule_ProvideFontHandlerFactory create(
      Provider<LocalFontProvider> providerProvider) {
    return new FontModule_ProvideFontHandlerFactory(providerProvider);
  }

  public static FontHandler provideFontHandler(LocalFontProvider provider) {
    return Preconditions.checkNotNullFromProvides(FontModule.INSTANCE.provideFontHandler(provider));
  }
}
