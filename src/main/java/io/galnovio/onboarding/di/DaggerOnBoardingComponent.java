/*
 * Builds the onboarding dependency graph from a DataProviderModuleDependencies object and uses it
 * to fill fields on four onboarding fragments. Callers get a Builder, supply both a Context and
 * the dependencies, then call build. Each inject overload routes to a private helper that pulls
 * the font handler, analytics logger and database access from the shared dependencies object. The
 * helper then writes them through the matching members injector's static setters. After build, the
 * only state kept is that dependencies reference, which every injection queries again for each
 * value.
 */
package io.galnovio.onboarding.di;

import android.content.Context;

import dagger.internal.Preconditions;

import io.galnovio.dataprovider.di.DataProviderModuleDependencies;
import io.galnovio.onboarding.ui.single.OnboardingSingleFragment;
import io.galnovio.onboarding.ui.single.OnboardingSingleFragment_MembersInjector;
import io.galnovio.onboarding.ui.single.entity.OnboardingEntityActionFragment;
import io.galnovio.onboarding.ui.single.entity.OnboardingEntityActionFragment_MembersInjector;
import io.galnovio.onboarding.ui.single.entity.OnboardingEntitySimpleFragment;
import io.galnovio.onboarding.ui.single.entity.OnboardingEntitySimpleFragment_MembersInjector;
import io.galnovio.onboarding.ui.single.entity.OnboardingEntityTextFragment;
import io.galnovio.onboarding.ui.single.entity.OnboardingEntityTextFragment_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerOnBoardingComponent implements OnBoardingComponent {
  // Set once in the constructor and read on every inject call; nothing replaces it afterwards.
  private final DataProviderModuleDependencies dataProviderModuleDependencies;

  // Reached only through Builder.build, which has already rejected missing or null arguments.
  private DaggerOnBoardingComponent(DataProviderModuleDependencies dataProviderModuleDependenciesParam,
      Context contextParam) {
    this.dataProviderModuleDependencies = dataProviderModuleDependenciesParam;

  }

  // Returns a new Builder each time, so separate components can be built independently.
  public static OnBoardingComponent.Builder builder() {
    return new Builder();
  }

  // Each public inject overload delegates to its private helper; the instance the helper returns
  // is discarded here.
  @Override
  public void inject(OnboardingSingleFragment onboardingSingleFragment) {
    injectOnboardingSingleFragment(onboardingSingleFragment);
  }

  @Override
  public void inject(OnboardingEntityActionFragment onboardingEntityActionFragment) {
    injectOnboardingEntityActionFragment(onboardingEntityActionFragment);
  }

  @Override
  public void inject(OnboardingEntitySimpleFragment onboardingEntitySimpleFragment) {
    injectOnboardingEntitySimpleFragment(onboardingEntitySimpleFragment);
  }

  @Override
  public void inject(OnboardingEntityTextFragment onboardingEntityTextFragment) {
    injectOnboardingEntityTextFragment(onboardingEntityTextFragment);
  }

  private OnboardingSingleFragment injectOnboardingSingleFragment(
      OnboardingSingleFragment instance) {
    // Each value is fetched at call time and passed through checkNotNullFromComponent, which
    // throws NullPointerException if the dependencies object returns null. The three setters run
    // in a fixed order, so if the analytics check throws, the font handler has already been
    // written to the fragment.
    OnboardingSingleFragment_MembersInjector.injectFontHandler(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.fontHandler()));
    OnboardingSingleFragment_MembersInjector.injectAnalyticsLogger(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.countlyAnalytics()));
    OnboardingSingleFragment_MembersInjector.injectDatabaseAccess(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.databaseAccess()));
    return instance;
  }

  private OnboardingEntityActionFragment injectOnboardingEntityActionFragment(
      OnboardingEntityActionFragment instance) {
    // Same three fields and order as the single-fragment helper. Whether fragments share one
    // instance depends on what the dependencies object returns for each call.
    OnboardingEntityActionFragment_MembersInjector.injectFontHandler(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.fontHandler()));
    OnboardingEntityActionFragment_MembersInjector.injectAnalyticsLogger(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.countlyAnalytics()));
    OnboardingEntityActionFragment_MembersInjector.injectDatabaseAccess(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.databaseAccess()));
    return instance;
  }

  private OnboardingEntitySimpleFragment injectOnboardingEntitySimpleFragment(
      OnboardingEntitySimpleFragment instance) {
    OnboardingEntitySimpleFragment_MembersInjector.injectFontHandler(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.fontHandler()));
    OnboardingEntitySimpleFragment_MembersInjector.injectAnalyticsLogger(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.countlyAnalytics()));
    OnboardingEntitySimpleFragment_MembersInjector.injectDatabaseAccess(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.databaseAccess()));
    return instance;
  }

  private OnboardingEntityTextFragment injectOnboardingEntityTextFragment(
      OnboardingEntityTextFragment instance) {
    OnboardingEntityTextFragment_MembersInjector.injectFontHandler(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.fontHandler()));
    OnboardingEntityTextFragment_MembersInjector.injectAnalyticsLogger(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.countlyAnalytics()));
    OnboardingEntityTextFragment_MembersInjector.injectDatabaseAccess(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.databaseAccess()));
    return instance;
  }

  // Collects the two required inputs; setters may be called in any order and repeatedly, and the
  // last value is kept.
  private static final class Builder implements OnBoardingComponent.Builder {
    private DataProviderModuleDependencies dataProviderModuleDependencies;

    private Context context;

    @Override
    public Builder context(Context context) {
      // checkNotNull throws NullPointerException at once, so a null argument is rejected here
      // rather than at build.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder appDependencies(DataProviderModuleDependencies dataProviderModuleDependencies) {
      this.dataProviderModuleDependencies = Preconditions.checkNotNull(dataProviderModuleDependencies);
      return this;
    }

    @Override
    public OnBoardingComponent build() {
      // Throws IllegalStateException naming the missing type if either setter was never called.
      // For example, calling only appDependencies fails on the Context check.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(dataProviderModuleDependencies, DataProviderModuleDependencies.class);
      return new DaggerOnBoardingComponent(dataProviderModuleDependencies, context);
    }
  }
}
