/*
 * Dagger component that injects the two plugin web fragments, built from a bound Context and the
 * data provider's dependency interface, which supplies bindings this component does not declare
 * itself.
 */
package io.galnovio.pluginweb.di

import android.content.Context
import dagger.BindsInstance
import dagger.Component
import io.galnovio.dataprovider.di.DataProviderModuleDependencies
import io.galnovio.pluginweb.ui.DialogPluginWebFragment
import io.galnovio.pluginweb.ui.PluginWebFragment

@Component(dependencies = [DataProviderModuleDependencies::class])
interface PluginWebComponent {

    @Component.Builder
    interface Builder {

        fun context(@BindsInstance context: Context): Builder

        fun appDependencies(dataProviderModuleDependencies: DataProviderModuleDependencies):Builder

        fun build(): PluginWebComponent
    }


    fun inject(dialogPluginWebFragment: DialogPluginWebFragment)

    fun inject(pluginWebFragment: PluginWebFragment)

}
