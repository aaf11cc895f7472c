/*
 * Builds the catalog module's object graph from an outside DataProviderModuleDependencies and
 * fills the injected fields of three product fragments and two custom views. A caller gets a
 * Builder, supplies both a Context and the dependencies, then calls build(). The component stores
 * only the dependencies and asks them again for database access, font handler and analytics logger
 * on every inject call. Each public inject overload forwards to a private helper that assigns
 * fields through the matching MembersInjector static setters, so every injected fragment gets its
 * own freshly built CatalogViewModelFactory.
 */
package io.galnovio.mod.catalog.di;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import android.content.Context;

import io.galnovio.dataprovider.di.DataProviderModuleDependencies;
import io.galnovio.mod.catalog.ui.CatalogViewModelFactory;
import io.galnovio.mod.catalog.ui.group.ProductGroupFragment;
import io.galnovio.mod.catalog.ui.group.ProductGroupFragment_MembersInjector;
import io.galnovio.mod.catalog.ui.list.ProductListFragment;
import io.galnovio.mod.catalog.ui.list.ProductListFragment_MembersInjector;
import io.galnovio.mod.catalog.ui.product.ProductFragment;
import io.galnovio.mod.catalog.ui.product.ProductFragment_MembersInjector;
import io.galnovio.mod.catalog.ui.view.CatalogPreviewView;
import io.galnovio.mod.catalog.ui.view.CatalogPreviewView_MembersInjector;
import io.galnovio.mod.catalog.ui.view.FilterCategoryView;
import io.galnovio.mod.catalog.ui.view.FilterCategoryView_MembersInjector;

public final class DaggerCatalogComponent implements CatalogComponent {
  /**
   * Sole stored source of every injected value; its accessors are called anew on each injection,
   * and nothing is cached in this component.
   */
  private final DataProviderModuleDependencies dataProviderModuleDependencies;

  /**
   * Private so that instances come only from Builder.build(), which has already checked both
   * arguments.
   */
  private DaggerCatalogComponent(
      DataProviderModuleDependencies dataProviderModuleDependenciesParam, Context contextParam) {
    this.dataProviderModuleDependencies = dataProviderModuleDependenciesParam;
  }

  /**
   * The returned builder must receive both context and appDependencies, in either order, before
   * build() is called.
   */
  public static CatalogComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Returns a new factory on every call, with no caching; checkNotNullFromComponent throws
   * NullPointerException if databaseAccess() yields null, so a missing database fails at injection
   * time rather than later inside the factory.
   */
  private CatalogViewModelFactory catalogViewModelFactory() {
    return new CatalogViewModelFactory(
        checkNotNullFromComponent(dataProviderModuleDependencies.databaseAccess()));
  }

  /**
   * Java picks the overload by the argument's declared type, so a subclass instance is filled only
   * with the fields of the type it was passed as.
   */
  @Override
  public void inject(ProductGroupFragment fragment) {
    injectProductGroupFragment(fragment);
  }

  @Override
  public void inject(ProductListFragment fragment) {
    injectProductListFragment(fragment);
  }

  @Override
  public void inject(ProductFragment fragment) {
    injectProductFragment(fragment);
  }

  @Override
  public void inject(FilterCategoryView view) {
    injectFilterCategoryView(view);
  }

  @Override
  public void inject(CatalogPreviewView view) {
    injectCatalogPreviewView(view);
  }

  /**
   * Sets four fields in a fixed order: view model factory, database access, font handler,
   * analytics logger. If an accessor returns null, the NullPointerException is thrown partway
   * through, leaving the earlier fields set and the later ones untouched.
   */
  private ProductGroupFragment injectProductGroupFragment(ProductGroupFragment instance) {
    ProductGroupFragment_MembersInjector.injectViewModelFactory(instance, catalogViewModelFactory());
    ProductGroupFragment_MembersInjector.injectDatabaseAccess(instance, checkNotNullFromComponent(
        dataProviderModuleDependencies.databaseAccess()));
    ProductGroupFragment_MembersInjector.injectFontHandler(instance, checkNotNullFromComponent(
        dataProviderModuleDependencies.fontHandler()));
    // The logger comes from countlyAnalytics(); only this fragment receives one, while the list
    // and product fragments do not.
    ProductGroupFragment_MembersInjector.injectAnalyticsLogger(instance, checkNotNullFromComponent(
        dataProviderModuleDependencies.countlyAnalytics()));
    return instance;
  }

  private ProductListFragment injectProductListFragment(ProductListFragment instance) {
    ProductListFragment_MembersInjector.injectViewModelFactory(instance, catalogViewModelFactory());
    ProductListFragment_MembersInjector.injectDatabaseAccess(instance, checkNotNullFromComponent(
        dataProviderModuleDependencies.databaseAccess()));
    ProductListFragment_MembersInjector.injectFontHandler(instance, checkNotNullFromComponent(
        dataProviderModuleDependencies.fontHandler()));
    return instance;
  }

  private ProductFragment injectProductFragment(ProductFragment instance) {
    ProductFragment_MembersInjector.injectViewModelFactory(instance, catalogViewModelFactory());
    ProductFragment_MembersInjector.injectDatabaseAccess(instance, checkNotNullFromComponent(
        dataProviderModuleDependencies.databaseAccess()));
    ProductFragment_MembersInjector.injectFontHandler(instance, checkNotNullFromComponent(
        dataProviderModuleDependencies.fontHandler()));
    return instance;
  }

  /**
   * Views get a narrower set: the filter view receives only the font handler, and no view model
   * factory is built for it.
   */
  private FilterCategoryView injectFilterCategoryView(FilterCategoryView instance) {
    FilterCategoryView_MembersInjector.injectFontHandler(instance, checkNotNullFromComponent(
        dataProviderModuleDependencies.fontHandler()));
    return instance;
  }

  /**
   * Font handler is set before database access here, the reverse of the fragment helpers; the
   * order only matters when an accessor throws.
   */
  private CatalogPreviewView injectCatalogPreviewView(CatalogPreviewView instance) {
    CatalogPreviewView_MembersInjector.injectFontHandler(instance, checkNotNullFromComponent(
        dataProviderModuleDependencies.fontHandler()));
    CatalogPreviewView_MembersInjector.injectDatabaseAccess(instance, checkNotNullFromComponent(
        dataProviderModuleDependencies.databaseAccess()));
    return instance;
  }

  /**
   * Collects the two required inputs; both setters reject null at once through checkNotNull, so a
   * null field at build time means that setter was never called.
   */
  private static final class Builder implements CatalogComponent.Builder {
    private Context context;

    private DataProviderModuleDependencies dataProviderModuleDependencies;

    @Override
    public Builder context(Context context) {
      this.context = checkNotNull(context);
      return this;
    }

    @Override
    public Builder appDependencies(DataProviderModuleDependencies dataProviderModuleDependencies) {
      this.dataProviderModuleDependencies = checkNotNull(dataProviderModuleDependencies);
      return this;
    }

    @Override
    public CatalogComponent build() {
      // Throws IllegalStateException naming the missing type when a setter was skipped; both
      // checks run before construction, so no half-configured component is returned.
      checkBuilderRequirement(context, Context.class);
      checkBuilderRequirement(dataProviderModuleDependencies, DataProviderModuleDependencies.class);
      return new DaggerCatalogComponent(dataProviderModuleDependencies, context);
    }
  }
}
