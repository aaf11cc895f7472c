/*
 * Fills the font handler, core repository and analytics logger fields of a SwayLoginFragment from
 * three stored providers. The constructor and create only keep the providers, and values are
 * fetched when injectMembers runs, one get per provider per call. Each value is assigned through a
 * public static setter that writes the fragment's field directly, so those fields must be
 * reachable from this package.
 */
package io.galnovio.core.fragment.dashboard.sway;

import dagger.MembersInjector;

import io.galnovio.dataprovider.analytics.AnalyticsLogger;
import io.galnovio.dataprovider.app.core.GalnovioCoreRepository;
import io.galnovio.dataprovider.utils.font.FontHandler;

import javax.inject.Provider;

public final class SwayLoginFragment_MembersInjector implements MembersInjector<SwayLoginFragment> {
   private final Provider<FontHandler> fontHandlerProvider;

   private final Provider<GalnovioCoreRepository> coreRepositoryProvider;

   private final Provider<AnalyticsLogger> analyticsLoggerProvider;

   public SwayLoginFragment_MembersInjector(final Provider<FontHandler> fontHandlerProvider,
       final Provider<GalnovioCoreRepository> coreRepositoryProvider,
       final Provider<AnalyticsLogger> analyticsLoggerProvider) {
     this.fontHandlerProvider = fontHandlerProvider;
     this.coreRepositoryProvider = coreRepositoryProvider;
     this.analyticsLoggerProvider = analyticsLoggerProvider;
   }

   @Override
   public void injectMembers(final SwayLoginFragment instance) {
     // The fields are filled strictly in this order: font handler, repository, then logger. If a
     // provider throws, the fields before it are already assigned and the ones after it are not.
     // Calling injectMembers again fetches fresh values and overwrites all three.
     injectFontHandler(instance, fontHandlerProvider.get());
     injectCoreRepository(instance, coreRepositoryProvider.get());
     injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
   }

   public static MembersInjector<SwayLoginFragment> create(
      final Provider<FontHandler> fontHandlerProvider,
      final Provider<GalnovioCoreRepository> coreRepositoryProvider,
      final Provider<AnalyticsLogger> analyticsLoggerProvider) {
      return new SwayLoginFragment_MembersInjector(fontHandlerProvider, coreRepositoryProvider, analyticsLoggerProvider);
   }

   public static void injectFontHandler(final SwayLoginFragment instance,
      final FontHandler fontHandler) {
     instance.fontHandler = fontHandler;
   }

   public static void injectCoreRepository(final SwayLoginFragment instance,
      final GalnovioCoreRepository coreRepository) {
     instance.coreRepository = coreRepository;
   }

   public static void injectAnalyticsLogger(final SwayLoginFragment instance,
      final AnalyticsLogger analyticsLogger) {
     instance.analyticsLogger = analyticsLogger;
   }
}
