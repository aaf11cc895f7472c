/*
 * Sets the fontHandler field of a SwayHomeFrag from a stored provider. Construction only keeps the
 * provider, and injectMembers fetches one value per call. That value goes through the static
 * injectFontHandler, which writes the field directly and checks neither argument for null.
 */
package io.galnovio.core.fragment.dashboard.sway;

import dagger.MembersInjector;

import io.galnovio.dataprovider.utils.font.FontHandler;

import javax.inject.Provider;

public final class SwayHomeFrag_MembersInjector implements MembersInjector<SwayHomeFrag> {
   private final Provider<FontHandler> fontHandlerProvider;

   public SwayHomeFrag_MembersInjector(final Provider<FontHandler> fontHandlerProvider) {
     this.fontHandlerProvider = fontHandlerProvider;
   }

   @Override
   public void injectMembers(final SwayHomeFrag instance) {
     injectFontHandler(instance, fontHandlerProvider.get());
   }

   public static MembersInjector<SwayHomeFrag> create(final Provider<FontHandler> fontHandlerProvider) {
      return new SwayHomeFrag_MembersInjector(fontHandlerProvider);
   }

   public static void injectFontHandler(final SwayHomeFrag instance,
      final FontHandler fontHandler) {
     instance.fontHandler = fontHandler;
   }
}
