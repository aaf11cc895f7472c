/*
 * Builds a component that injects a PellatroFragment from a DataProviderModuleDependencies object.
 * Callers get a Builder through builder(), must call both context(...) and appDependencies(...),
 * then build(). The component's inject(...) then writes four fields through
 * PellatroFragment_MembersInjector's static setters, building a fresh PellatroViewModelFactory
 * from the same dependencies.
 */
package io.galnovio.mod.pellatro.di;

import android.content.Context;

import dagger.internal.Preconditions;

import io.galnovio.dataprovider.di.DataProviderModuleDependencies;
import io.galnovio.mod.pellatro.ui.PellatroFragment;
import io.galnovio.mod.pellatro.ui.PellatroFragment_MembersInjector;
import io.galnovio.mod.pellatro.ui.PellatroViewModelFactory;

/**
 * Fills a PellatroFragment's fields from the DataProviderModuleDependencies given to the builder.
 * Nothing is cached here, so each inject asks the dependencies again.
 */
public final class DaggerPellatroComponent implements PellatroComponent {
    /**
     * The only state kept after build(); every inject reads all of its services from here.
     */
    private final DataProviderModuleDependencies dataProviderModuleDependencies;

    private DaggerPellatroComponent(DataProviderModuleDependencies dataProviderModuleDependencies, Context contextParam) {
        this.dataProviderModuleDependencies = dataProviderModuleDependencies;
    }

    public static PellatroComponent.Builder builder() {
        return new DaggerPellatroComponent.Builder();
    }

    @Override
    public void inject(PellatroFragment pellatroFragment) {
        injectPellatroFragment(pellatroFragment);
    }

    /**
     * A new factory is built on every call, so each injected fragment gets its own.
     * checkNotNullFromComponent throws if databaseAccess() or galnovioCoreRepository() returns null.
     */
    private PellatroViewModelFactory pellatroViewModelFactory() {
        return new PellatroViewModelFactory(Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.databaseAccess()), Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.galnovioCoreRepository()));
    }

    /**
     * Fields are set in a fixed order: analytics logger, database access, font handler, then view
     * model factory. If any dependency returns null, checkNotNullFromComponent throws before the
     * later fields are written, so the fragment is left partly injected. databaseAccess() is
     * called twice per inject, once here and once inside pellatroViewModelFactory().
     */
    private PellatroFragment injectPellatroFragment(PellatroFragment instance) {
        PellatroFragment_MembersInjector.injectAnalyticsLogger(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.countlyAnalytics()));
        PellatroFragment_MembersInjector.injectDatabaseAccess(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.databaseAccess()));
        PellatroFragment_MembersInjector.injectFontHandler(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.fontHandler()));
        PellatroFragment_MembersInjector.injectViewModelFactory(instance, pellatroViewModelFactory());
        return instance;
    }

    /**
     * Collects the two inputs. Each setter rejects null at once through checkNotNull and returns
     * this for chaining, and calling a setter twice keeps the last value.
     */
    private static final class Builder implements PellatroComponent.Builder {
        private DataProviderModuleDependencies dataProviderModuleDependencies;

        private Context context;

        @Override
        public DaggerPellatroComponent.Builder context(Context contextParam) {
            this.context = Preconditions.checkNotNull(contextParam);
            return this;
        }

        @Override
        public DaggerPellatroComponent.Builder appDependencies(DataProviderModuleDependencies dataProviderModuleDependencies) {
            this.dataProviderModuleDependencies = Preconditions.checkNotNull(dataProviderModuleDependencies);
            return this;
        }

        @Override
        public PellatroComponent build() {
            // Throws IllegalStateException naming the missing type if either setter was never
            // called.
            Preconditions.checkBuilderRequirement(context, Context.class);
            Preconditions.checkBuilderRequirement(dataProviderModuleDependencies, DataProviderModuleDependencies.class);
            return new DaggerPellatroComponent(dataProviderModuleDependencies, context);
        }
    }
}
