/*
 * Dagger component that injects BaseActivity, drawing its bindings from
 * DataProviderModuleDependencies; the builder binds the Context as an instance and takes the
 * dependencies object before build creates the component.
 */
package io.galnovio.core.di

import android.content.Context

import dagger.BindsInstance
import dagger.Component

import io.galnovio.core.base.BaseActivity
import io.galnovio.dataprovider.di.DataProviderModuleDependencies

@Component(dependencies = [DataProviderModuleDependencies::class])
interface CoreComponent {
    fun inject(baseActivity: BaseActivity?)

    @Component.Builder
    interface Builder {
        fun context(@BindsInstance context: Context?): Builder
        fun appDependencies(appDependencies: DataProviderModuleDependencies?): Builder
        fun build(): CoreComponent
    }
}
