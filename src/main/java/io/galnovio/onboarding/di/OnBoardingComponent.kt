/*
 * Dagger component that injects the onboarding fragments. Its bindings come from a
 * DataProviderModuleDependencies instance plus a Context bound at build time. The builder needs
 * both appDependencies and context before build.
 */
package io.galnovio.onboarding.di

import android.content.Context

import dagger.BindsInstance
import dagger.Component

import io.galnovio.dataprovider.di.DataProviderModuleDependencies
import io.galnovio.onboarding.ui.single.OnboardingSingleFragment
import io.galnovio.onboarding.ui.single.entity.OnboardingEntityActionFragment
import io.galnovio.onboarding.ui.single.entity.OnboardingEntitySimpleFragment
import io.galnovio.onboarding.ui.single.entity.OnboardingEntityTextFragment

@Component(dependencies = [DataProviderModuleDependencies::class])
interface OnBoardingComponent {

    /**
     * Each overload fills the injected members of that fragment type. A fragment type not listed
     * here cannot be injected by this component.
     */
    fun inject(onboardingSingleFragment: OnboardingSingleFragment)

    fun inject(onboardingEntityFragment: OnboardingEntitySimpleFragment)

    fun inject(onboardingEntityFragment: OnboardingEntityTextFragment)

    fun inject(onboardingEntityFragment: OnboardingEntityActionFragment)


    @Component.Builder
    interface Builder {
        fun build(): OnBoardingComponent

        fun appDependencies(dependencies: DataProviderModuleDependencies): Builder

        // @BindsInstance makes this Context injectable without a module.
        fun context(@BindsInstance context: Context): Builder
    }
}
