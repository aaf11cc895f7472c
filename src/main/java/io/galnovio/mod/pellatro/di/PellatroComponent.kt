/*
 * Dagger component that injects PellatroFragment, taking bindings from
 * DataProviderModuleDependencies plus a Context bound through the builder; both builder methods
 * must be called before build().
 */
package io.galnovio.mod.pellatro.di

import android.content.Context
import dagger.BindsInstance
import dagger.Component
import io.galnovio.dataprovider.di.DataProviderModuleDependencies
import io.galnovio.mod.pellatro.ui.PellatroFragment

@Component(dependencies = [DataProviderModuleDependencies::class])
interface PellatroComponent {

    fun inject(pellatroFragment: PellatroFragment)

    @Component.Builder
    interface Builder {

        fun appDependencies(dataProviderModuleDependencies: DataProviderModuleDependencies): Builder

        fun context(@BindsInstance context: Context): Builder

        fun build(): PellatroComponent
    }

}
