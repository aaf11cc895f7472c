/*
 * Builds a component that injects a VCardFragment from a DataProviderModuleDependencies object. A
 * caller gets a Builder from builder(), sets both context and dependencies, and calls build().
 * inject(...) then writes only the analytics logger and database access fields, asking the
 * dependencies again on every call.
 */
package io.galnovio.mod.vcard.di;

import android.content.Context;

import dagger.internal.Preconditions;

import io.galnovio.dataprovider.di.DataProviderModuleDependencies;
import io.galnovio.mod.vcard.ui.VCardFragment;
import io.galnovio.mod.vcard.ui.VCardFragment_MembersInjector;

public final class DaggerVCardComponent implements VCardComponent {
    private final DataProviderModuleDependencies dataProviderModuleDependencies;

    private DaggerVCardComponent(DataProviderModuleDependencies dataProviderModuleDependencies, Context contextParam) {
        this.dataProviderModuleDependencies = dataProviderModuleDependencies;
    }

    @Override
    public void inject(VCardFragment vCardFragment) {
        injectVCardFragment(vCardFragment);
    }

    public static VCardComponent.Builder builder() {
        return new DaggerVCardComponent.Builder();
    }

    /**
     * The analytics logger is written before database access. checkNotNullFromComponent throws
     * NullPointerException on a null from either dependency method, so a null database access
     * leaves the logger already set.
     */
    private VCardFragment injectVCardFragment(VCardFragment instance) {
        VCardFragment_MembersInjector.injectAnalyticsLogger(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.countlyAnalytics()));
        VCardFragment_MembersInjector.injectDatabaseAccess(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.databaseAccess()));
        return instance;
    }

    /**
     * Each setter rejects null immediately and returns this, and a later call replaces the earlier
     * value. build() throws IllegalStateException if either setter was never called.
     */
    private static final class Builder implements VCardComponent.Builder {
        private DataProviderModuleDependencies dataProviderModuleDependencies;

        private Context context;

        @Override
        public DaggerVCardComponent.Builder context(Context contextParam) {
            this.context = Preconditions.checkNotNull(contextParam);
            return this;
        }

        @Override
        public DaggerVCardComponent.Builder appDependencies(DataProviderModuleDependencies dataProviderModuleDependencies) {
            this.dataProviderModuleDependencies = Preconditions.checkNotNull(dataProviderModuleDependencies);
            return this;
        }

        @Override
        public VCardComponent build() {
            Preconditions.checkBuilderRequirement(context, Context.class);
            Preconditions.checkBuilderRequirement(dataProviderModuleDependencies, DataProviderModuleDependencies.class);
            return new DaggerVCardComponent(dataProviderModuleDependencies, context);
        }
    }
}
