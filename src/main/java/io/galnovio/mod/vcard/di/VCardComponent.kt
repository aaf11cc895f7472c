/*
 * Dagger component that injects VCardFragment. It is fed an Android Context bound directly into
 * the graph, plus the bindings exposed by DataProviderModuleDependencies. Dagger's generated
 * build() fails unless both builder methods were called first.
 */
package io.galnovio.mod.vcard.di

import android.content.Context

import dagger.BindsInstance
import dagger.Component

import io.galnovio.dataprovider.di.DataProviderModuleDependencies
import io.galnovio.mod.vcard.ui.VCardFragment

@Component(dependencies = [
    DataProviderModuleDependencies::class
])
interface VCardComponent {
    fun inject(vCardFragment: VCardFragment)

    @Component.Builder
    interface Builder {
        fun context(@BindsInstance context: Context): Builder
        fun appDependencies(dataProviderModuleDependencies: DataProviderModuleDependencies): Builder
        fun build(): VCardComponent
    }

}
