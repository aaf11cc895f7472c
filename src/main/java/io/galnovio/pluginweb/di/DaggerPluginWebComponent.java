/*
 * Dagger component that fills the plugin web fragments' fields from a
 * DataProviderModuleDependencies instance. The Builder collects a Context and the dependencies,
 * and build checks that both were set before creating the component. Each inject call passes the
 * fragment to its members-injector's static setters, which write its database access and analytics
 * logger. Values are requested from the dependencies on every injection and are not held by this
 * component.
 */
package io.galnovio.pluginweb.di;

import android.content.Context;

import dagger.internal.Preconditions;

import io.galnovio.dataprovider.di.DataProviderModuleDependencies;
import io.galnovio.pluginweb.ui.DialogPluginWebFragment;
import io.galnovio.pluginweb.ui.DialogPluginWebFragment_MembersInjector;
import io.galnovio.pluginweb.ui.PluginWebFragment;
import io.galnovio.pluginweb.ui.PluginWebFragment_MembersInjector;

public final class DaggerPluginWebComponent implements PluginWebComponent {
  private final DataProviderModuleDependencies dataProviderModuleDependencies;

  private DaggerPluginWebComponent(DataProviderModuleDependencies dataProviderModuleDependencies,
      Context context) {
    this.dataProviderModuleDependencies = dataProviderModuleDependencies;
  }

  public static PluginWebComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(PluginWebFragment fragment) {
    injectPluginWebFragment(fragment);
  }

  @Override
  public void inject(DialogPluginWebFragment fragment) {
    injectDialogPluginWebFragment(fragment);
  }

  private PluginWebFragment injectPluginWebFragment(PluginWebFragment instance) {
    // checkNotNullFromComponent throws if the dependencies return null, so injection fails instead
    // of storing null. If the second lookup fails, the database field has already been set.
    PluginWebFragment_MembersInjector.injectDatabaseAccess(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.databaseAccess()));
    PluginWebFragment_MembersInjector.injectAnalyticsLogger(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.countlyAnalytics()));
    return instance;
  }

  private DialogPluginWebFragment injectDialogPluginWebFragment(DialogPluginWebFragment instance) {
    DialogPluginWebFragment_MembersInjector.injectAnalyticsLogger(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.countlyAnalytics()));
    DialogPluginWebFragment_MembersInjector.injectDatabaseAccess(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.databaseAccess()));
    return instance;
  }

  private static final class Builder implements PluginWebComponent.Builder {
    private DataProviderModuleDependencies dataProviderModuleDependencies;

    private Context context;

    @Override
    public Builder context(Context context) {
      // A null argument is rejected here at once, not later in build.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder appDependencies(
        DataProviderModuleDependencies dataProviderModuleDependencies) {
      this.dataProviderModuleDependencies = Preconditions.checkNotNull(dataProviderModuleDependencies);
      return this;
    }

    @Override
    public PluginWebComponent build() {
      // Throws IllegalStateException naming the missing type when context or appDependencies was
      // never called. For example, calling build straight after builder() fails on Context, since
      // it is checked first.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(dataProviderModuleDependencies, DataProviderModuleDependencies.class);
      return new DaggerPluginWebComponent(dataProviderModuleDependencies, context);
    }
  }
}
