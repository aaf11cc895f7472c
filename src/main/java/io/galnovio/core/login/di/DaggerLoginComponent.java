/*
 * Implements LoginComponent with a builder that requires a non-null Context and
 * DataProviderModuleDependencies before build() succeeds. Of the three inject overloads, only the
 * StepCodeFragment one sets anything. It fetches the repository from the dependencies on each call
 * and throws if that returns null. The Context is checked by the builder but is not kept by the
 * component.
 */
package io.galnovio.core.login.di;

import android.content.Context;

import dagger.internal.Preconditions;

import io.galnovio.core.login.enroll.step.StepCodeFragment;
import io.galnovio.core.login.enroll.step.StepCodeFragment_MembersInjector;
import io.galnovio.core.login.enroll.step.StepContactFragment;
import io.galnovio.core.login.enroll.step.StepProfileFragment;
import io.galnovio.dataprovider.di.DataProviderModuleDependencies;

public final class DaggerLoginComponent implements LoginComponent {
  private final DataProviderModuleDependencies dataProviderModuleDependencies;

  private DaggerLoginComponent(DataProviderModuleDependencies dataProviderModuleDependenciesParam,
      Context contextParam) {
    this.dataProviderModuleDependencies = dataProviderModuleDependenciesParam;
  }

  public static LoginComponent.Builder builder() {
    return new Builder();
  }

  private StepCodeFragment injectStepCodeFragment(StepCodeFragment instance) {
    // The repository is fetched from the dependencies on every inject call, so this component
    // caches nothing. A null result throws rather than being assigned to the fragment.
    StepCodeFragment_MembersInjector.injectGalnovioCoreRepository(instance, Preconditions.checkNotNullFromComponent(dataProviderModuleDependencies.galnovioCoreRepository()));
    return instance;
  }

  @Override
  public void inject(StepCodeFragment stepCodeFragment) {
    injectStepCodeFragment(stepCodeFragment);
  }

  @Override
  public void inject(StepContactFragment stepContactFragment) {
  }

  @Override
  public void inject(StepProfileFragment stepProfileFragment) {
  }

  private static final class Builder implements LoginComponent.Builder {
    private Context context;

    private DataProviderModuleDependencies dataProviderModuleDependencies;

    @Override
    public Builder context(Context context) {
      // Null is rejected as soon as it is passed, so build() can only find this field missing if
      // the setter was never called.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder appDependencies(DataProviderModuleDependencies dataProviderModuleDependencies) {
      this.dataProviderModuleDependencies = Preconditions.checkNotNull(dataProviderModuleDependencies);
      return this;
    }

    @Override
    public LoginComponent build() {
      // Both setters must have been called before build(). Otherwise build() throws, naming the
      // class of the missing requirement.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(dataProviderModuleDependencies, DataProviderModuleDependencies.class);
      return new DaggerLoginComponent(dataProviderModuleDependencies, context);
    }
  }
}
