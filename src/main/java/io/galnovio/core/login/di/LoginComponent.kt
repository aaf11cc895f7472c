/*
 * Dagger component built by hand, apart from Hilt, whose inject methods fill the fields of the
 * code, contact and profile step fragments.
 */
package io.galnovio.core.login.di

import android.content.Context

import dagger.BindsInstance
import dagger.Component

import io.galnovio.core.login.enroll.step.StepCodeFragment
import io.galnovio.core.login.enroll.step.StepContactFragment
import io.galnovio.core.login.enroll.step.StepProfileFragment
import io.galnovio.dataprovider.di.DataProviderModuleDependencies

/**
 * Component of the enrolment steps; its data-layer bindings come from
 * DataProviderModuleDependencies, which must be given to the builder.
 */
@Component(dependencies = [DataProviderModuleDependencies::class])
internal interface LoginComponent {
    fun inject(stepCodeFragment: StepCodeFragment)
    fun inject(stepContactFragment: StepContactFragment)
    fun inject(stepProfileFragment: StepProfileFragment)

    @Component.Builder
    interface Builder {
        // The Context is bound as an instance, so bindings of this component can take one.
        // Dagger's build throws if context or appDependencies was never set.
        fun context(@BindsInstance context: Context): Builder
        fun appDependencies(appDependencies: DataProviderModuleDependencies): Builder
        fun build(): LoginComponent
    }
}
