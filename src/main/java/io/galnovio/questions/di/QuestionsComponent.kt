/*
 * Dagger component that injects QuestionsModalFragment using a bound Android Context and the data
 * provider's exported dependencies; both must be given to the builder before build.
 */
package io.galnovio.questions.di

import android.content.Context

import dagger.BindsInstance
import dagger.Component

import io.galnovio.dataprovider.di.DataProviderModuleDependencies
import io.galnovio.questions.ui.QuestionsModalFragment

@Component(
    dependencies = [
        DataProviderModuleDependencies::class
    ]
)
interface QuestionsComponent {

    fun inject(questionsModalFragment: QuestionsModalFragment)

    @Component.Builder
    interface Builder {
        // Binds the Context as an instance so it can be injected directly.
        fun context(@BindsInstance context: Context): Builder
        fun appDependencies(dataProviderModuleDependencies: DataProviderModuleDependencies): Builder
        fun build(): QuestionsComponent
    }
}
