/*
 * Builds a component that fills a QuestionsModalFragment with a font handler, an analytics logger
 * and a database access object, all taken from a DataProviderModuleDependencies instance. Callers
 * get a Builder from builder(), give it a Context and the dependencies, call build(), and then
 * call inject for each fragment. Each inject call asks the dependencies object again for every
 * value, so whether fragments share instances is decided by that object, not by this class.
 */
package io.galnovio.questions.di;

import android.content.Context;

import dagger.internal.Preconditions;

import io.galnovio.dataprovider.di.DataProviderModuleDependencies;
import io.galnovio.questions.ui.QuestionsModalFragment;
import io.galnovio.questions.ui.QuestionsModalFragment_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerQuestionsComponent implements QuestionsComponent {
  // The only source of the values handed to fragments; the Builder sets it once and it is never
  // replaced.
  private final DataProviderModuleDependencies dataProviderModuleDependencies;

  private DaggerQuestionsComponent(DataProviderModuleDependencies dataProviderModuleDependenciesParam,
      Context contextParam) {
    this.dataProviderModuleDependencies = dataProviderModuleDependenciesParam;

  }

  public static QuestionsComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(QuestionsModalFragment questionsModalFragment) {
    injectQuestionsModalFragment(questionsModalFragment);
  }

  // Returns the same fragment it was given, after its three fields have been set.
  private QuestionsModalFragment injectQuestionsModalFragment(
      QuestionsModalFragment instance) {
    // checkNotNullFromComponent makes a null from the dependencies object fail here with an
    // exception, rather than leave a null field in the fragment; fields are set in font,
    // analytics, database order.
    QuestionsModalFragment_MembersInjector.injectFontHandler(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.fontHandler()));
    QuestionsModalFragment_MembersInjector.injectAnalyticsLogger(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.countlyAnalytics()));
    QuestionsModalFragment_MembersInjector.injectDatabaseAccess(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.databaseAccess()));
    return instance;
  }

  private static final class Builder implements QuestionsComponent.Builder {
    private DataProviderModuleDependencies dataProviderModuleDependencies;

    private Context context;

    @Override
    public Builder context(Context context) {
      // Null is rejected at once, so a missing value shows up at the setter call rather than later
      // at build().
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder appDependencies(DataProviderModuleDependencies dataProviderModuleDependencies) {
      this.dataProviderModuleDependencies = Preconditions.checkNotNull(dataProviderModuleDependencies);
      return this;
    }

    @Override
    public QuestionsComponent build() {
      // build() throws if context or appDependencies was never called, so both setters must run
      // first; their order does not matter.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(dataProviderModuleDependencies, DataProviderModuleDependencies.class);
      return new DaggerQuestionsComponent(dataProviderModuleDependencies, context);
    }
  }
}
