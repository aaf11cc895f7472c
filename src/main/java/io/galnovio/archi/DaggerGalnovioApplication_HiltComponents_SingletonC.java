/*
 * Builds and holds the application-wide object graph, then hands out child components for retained
 * activity state, activities, fragments, views, view models and services. Four shared objects live
 * here: an analytics logger, database access, a core repository and a font handler. Each is
 * created lazily on first request and then reused for the life of this component. Child components
 * are inner classes, so they reach those shared objects through the enclosing instance rather than
 * holding copies. Most activity and fragment injectors differ only in which of the four shared
 * objects they write into the target, and in what order.
 */
package io.galnovio.archi;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.galnovio.app.cgu.LegalMentionActivity;
import com.galnovio.app.cgu.PrivacyPolicyModificationActivity;
import com.galnovio.app.fragment.ms.MSContainerActivity;
import com.galnovio.app.fragment.ms.MSContainerFragment;
import com.galnovio.app.fragment.ms.MSContainerFragment_MembersInjector;
import com.galnovio.app.fragment.plan.PlanFragment;
import com.galnovio.app.fragment.plan.PlanFragment_MembersInjector;
import com.galnovio.app.fragment.plan.PlanZoomFragment;
import com.galnovio.app.fragment.plan.PlanZoomFragment_MembersInjector;
import com.galnovio.app.fragment.rss.RSSDetailActivity;
import com.galnovio.app.fragment.rss.cards.CardsRSSFragment;
import com.galnovio.app.fragment.rss.cards.CardsRSSFragment_MembersInjector;
import com.galnovio.app.fragment.rss.list.RSSFragment;
import com.galnovio.app.fragment.ui.QuickLaunchFragment;
import com.galnovio.app.fragment.ui.QuickLaunchFragment_MembersInjector;
import com.galnovio.app.fragment.ui.SlideShowFragment;
import com.galnovio.app.fragment.ui.SlideShowFragment_MembersInjector;
import com.galnovio.app.player.StructureActivity;
import com.galnovio.app.player.StructureActivity_MembersInjector;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.Preconditions;

import io.galnovio.core.activity.MyAccountActivity;
import io.galnovio.core.activity.PreferenceActivity;
import io.galnovio.core.activity.PreferenceActivity_MembersInjector;
import io.galnovio.core.base.BaseActivity_MembersInjector;
import io.galnovio.core.central.GalnovioCentralActivity;
import io.galnovio.core.fragment.dashboard.DashboardFragment;
import io.galnovio.core.fragment.dashboard.DashboardFragment_MembersInjector;
import io.galnovio.core.fragment.dashboard.HoneycombDashFragment;
import io.galnovio.core.fragment.dashboard.TabContainerDashFragment;
import io.galnovio.core.fragment.dashboard.TabContainerDashFragment_MembersInjector;
import io.galnovio.core.fragment.dashboard.flow.FlowFragment;
import io.galnovio.core.fragment.dashboard.flow.FlowFragment_MembersInjector;
import io.galnovio.core.fragment.dashboard.sway.SwayDashFragment;
import io.galnovio.core.fragment.dashboard.sway.SwayDashFragment_MembersInjector;
import io.galnovio.core.fragment.dashboard.sway.SwayHomeFrag;
import io.galnovio.core.fragment.dashboard.sway.SwayHomeFrag_MembersInjector;
import io.galnovio.core.fragment.dashboard.sway.SwayLoginFragment;
import io.galnovio.core.fragment.dashboard.sway.SwayLoginFragment_MembersInjector;
import io.galnovio.core.fragment.generic.GenericDetailFragment;
import io.galnovio.core.fragment.generic.GenericDetailFragment_MembersInjector;
import io.galnovio.core.fragment.list.ListFragment;
import io.galnovio.core.fragment.list.ListFragment_MembersInjector;
import io.galnovio.core.fragment.map.GoogleMapFragment;
import io.galnovio.core.fragment.map.GoogleMapFragment_MembersInjector;
import io.galnovio.core.fragment.map.GoogleMapViewModelFactory;
import io.galnovio.core.fragment.media.MediaGalleryFragment;
import io.galnovio.core.fragment.media.MediaGalleryFragment_MembersInjector;
import io.galnovio.core.fragment.mediadetail.GalleryFullScreenFragment;
import io.galnovio.core.fragment.mediadetail.GalleryFullScreenFragment_MembersInjector;
import io.galnovio.core.fragment.myaccount.dynamic.MyAccountDynamicFragment;
import io.galnovio.core.fragment.myaccount.dynamic.MyAccountDynamicFragment_MembersInjector;
import io.galnovio.core.fragment.news.detail.NewsDetailFragment;
import io.galnovio.core.fragment.news.detail.NewsDetailFragment_MembersInjector;
import io.galnovio.core.fragment.news.list.NewsFragment;
import io.galnovio.core.fragment.news.list.NewsFragment_MembersInjector;
import io.galnovio.core.fragment.news.list.NewsTopicFragment;
import io.galnovio.core.fragment.news.list.NewsTopicFragment_MembersInjector;
import io.galnovio.core.fragment.notification.NotificationCenterFragment;
import io.galnovio.core.fragment.notification.NotificationCenterFragment_MembersInjector;
import io.galnovio.core.fragment.phonebook.PhoneBookFragment;
import io.galnovio.core.fragment.phonebook.PhoneBookFragment_MembersInjector;
import io.galnovio.core.fragment.user.UserViewFragment;
import io.galnovio.core.fragment.user.UserViewFragment_MembersInjector;
import io.galnovio.core.login.AuthentificationActivity;
import io.galnovio.core.login.changepwd.ChangePwdFragment;
import io.galnovio.core.login.changepwd.ChangePwdFragment_MembersInjector;
import io.galnovio.core.login.enroll.EnrollActivity;
import io.galnovio.core.login.enroll.EnrollActivity_MembersInjector;
import io.galnovio.core.login.simple.AuthentSimpleFragment;
import io.galnovio.core.login.simple.AuthentSimpleFragment_MembersInjector;
import io.galnovio.core.menu.drawer.NavigationDrawerAdapter;
import io.galnovio.core.menu.drawer.NavigationDrawerAdapter_Factory;
import io.galnovio.core.menu.drawer.NavigationDrawerAdapter_MembersInjector;
import io.galnovio.core.menu.drawer.NavigationDrawerFragment;
import io.galnovio.core.menu.drawer.NavigationDrawerFragment_MembersInjector;
import io.galnovio.core.menu.tabbar.BottomNavigationFragment;
import io.galnovio.core.menu.tabbar.BottomNavigationFragment_MembersInjector;
import io.galnovio.core.photowall.photodetail.PhotoWallFullScreenFragment;
import io.galnovio.core.photowall.photodetail.PhotoWallFullScreenFragment_MembersInjector;
import io.galnovio.core.photowall.photowall.PhotoWallFragment;
import io.galnovio.core.photowall.photowall.PhotoWallFragment_MembersInjector;
import io.galnovio.core.simpleactivity.SimpleBackActivity;
import io.galnovio.core.splashscreen.SplashScreenActivity;
import io.galnovio.core.splashscreen.SplashScreenActivity_MembersInjector;
import io.galnovio.dataprovider.analytics.AnalyticsLogger;
import io.galnovio.dataprovider.app.core.DatabaseAccess;
import io.galnovio.dataprovider.app.core.GalnovioCoreRepository;
import io.galnovio.dataprovider.di.AnalyticsModule;
import io.galnovio.dataprovider.di.AnalyticsModule_ProvideCountlyAnalyticsFactory;
import io.galnovio.dataprovider.di.DatabaseAccessModule;
import io.galnovio.dataprovider.di.DatabaseAccessModule_ProvideDatabaseAccessFactory;
import io.galnovio.dataprovider.di.FontModule;
import io.galnovio.dataprovider.di.FontModule_ProvideFontHandlerFactory;
import io.galnovio.dataprovider.di.GalnovioRepositoryModule;
import io.galnovio.dataprovider.di.GalnovioRepositoryModule_ProvideGalnovioCoreRepositoryFactory;
import io.galnovio.dataprovider.utils.font.FontHandler;
import io.galnovio.dataprovider.utils.font.LocalFontProvider;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Root component: one instance is built through Builder and then asked for activity-retained and
 * service builders. The activity, fragment and view components nest inside the retained component,
 * so each can read this instance's singletons.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerGalnovioApplication_HiltComponents_SingletonC extends GalnovioApplication_HiltComponents.SingletonC {
  // Starts as a sentinel and is replaced by the logger on the first countlyAnalytics() call. Typed
  // Object so the sentinel and the real value can share one slot, and volatile so a thread on the
  // unlocked fast path sees a fully published logger.
  private volatile Object analyticsLogger = new MemoizedSentinel();

  // Same lazy slot for database access. Nearly every injector below reads it, and fontHandler()
  // reaches it through localFontProvider(), so its first creation may happen while the font
  // handler's lock is held.
  private volatile Object databaseAccess = new MemoizedSentinel();

  // Lazy slot for the core repository. Its provider takes no arguments from this component, so
  // creating it never triggers another singleton.
  private volatile Object galnovioCoreRepository = new MemoizedSentinel();

  // Lazy slot for the font handler. It is the only singleton here whose creation depends on
  // another singleton, namely database access.
  private volatile Object fontHandler = new MemoizedSentinel();

  // The only source of the Application object in this graph. countlyAnalytics() and
  // getHiltInternalFactoryFactory() both unwrap it through
  // ApplicationContextModule_ProvideApplicationFactory.
  private final ApplicationContextModule applicationContextModule;

  // Private, so Builder.build() is the only way in, and it has already rejected a missing module.
  // Nothing is created here; all four singletons stay as sentinels until first asked for.
  private DaggerGalnovioApplication_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;

  }

  // Each call returns a fresh, empty Builder. applicationContextModule(...) must be set on it
  // before build(), or build() throws.
  public static Builder builder() {
    return new Builder();
  }

  // Dagger 2.42, the version served, has neither dagger.internal.MemoizedSentinel nor a public
  // DoubleCheck.reentrantCheck: the two stand here.
  private static final class MemoizedSentinel {
  }

  // Guards against a provider that, while running, calls back into the same accessor. Java
  // monitors are reentrant, so the inner call on the same thread passes the lock, builds instance
  // A and stores it. The outer call then builds B. If B is not A, storing B would leave two
  // different singletons in circulation, so this throws instead. If the provider hands back the
  // same A, nothing is lost and A is kept.
  private static Object reentrantCheck(Object currentInstance, Object newInstance) {
    // A sentinel in the slot means no inner call stored anything, so the new value is accepted. A
    // stored value is accepted only when it is the identical object (reference equality, not
    // equals()).
    if (!(currentInstance instanceof MemoizedSentinel) && currentInstance != newInstance) {
      throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentInstance + " & " + newInstance + ". This is likely due to a circular dependency.");
    }
    // The caller writes the returned value straight into the volatile slot. That write ends the
    // lazy phase: later calls see a non-sentinel and skip the lock.
    return newInstance;
  }

  // The application receives nothing from this component. The method body is empty, so calling it
  // changes no state.
  @Override
  public void injectGalnovioApplication(GalnovioApplication galnovioApplication) {
  }

  // Not cached: every call makes a new provider around the shared database access. Its only caller
  // here is the font handler's first successful creation, so in practice one is built per handler.
  private LocalFontProvider localFontProvider() {
    return new LocalFontProvider(databaseAccess());
  }

  // A new builder on each call, and each build() yields a separate retained component with its own
  // lazily created lifecycle. Nothing about retained state is shared across them.
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder();
  }

  // A new builder on each call. A Service must be passed to service(...) before build().
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder();
  }

  // Double-checked lazy init. The first caller finds the sentinel, takes its lock, checks again,
  // builds the handler from a fresh LocalFontProvider and stores it. Later callers return the
  // stored handler without locking.
  @Override
  public FontHandler fontHandler() {
    // The volatile field is read once into a local, so the fast path costs a single volatile read
    // and the returned value cannot change between the check and the cast.
    Object local = fontHandler;
    if (local instanceof MemoizedSentinel) {
      // Locks the sentinel object itself. Each slot has its own sentinel, so threads creating
      // different singletons do not block each other. Threads racing for the same slot queue on
      // the same sentinel.
      synchronized (local) {
        // Re-read under the lock, because a thread that waited here may find that the lock holder
        // has already stored the handler. It then returns that handler instead of building a
        // second one.
        local = fontHandler;
        if (local instanceof MemoizedSentinel) {
          // localFontProvider() calls databaseAccess(), which may take the database sentinel's
          // lock while this thread still holds the font sentinel's. Locks are therefore taken font
          // first, then database. If the provider throws, the slot keeps its sentinel and the next
          // call tries again.
          local = FontModule_ProvideFontHandlerFactory.provideFontHandler(localFontProvider());
          fontHandler = reentrantCheck(fontHandler, local);
        }
      }
    }
    // The cast holds because the only value ever written to this slot, besides the sentinel, comes
    // from provideFontHandler.
    return (FontHandler) local;
  }

  @Override
  public DatabaseAccess databaseAccess() {
    Object local = databaseAccess;
    // Same locking pattern as fontHandler(). Here creation needs nothing from this component, so
    // no other singleton lock is taken while this one is held.
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = databaseAccess;
        if (local instanceof MemoizedSentinel) {
          // The provider receives no context or module instance. The database access object
          // depends only on whatever that static method does.
          local = DatabaseAccessModule_ProvideDatabaseAccessFactory.provideDatabaseAccess();
          databaseAccess = reentrantCheck(databaseAccess, local);
        }
      }
    }
    return (DatabaseAccess) local;
  }

  @Override
  public GalnovioCoreRepository galnovioCoreRepository() {
    Object local = galnovioCoreRepository;
    // The repository is lazily created with the same double-check on its own sentinel, so it is
    // built at most once per successful creation. Concurrent first callers block only each other.
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = galnovioCoreRepository;
        if (local instanceof MemoizedSentinel) {
          // Like database access, built from a static provider with no arguments from this graph.
          local = GalnovioRepositoryModule_ProvideGalnovioCoreRepositoryFactory.provideGalnovioCoreRepository();
          galnovioCoreRepository = reentrantCheck(galnovioCoreRepository, local);
        }
      }
    }
    return (GalnovioCoreRepository) local;
  }

  @Override
  public AnalyticsLogger countlyAnalytics() {
    Object local = analyticsLogger;
    // Lazy creation on the logger's own sentinel. A failed creation leaves the sentinel in place
    // so a later call retries.
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = analyticsLogger;
        if (local instanceof MemoizedSentinel) {
          // The Application is unwrapped from the held module on each creation attempt. Only one
          // logger is stored, so it is bound to that single Application.
          local = AnalyticsModule_ProvideCountlyAnalyticsFactory.provideCountlyAnalytics(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
          analyticsLogger = reentrantCheck(analyticsLogger, local);
        }
      }
    }
    return (AnalyticsLogger) local;
  }

  // Needs no inputs, so build() can be called at once. Each build() returns a new retained
  // component.
  private final class ActivityRetainedCBuilder implements GalnovioApplication_HiltComponents.ActivityRetainedC.Builder {
    @Override
    public GalnovioApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl();
    }
  }

  private final class ServiceCBuilder implements GalnovioApplication_HiltComponents.ServiceC.Builder {
    /**
     * Set by service(...), and null until then. build() refuses to run while it is still null.
     */
    private Service service;

    @Override
    public ServiceCBuilder service(Service service) {
      // A null service fails here with Dagger's NullPointerException, before any component exists.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public GalnovioApplication_HiltComponents.ServiceC build() {
      // Throws IllegalStateException when service(...) was never called, so a service component is
      // never built without its Service.
      Preconditions.checkBuilderRequirement(service, Service.class);
      // The Service is handed over, but ServiceCImpl's constructor does not keep it. Nothing in
      // the service component can read it back.
      return new ServiceCImpl(service);
    }
  }

  // One of these exists per retained activity scope. It owns that scope's lifecycle object and
  // hands out activity builders whose components can reach the enclosing singletons.
  private final class ActivityRetainedCImpl extends GalnovioApplication_HiltComponents.ActivityRetainedC {
    /**
     * Per retained component, not per application. Two retained components each create and keep
     * their own lifecycle.
     */
    private volatile Object lifecycle = new MemoizedSentinel();

    private ActivityRetainedCImpl() {
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder();
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // lifecycle() returns Object, so the cast restores the type. It holds because the slot only
      // ever receives the object from
      // ActivityRetainedComponentManager_Lifecycle_Factory.newInstance().
      return (ActivityRetainedLifecycle) lifecycle();
    }

    /**
     * Same double-checked, sentinel-locked pattern as the root singletons, but scoped to this
     * retained instance. Repeated calls return the identical lifecycle object.
     */
    private Object lifecycle() {
      Object local = lifecycle;
      if (local instanceof MemoizedSentinel) {
        synchronized (local) {
          local = lifecycle;
          if (local instanceof MemoizedSentinel) {
            // Created with no arguments. Which retained component owns a lifecycle is decided
            // solely by which instance's slot stores it.
            local = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            lifecycle = reentrantCheck(lifecycle, local);
          }
        }
      }
      return (Object) local;
    }

    /**
     * Collects the Activity for one ActivityC. Each fragmentComponentBuilder() and
     * viewComponentBuilder() call on the result returns a fresh builder.
     */
    private final class ActivityCBuilder implements GalnovioApplication_HiltComponents.ActivityC.Builder {
      private Activity activity;

      @Override
      public ActivityCBuilder activity(Activity activity) {
        // A null activity is rejected at once rather than surfacing later at build() as a missing
        // requirement.
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public GalnovioApplication_HiltComponents.ActivityC build() {
        // Throws if activity(...) was never called. The Activity is passed on, but ActivityCImpl's
        // constructor ignores it.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityCImpl(activity);
      }
    }

    /**
     * Builds view-model components. It is created both by getViewModelComponentBuilder() and, as a
     * fresh instance, inside every getHiltInternalFactoryFactory() call.
     */
    private final class ViewModelCBuilder implements GalnovioApplication_HiltComponents.ViewModelC.Builder {
      private SavedStateHandle savedStateHandle;

      @Override
      public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        // Null is rejected here. A builder whose handle was never set fails in build().
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
      }

      @Override
      public GalnovioApplication_HiltComponents.ViewModelC build() {
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        // The handle is checked and passed on, but ViewModelCImpl does not store it.
        return new ViewModelCImpl(savedStateHandle);
      }
    }

    /**
     * Carries no state. It exists to satisfy the ViewModelC contract, and its view-model map is
     * empty.
     */
    private final class ViewModelCImpl extends GalnovioApplication_HiltComponents.ViewModelC {
      private ViewModelCImpl(SavedStateHandle savedStateHandleParam) {

      }

      @Override
      public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // Empty map: no view model is registered here, so lookups through this component find no
        // provider for any key.
        return Collections.<String, Provider<ViewModel>>emptyMap();
      }
    }

    /**
     * One per activity. Its public inject methods forward to private helpers that write singletons
     * from the root component into the activity's fields, and its builders create fragment and
     * view components below it.
     */
    private final class ActivityCImpl extends GalnovioApplication_HiltComponents.ActivityC {
      private ActivityCImpl(Activity activity) {

      }

      @Override
      public ViewModelComponentBuilder getViewModelComponentBuilder() {
        // A new builder on each call, so repeated requests never share view-model component state.
        return new ViewModelCBuilder();
      }

      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Not cached: each call makes a new factory with the Application, an empty key set and a
        // new ViewModelCBuilder. With no keys, the factory has no registered view models to serve.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerGalnovioApplication_HiltComponents_SingletonC.this.applicationContextModule), Collections.<String>emptySet(), new ViewModelCBuilder());
      }

      @Override
      public Set<String> getViewModelKeys() {
        // Empty, matching the empty key set handed to the factory above and the empty map in
        // ViewModelCImpl.
        return Collections.<String>emptySet();
      }

      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        // A new builder per call. The fragment components it builds are inner to this activity
        // component and share its getHiltInternalFactoryFactory().
        return new FragmentCBuilder();
      }

      /**
       * Each public inject method forwards to a private helper of the same name plus "2". The
       * helpers return the instance, but the public methods discard it.
       */
      @Override
      public void injectGalnovioCentralActivity(GalnovioCentralActivity galnovioCentralActivity) {
        injectGalnovioCentralActivity2(galnovioCentralActivity);
      }

      @Override
      public void injectAuthentificationActivity(AuthentificationActivity authentificationActivity) {
        injectAuthentificationActivity2(authentificationActivity);
      }

      @Override
      public void injectEnrollActivity(EnrollActivity enrollActivity) {
        injectEnrollActivity2(enrollActivity);
      }

      @Override
      public void injectLegalMentionActivity(LegalMentionActivity legalMentionActivity) {
        injectLegalMentionActivity2(legalMentionActivity);
      }

      @Override
      public void injectMyAccountActivity(MyAccountActivity myAccountActivity) {
        injectMyAccountActivity2(myAccountActivity);
      }

      @Override
      public void injectPreferenceActivity(PreferenceActivity preferenceActivity) {
        injectPreferenceActivity2(preferenceActivity);
      }

      @Override
      public void injectPrivacyPolicyModificationActivity(
          PrivacyPolicyModificationActivity privacyPolicyModificationActivity) {
        injectPrivacyPolicyModificationActivity2(privacyPolicyModificationActivity);
      }

      @Override
      public void injectSimpleBackActivity(SimpleBackActivity simpleBackActivity) {
        injectSimpleBackActivity2(simpleBackActivity);
      }

      @Override
      public void injectSplashScreenActivity(SplashScreenActivity splashScreenActivity) {
        injectSplashScreenActivity2(splashScreenActivity);
      }

      @Override
      public void injectMSContainerActivity(MSContainerActivity msContainerActivity) {
        injectMSContainerActivity2(msContainerActivity);
      }

      @Override
      public void injectRSSDetailActivity(RSSDetailActivity rssDetailActivity) {
        injectRSSDetailActivity2(rssDetailActivity);
      }

      @Override
      public void injectStructureActivity(StructureActivity structureActivity) {
        injectStructureActivity2(structureActivity);
      }

      @Override
      public ViewComponentBuilder viewComponentBuilder() {
        return new ViewCBuilder();
      }

      /**
       * The four base-activity fields are set first, then the repository again through the
       * subclass injector. Both writes receive the identical singleton, because
       * galnovioCoreRepository() returns the stored instance once created.
       */
      private EnrollActivity injectEnrollActivity2(EnrollActivity instance) {
        BaseActivity_MembersInjector.injectFontHandler(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.fontHandler());
        BaseActivity_MembersInjector.injectDatabaseAccess(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.databaseAccess());
        BaseActivity_MembersInjector.injectCoreRepository(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.galnovioCoreRepository());
        BaseActivity_MembersInjector.injectAnalyticsLogger(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.countlyAnalytics());
        EnrollActivity_MembersInjector.injectGalnovioCoreRepository(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.galnovioCoreRepository());
        return instance;
      }

      /**
       * Does not go through the base-activity injector: only the analytics logger and database
       * access are written, with no font handler or repository.
       */
      private SplashScreenActivity injectSplashScreenActivity2(SplashScreenActivity instance) {
        SplashScreenActivity_MembersInjector.injectAnalyticsLogger(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.countlyAnalytics());
        SplashScreenActivity_MembersInjector.injectDatabaseAccess(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.databaseAccess());
        return instance;
      }

      /**
       * Also bypasses the base-activity injector. The repository and database access are its only
       * two writes, in that order.
       */
      private StructureActivity injectStructureActivity2(StructureActivity instance) {
        StructureActivity_MembersInjector.injectGalnovioCoreRepository(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.galnovioCoreRepository());
        StructureActivity_MembersInjector.injectDataAccess(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.databaseAccess());
        return instance;
      }

      /**
       * Plain base-activity injection: font handler, database access, repository and analytics
       * logger. The first call here may trigger creation of all four singletons.
       */
      private SimpleBackActivity injectSimpleBackActivity2(SimpleBackActivity instance) {
        BaseActivity_MembersInjector.injectFontHandler(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.fontHandler());
        BaseActivity_MembersInjector.injectDatabaseAccess(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.databaseAccess());
        BaseActivity_MembersInjector.injectCoreRepository(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.galnovioCoreRepository());
        BaseActivity_MembersInjector.injectAnalyticsLogger(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.countlyAnalytics());
        return instance;
      }

      /**
       * Same four base-activity writes as SimpleBackActivity, with nothing subclass-specific
       * added.
       */
      private PrivacyPolicyModificationActivity injectPrivacyPolicyModificationActivity2(
          PrivacyPolicyModificationActivity instance) {
        BaseActivity_MembersInjector.injectFontHandler(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.fontHandler());
        BaseActivity_MembersInjector.injectDatabaseAccess(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.databaseAccess());
        BaseActivity_MembersInjector.injectCoreRepository(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.galnovioCoreRepository());
        BaseActivity_MembersInjector.injectAnalyticsLogger(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.countlyAnalytics());
        return instance;
      }

      /**
       * Database access is written twice, once as the base field and once as the subclass's own
       * field. Both receive the same stored instance.
       */
      private PreferenceActivity injectPreferenceActivity2(PreferenceActivity instance) {
        BaseActivity_MembersInjector.injectFontHandler(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.fontHandler());
        BaseActivity_MembersInjector.injectDatabaseAccess(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.databaseAccess());
        BaseActivity_MembersInjector.injectCoreRepository(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.galnovioCoreRepository());
        BaseActivity_MembersInjector.injectAnalyticsLogger(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.countlyAnalytics());
        PreferenceActivity_MembersInjector.injectDataAccess(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.databaseAccess());
        return instance;
      }

      /**
       * Only base-activity fields are written. No login-specific member is injected here.
       */
      private AuthentificationActivity injectAuthentificationActivity2(
          AuthentificationActivity instance) {
        BaseActivity_MembersInjector.injectFontHandler(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.fontHandler());
        BaseActivity_MembersInjector.injectDatabaseAccess(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.databaseAccess());
        BaseActivity_MembersInjector.injectCoreRepository(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.galnovioCoreRepository());
        BaseActivity_MembersInjector.injectAnalyticsLogger(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.countlyAnalytics());
        return instance;
      }

      private MyAccountActivity injectMyAccountActivity2(MyAccountActivity instance) {
        BaseActivity_MembersInjector.injectFontHandler(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.fontHandler());
        BaseActivity_MembersInjector.injectDatabaseAccess(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.databaseAccess());
        BaseActivity_MembersInjector.injectCoreRepository(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.galnovioCoreRepository());
        BaseActivity_MembersInjector.injectAnalyticsLogger(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.countlyAnalytics());
        return instance;
      }

      /**
       * The same four base writes as the other base-activity helpers.
       */
      private RSSDetailActivity injectRSSDetailActivity2(RSSDetailActivity instance) {
        BaseActivity_MembersInjector.injectFontHandler(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.fontHandler());
        BaseActivity_MembersInjector.injectDatabaseAccess(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.databaseAccess());
        BaseActivity_MembersInjector.injectCoreRepository(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.galnovioCoreRepository());
        BaseActivity_MembersInjector.injectAnalyticsLogger(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.countlyAnalytics());
        return instance;
      }

      /**
       * Same four base writes, font handler first. Creating the font handler may in turn create
       * database access before the next line asks for it.
       */
      private GalnovioCentralActivity injectGalnovioCentralActivity2(GalnovioCentralActivity instance) {
        BaseActivity_MembersInjector.injectFontHandler(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.fontHandler());
        BaseActivity_MembersInjector.injectDatabaseAccess(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.databaseAccess());
        BaseActivity_MembersInjector.injectCoreRepository(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.galnovioCoreRepository());
        BaseActivity_MembersInjector.injectAnalyticsLogger(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.countlyAnalytics());
        return instance;
      }

      /**
       * Base-activity fields only.
       */
      private LegalMentionActivity injectLegalMentionActivity2(LegalMentionActivity instance) {
        BaseActivity_MembersInjector.injectFontHandler(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.fontHandler());
        BaseActivity_MembersInjector.injectDatabaseAccess(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.databaseAccess());
        BaseActivity_MembersInjector.injectCoreRepository(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.galnovioCoreRepository());
        BaseActivity_MembersInjector.injectAnalyticsLogger(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.countlyAnalytics());
        return instance;
      }

      /**
       * Base-activity fields only. The MS container fragment gets its own database field
       * separately, in FragmentCImpl.
       */
      private MSContainerActivity injectMSContainerActivity2(MSContainerActivity instance) {
        BaseActivity_MembersInjector.injectFontHandler(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.fontHandler());
        BaseActivity_MembersInjector.injectDatabaseAccess(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.databaseAccess());
        BaseActivity_MembersInjector.injectCoreRepository(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.galnovioCoreRepository());
        BaseActivity_MembersInjector.injectAnalyticsLogger(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.countlyAnalytics());
        return instance;
      }

      /**
       * Builds plain view components under this activity. A view must be supplied before build().
       */
      private final class ViewCBuilder implements GalnovioApplication_HiltComponents.ViewC.Builder {
        private View view;

        @Override
        public ViewCBuilder view(View view) {
          // Null views are rejected immediately with NullPointerException.
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        @Override
        public GalnovioApplication_HiltComponents.ViewC build() {
          Preconditions.checkBuilderRequirement(view, View.class);
          // The view is passed on, but ViewCImpl keeps no reference to it.
          return new ViewCImpl(view);
        }
      }

      /**
       * Stateless: it declares no members and drops the view it is built with.
       */
      private final class ViewCImpl extends GalnovioApplication_HiltComponents.ViewC {
        private ViewCImpl(View view) {

        }
      }

      /**
       * Builds one fragment component per call to build(), from the fragment set through
       * fragment(...).
       */
      private final class FragmentCBuilder implements GalnovioApplication_HiltComponents.FragmentC.Builder {
        private Fragment fragment;

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
          this.fragment = Preconditions.checkNotNull(fragment);
          return this;
        }

        @Override
        public GalnovioApplication_HiltComponents.FragmentC build() {
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          // Throws if no fragment was set. The fragment is handed over, but FragmentCImpl does not
          // store it.
          return new FragmentCImpl(fragment);
        }
      }

      /**
       * One per fragment. Its inject methods forward to private helpers that write the root
       * singletons into fragment fields. It also builds view components tied to the fragment.
       */
      private final class FragmentCImpl extends GalnovioApplication_HiltComponents.FragmentC {
        private FragmentCImpl(Fragment fragment) {

        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
          // Delegates to the owning activity component, so a fragment gets the same empty-key
          // factory setup as its activity, freshly created on each call.
          return ActivityCImpl.this.getHiltInternalFactoryFactory();
        }

        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
          // A new builder each call. The resulting component does not keep the view it is given.
          return new ViewWithFragmentCBuilder();
        }

        @Override
        public void injectBottomNavigationFragment(BottomNavigationFragment bottomNavigationFragment) {
          injectBottomNavigationFragment2(bottomNavigationFragment);
        }

        @Override
        public void injectNavigationDrawerFragment(NavigationDrawerFragment navigationDrawerFragment) {
          injectNavigationDrawerFragment2(navigationDrawerFragment);
        }

        @Override
        public void injectMSContainerFragment(MSContainerFragment msContainerFragment) {
          injectMSContainerFragment2(msContainerFragment);
        }

        @Override
        public void injectDashboardFragment(DashboardFragment dashboardFragment) {
          injectDashboardFragment2(dashboardFragment);
        }

        /**
         * Empty body: a HoneycombDashFragment receives no fields from this component.
         */
        @Override
        public void injectHoneycombDashFragment(HoneycombDashFragment honeycombDashFragment) {
        }

        @Override
        public void injectTabContainerDashFragment(TabContainerDashFragment tabContainerDashFragment) {
          injectTabContainerDashFragment2(tabContainerDashFragment);
        }

        @Override
        public void injectFlowFragment(FlowFragment flowFragment) {
          injectFlowFragment2(flowFragment);
        }

        @Override
        public void injectSwayDashFragment(SwayDashFragment swayDashFragment) {
          injectSwayDashFragment2(swayDashFragment);
        }

        @Override
        public void injectSwayHomeFrag(SwayHomeFrag swayHomeFrag) {
          injectSwayHomeFrag2(swayHomeFrag);
        }

        @Override
        public void injectSwayLoginFragment(SwayLoginFragment swayLoginFragment) {
          injectSwayLoginFragment2(swayLoginFragment);
        }

        @Override
        public void injectGenericDetailFragment(GenericDetailFragment genericDetailFragment) {
          injectGenericDetailFragment2(genericDetailFragment);
        }

        @Override
        public void injectListFragment(ListFragment listFragment) {
          injectListFragment2(listFragment);
        }

        @Override
        public void injectGoogleMapFragment(GoogleMapFragment googleMapFragment) {
          injectGoogleMapFragment2(googleMapFragment);
        }

        @Override
        public void injectMediaGalleryFragment(MediaGalleryFragment mediaGalleryFragment) {
          injectMediaGalleryFragment2(mediaGalleryFragment);
        }

        @Override
        public void injectGalleryFullScreenFragment(
            GalleryFullScreenFragment galleryFullScreenFragment) {
          injectGalleryFullScreenFragment2(galleryFullScreenFragment);
        }

        @Override
        public void injectPhotoWallFullScreenFragment(
            PhotoWallFullScreenFragment photoWallFullScreenFragment) {
          injectPhotoWallFullScreenFragment2(photoWallFullScreenFragment);
        }

        @Override
        public void injectPhotoWallFragment(PhotoWallFragment photoWallFragment) {
          injectPhotoWallFragment2(photoWallFragment);
        }

        @Override
        public void injectMyAccountDynamicFragment(MyAccountDynamicFragment myAccountDynamicFragment) {
          injectMyAccountDynamicFragment2(myAccountDynamicFragment);
        }

        @Override
        public void injectNewsDetailFragment(NewsDetailFragment newsDetailFragment) {
          injectNewsDetailFragment2(newsDetailFragment);
        }

        @Override
        public void injectNewsFragment(NewsFragment newsFragment) {
          injectNewsFragment2(newsFragment);
        }

        @Override
        public void injectNewsTopicFragment(NewsTopicFragment newsTopicFragment) {
          injectNewsTopicFragment2(newsTopicFragment);
        }

        @Override
        public void injectNotificationCenterFragment(
            NotificationCenterFragment notificationCenterFragment) {
          injectNotificationCenterFragment2(notificationCenterFragment);
        }

        @Override
        public void injectPhoneBookFragment(PhoneBookFragment phoneBookFragment) {
          injectPhoneBookFragment2(phoneBookFragment);
        }

        @Override
        public void injectUserViewFragment(UserViewFragment userViewFragment) {
          injectUserViewFragment2(userViewFragment);
        }

        @Override
        public void injectChangePwdFragment(ChangePwdFragment changePwdFragment) {
          injectChangePwdFragment2(changePwdFragment);
        }

        @Override
        public void injectAuthentSimpleFragment(AuthentSimpleFragment authentSimpleFragment) {
          injectAuthentSimpleFragment2(authentSimpleFragment);
        }

        /**
         * Empty body: an RSSFragment gets nothing injected, unlike CardsRSSFragment, which
         * receives database access.
         */
        @Override
        public void injectRSSFragment(RSSFragment rssFragment) {
        }

        @Override
        public void injectCardsRSSFragment(CardsRSSFragment cardsRSSFragment) {
          injectCardsRSSFragment2(cardsRSSFragment);
        }

        @Override
        public void injectPlanFragment(PlanFragment planFragment) {
          injectPlanFragment2(planFragment);
        }

        @Override
        public void injectPlanZoomFragment(PlanZoomFragment planZoomFragment) {
          injectPlanZoomFragment2(planZoomFragment);
        }

        @Override
        public void injectQuickLaunchFragment(QuickLaunchFragment quickLaunchFragment) {
          injectQuickLaunchFragment2(quickLaunchFragment);
        }

        @Override
        public void injectSlideShowFragment(SlideShowFragment slideShowFragment) {
          injectSlideShowFragment2(slideShowFragment);
        }

        /**
         * Not cached: every call creates a new factory. Each GoogleMapFragment therefore gets its
         * own factory object, though all of them wrap the same database access and repository
         * singletons.
         */
        private GoogleMapViewModelFactory googleMapViewModelFactory() {
          return new GoogleMapViewModelFactory(DaggerGalnovioApplication_HiltComponents_SingletonC.this.databaseAccess(), DaggerGalnovioApplication_HiltComponents_SingletonC.this.galnovioCoreRepository());
        }

        /**
         * Only database access is written.
         */
        private MSContainerFragment injectMSContainerFragment2(MSContainerFragment instance) {
          MSContainerFragment_MembersInjector.injectDatabaseAccess(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.databaseAccess());
          return instance;
        }

        /**
         * Database access, then the repository. No analytics logger is injected here.
         */
        private TabContainerDashFragment injectTabContainerDashFragment2(
            TabContainerDashFragment instance) {
          TabContainerDashFragment_MembersInjector.injectDatabaseAccess(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.databaseAccess());
          TabContainerDashFragment_MembersInjector.injectCoreRepository(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.galnovioCoreRepository());
          return instance;
        }

        /**
         * Database access, then the analytics logger.
         */
        private GenericDetailFragment injectGenericDetailFragment2(GenericDetailFragment instance) {
          GenericDetailFragment_MembersInjector.injectDatabaseAccess(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.databaseAccess());
          GenericDetailFragment_MembersInjector.injectAnalyticsLogger(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.countlyAnalytics());
          return instance;
        }

        private NewsFragment injectNewsFragment2(NewsFragment instance) {
          NewsFragment_MembersInjector.injectDatabaseAccess(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.databaseAccess());
          return instance;
        }

        /**
         * Logger before database access. Swapping the order changes which singleton is created
         * first, but not which instances are written.
         */
        private PhotoWallFullScreenFragment injectPhotoWallFullScreenFragment2(
            PhotoWallFullScreenFragment instance) {
          PhotoWallFullScreenFragment_MembersInjector.injectAnalyticsLogger(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.countlyAnalytics());
          PhotoWallFullScreenFragment_MembersInjector.injectDatabaseAccess(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.databaseAccess());
          return instance;
        }

        private ChangePwdFragment injectChangePwdFragment2(ChangePwdFragment instance) {
          ChangePwdFragment_MembersInjector.injectAnalyticsLogger(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.countlyAnalytics());
          return instance;
        }

        /**
         * The only fragment helper that writes all three of font handler, repository and logger.
         * Database access is not written directly, but creating the font handler may create it
         * first.
         */
        private SwayLoginFragment injectSwayLoginFragment2(SwayLoginFragment instance) {
          SwayLoginFragment_MembersInjector.injectFontHandler(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.fontHandler());
          SwayLoginFragment_MembersInjector.injectCoreRepository(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.galnovioCoreRepository());
          SwayLoginFragment_MembersInjector.injectAnalyticsLogger(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.countlyAnalytics());
          return instance;
        }

        /**
         * Writes only the font handler. On a first call this can still cause database access to be
         * created, through localFontProvider().
         */
        private SwayHomeFrag injectSwayHomeFrag2(SwayHomeFrag instance) {
          SwayHomeFrag_MembersInjector.injectFontHandler(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.fontHandler());
          return instance;
        }

        /**
         * Database access, repository, then logger.
         */
        private FlowFragment injectFlowFragment2(FlowFragment instance) {
          FlowFragment_MembersInjector.injectDatabaseAccess(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.databaseAccess());
          FlowFragment_MembersInjector.injectCoreRepository(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.galnovioCoreRepository());
          FlowFragment_MembersInjector.injectAnalyticsLogger(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.countlyAnalytics());
          return instance;
        }

        private PhotoWallFragment injectPhotoWallFragment2(PhotoWallFragment instance) {
          PhotoWallFragment_MembersInjector.injectAnalyticsLogger(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.countlyAnalytics());
          PhotoWallFragment_MembersInjector.injectDatabaseAccess(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.databaseAccess());
          return instance;
        }

        /**
         * Database access and repository. This fragment receives no logger.
         */
        private BottomNavigationFragment injectBottomNavigationFragment2(
            BottomNavigationFragment instance) {
          BottomNavigationFragment_MembersInjector.injectDatabaseAccess(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.databaseAccess());
          BottomNavigationFragment_MembersInjector.injectCoreRepository(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.galnovioCoreRepository());
          return instance;
        }

        private UserViewFragment injectUserViewFragment2(UserViewFragment instance) {
          UserViewFragment_MembersInjector.injectDatabaseAccess(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.databaseAccess());
          UserViewFragment_MembersInjector.injectAnalyticsLogger(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.countlyAnalytics());
          return instance;
        }

        /**
         * The adapter is fully built and given its font handler before the fragment receives it,
         * so the fragment never holds an adapter without fonts.
         */
        private NavigationDrawerFragment injectNavigationDrawerFragment2(
            NavigationDrawerFragment instance) {
          NavigationDrawerFragment_MembersInjector.injectMenuAdapter(instance, navigationDrawerAdapter());
          NavigationDrawerFragment_MembersInjector.injectAnalyticsLogger(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.countlyAnalytics());
          return instance;
        }

        /**
         * Logger, then database access.
         */
        private PlanFragment injectPlanFragment2(PlanFragment instance) {
          PlanFragment_MembersInjector.injectAnalyticsLogger(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.countlyAnalytics());
          PlanFragment_MembersInjector.injectDatabaseAccess(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.databaseAccess());
          return instance;
        }

        private GalleryFullScreenFragment injectGalleryFullScreenFragment2(
            GalleryFullScreenFragment instance) {
          GalleryFullScreenFragment_MembersInjector.injectDatabaseAccess(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.databaseAccess());
          return instance;
        }

        /**
         * A new adapter on every call. Each NavigationDrawerFragment gets its own adapter, while
         * all adapters share one font handler.
         */
        private NavigationDrawerAdapter navigationDrawerAdapter() {
          return injectNavigationDrawerAdapter(NavigationDrawerAdapter_Factory.newInstance());
        }

        /**
         * Field injection happens after construction, so the adapter's constructor runs before its
         * font handler is set.
         */
        private NavigationDrawerAdapter injectNavigationDrawerAdapter(
            NavigationDrawerAdapter instance) {
          NavigationDrawerAdapter_MembersInjector.injectFontHandler(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.fontHandler());
          return instance;
        }

        /**
         * Database access, then the logger.
         */
        private SlideShowFragment injectSlideShowFragment2(SlideShowFragment instance) {
          SlideShowFragment_MembersInjector.injectDatabaseAccess(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.databaseAccess());
          SlideShowFragment_MembersInjector.injectAnalyticsLogger(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.countlyAnalytics());
          return instance;
        }

        /**
         * Only the repository is written. No database or logger field is set on this fragment.
         */
        private MediaGalleryFragment injectMediaGalleryFragment2(MediaGalleryFragment instance) {
          MediaGalleryFragment_MembersInjector.injectGalnovioCoreRepository(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.galnovioCoreRepository());
          return instance;
        }

        /**
         * Logger, then database access.
         */
        private NotificationCenterFragment injectNotificationCenterFragment2(
            NotificationCenterFragment instance) {
          NotificationCenterFragment_MembersInjector.injectAnalyticsLogger(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.countlyAnalytics());
          NotificationCenterFragment_MembersInjector.injectDatabaseAccess(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.databaseAccess());
          return instance;
        }

        /**
         * Database access, then the logger.
         */
        private QuickLaunchFragment injectQuickLaunchFragment2(QuickLaunchFragment instance) {
          QuickLaunchFragment_MembersInjector.injectDatabaseAccess(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.databaseAccess());
          QuickLaunchFragment_MembersInjector.injectAnalyticsLogger(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.countlyAnalytics());
          return instance;
        }

        private NewsDetailFragment injectNewsDetailFragment2(NewsDetailFragment instance) {
          NewsDetailFragment_MembersInjector.injectDatabaseAccess(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.databaseAccess());
          return instance;
        }

        /**
         * Database access, repository, then logger. This is the same set that FlowFragment
         * receives.
         */
        private MyAccountDynamicFragment injectMyAccountDynamicFragment2(
            MyAccountDynamicFragment instance) {
          MyAccountDynamicFragment_MembersInjector.injectDatabaseAccess(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.databaseAccess());
          MyAccountDynamicFragment_MembersInjector.injectCoreRepository(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.galnovioCoreRepository());
          MyAccountDynamicFragment_MembersInjector.injectAnalyticsLogger(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.countlyAnalytics());
          return instance;
        }

        /**
         * The view-model factory comes from googleMapViewModelFactory(), so each injection builds
         * a new factory between the database and logger writes.
         */
        private GoogleMapFragment injectGoogleMapFragment2(GoogleMapFragment instance) {
          GoogleMapFragment_MembersInjector.injectDatabaseAccess(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.databaseAccess());
          GoogleMapFragment_MembersInjector.injectViewModelFactory(instance, googleMapViewModelFactory());
          GoogleMapFragment_MembersInjector.injectAnalyticsLogger(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.countlyAnalytics());
          return instance;
        }

        /**
         * Database access only.
         */
        private PlanZoomFragment injectPlanZoomFragment2(PlanZoomFragment instance) {
          PlanZoomFragment_MembersInjector.injectDatabaseAccess(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.databaseAccess());
          return instance;
        }

        private DashboardFragment injectDashboardFragment2(DashboardFragment instance) {
          DashboardFragment_MembersInjector.injectDatabaseAccess(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.databaseAccess());
          return instance;
        }

        /**
         * Database access, then the logger.
         */
        private AuthentSimpleFragment injectAuthentSimpleFragment2(AuthentSimpleFragment instance) {
          AuthentSimpleFragment_MembersInjector.injectDatabaseAccess(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.databaseAccess());
          AuthentSimpleFragment_MembersInjector.injectAnalyticsLogger(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.countlyAnalytics());
          return instance;
        }

        private SwayDashFragment injectSwayDashFragment2(SwayDashFragment instance) {
          SwayDashFragment_MembersInjector.injectDatabaseAccess(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.databaseAccess());
          return instance;
        }

        /**
         * Database access only.
         */
        private CardsRSSFragment injectCardsRSSFragment2(CardsRSSFragment instance) {
          CardsRSSFragment_MembersInjector.injectDatabaseAccess(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.databaseAccess());
          return instance;
        }

        private NewsTopicFragment injectNewsTopicFragment2(NewsTopicFragment instance) {
          NewsTopicFragment_MembersInjector.injectDatabaseAccess(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.databaseAccess());
          return instance;
        }

        /**
         * Logger, then database access.
         */
        private ListFragment injectListFragment2(ListFragment instance) {
          ListFragment_MembersInjector.injectAnalyticsLogger(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.countlyAnalytics());
          ListFragment_MembersInjector.injectDatabaseAccess(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.databaseAccess());
          return instance;
        }

        /**
         * Logger, then database access.
         */
        private PhoneBookFragment injectPhoneBookFragment2(PhoneBookFragment instance) {
          PhoneBookFragment_MembersInjector.injectAnalyticsLogger(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.countlyAnalytics());
          PhoneBookFragment_MembersInjector.injectDatabaseAccess(instance, DaggerGalnovioApplication_HiltComponents_SingletonC.this.databaseAccess());
          return instance;
        }

        /**
         * Builds view components that sit under this fragment component. Exactly one view must be
         * supplied before build().
         */
        private final class ViewWithFragmentCBuilder implements GalnovioApplication_HiltComponents.ViewWithFragmentC.Builder {
          private View view;

          @Override
          public ViewWithFragmentCBuilder view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
          }

          @Override
          public GalnovioApplication_HiltComponents.ViewWithFragmentC build() {
            // Throws if view(...) was skipped. The view reaches ViewWithFragmentCImpl, which
            // ignores it.
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentCImpl(view);
          }
        }

        /**
         * Holds no state and exposes no members of its own.
         */
        private final class ViewWithFragmentCImpl extends GalnovioApplication_HiltComponents.ViewWithFragmentC {
          private ViewWithFragmentCImpl(View view) {

          }
        }
      }
    }
  }

  // Holds no state. The Service passed by ServiceCBuilder is dropped here.
  private final class ServiceCImpl extends GalnovioApplication_HiltComponents.ServiceC {
    private ServiceCImpl(Service service) {

    }
  }

  // The only way to create the root component. Of its setters, only applicationContextModule(...)
  // affects what gets built.
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Required: build() fails without it. A null argument is rejected here with
     * NullPointerException.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      // The argument is still null-checked, so passing null throws even though the module is never
      // kept.
      Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder databaseAccessModule(DatabaseAccessModule databaseAccessModule) {
      // Null-checked and then dropped. Database access is obtained from the static provider
      // regardless of what is passed.
      Preconditions.checkNotNull(databaseAccessModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder fontModule(FontModule fontModule) {
      // Null-checked only. The font handler is always created through the static provider with a
      // fresh LocalFontProvider.
      Preconditions.checkNotNull(fontModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder galnovioRepositoryModule(GalnovioRepositoryModule galnovioRepositoryModule) {
      // Null-checked only. Nothing the caller passes changes how the repository is created.
      Preconditions.checkNotNull(galnovioRepositoryModule);
      return this;
    }

    /**
     * Call once all required setters are done. Each call returns a new root component with its own
     * four lazy singletons, so two builds share no instances.
     */
    public GalnovioApplication_HiltComponents.SingletonC build() {
      // Throws IllegalStateException if applicationContextModule(...) was never called, because
      // countlyAnalytics() and getHiltInternalFactoryFactory() both need it.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerGalnovioApplication_HiltComponents_SingletonC(applicationContextModule);
    }
  }
}
