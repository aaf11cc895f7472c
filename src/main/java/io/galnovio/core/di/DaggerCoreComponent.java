/*
 * Supplies BaseActivity with its font handler, database access, core repository and analytics
 * logger, all taken from a DataProviderModuleDependencies object. Callers get an instance through
 * builder(), must set both context and appDependencies, then call build. After that, inject copies
 * the four dependencies into the activity's fields.
 */
package io.galnovio.core.di;

import android.content.Context;

import dagger.internal.Preconditions;

import io.galnovio.core.base.BaseActivity;
import io.galnovio.core.base.BaseActivity_MembersInjector;
import io.galnovio.dataprovider.di.DataProviderModuleDependencies;

public final class DaggerCoreComponent implements CoreComponent {
  private final DataProviderModuleDependencies dataProviderModuleDependencies;

  private DaggerCoreComponent(
      DataProviderModuleDependencies dataProviderModuleDependenciesParam,
      Context contextParam) {
    this.dataProviderModuleDependencies = dataProviderModuleDependenciesParam;
  }

  public static CoreComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  /**
   * Each call asks the dependencies object again instead of caching. A null result throws
   * NullPointerException, and any fields set before that failure stay set.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectFontHandler(instance,
        Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.fontHandler()));
    BaseActivity_MembersInjector.injectDatabaseAccess(instance,
        Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.databaseAccess()));
    BaseActivity_MembersInjector.injectCoreRepository(instance,
        Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.galnovioCoreRepository()));
    BaseActivity_MembersInjector.injectAnalyticsLogger(instance,
        Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.countlyAnalytics()));
    return instance;
  }

  private static final class Builder implements CoreComponent.Builder {
    private Context context;

    private DataProviderModuleDependencies dataProviderModuleDependencies;

    @Override
    public Builder context(Context context) {
      // A null argument is rejected here immediately with NullPointerException, instead of at
      // build time.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder appDependencies(DataProviderModuleDependencies dataProviderModuleDependencies) {
      this.dataProviderModuleDependencies = Preconditions.checkNotNull(dataProviderModuleDependencies);
      return this;
    }

    @Override
    public CoreComponent build() {
      // Build throws IllegalStateException naming the missing type if either setter was never
      // called.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(dataProviderModuleDependencies, DataProviderModuleDependencies.class);
      return new DaggerCoreComponent(dataProviderModuleDependencies, context);
    }
  }
}
