/*
 * Dagger component that fills the injected fields of the three catalog fragments and the two
 * catalog views. Its builder must get a Context and the data provider dependencies before build()
 * is called.
 */
package io.galnovio.mod.catalog.di

import android.content.Context
import dagger.BindsInstance
import dagger.Component
import io.galnovio.dataprovider.di.DataProviderModuleDependencies
import io.galnovio.mod.catalog.ui.group.ProductGroupFragment
import io.galnovio.mod.catalog.ui.list.ProductListFragment
import io.galnovio.mod.catalog.ui.product.ProductFragment
import io.galnovio.mod.catalog.ui.view.CatalogPreviewView
import io.galnovio.mod.catalog.ui.view.FilterCategoryView

@Component(dependencies = [DataProviderModuleDependencies::class])
interface CatalogComponent {

    fun inject(productGroupFragment: ProductGroupFragment)
    fun inject(productListFragment: ProductListFragment)
    fun inject(productFragment: ProductFragment)
    fun inject(catalogPreviewView: CatalogPreviewView)
    fun inject(filterCategoryView: FilterCategoryView)

    @Component.Builder
    interface Builder {

        // Bound with @BindsInstance, so any class in this graph can ask for the Context.
        fun context(@BindsInstance context: Context): Builder

        // Dagger's generated build() throws IllegalStateException if this dependency was never
        // set.
        fun appDependencies(dataProviderModuleDependencies: DataProviderModuleDependencies): Builder

        fun build(): CatalogComponent
    }
}
