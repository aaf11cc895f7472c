/*
 * Declares the dependency-injection graph as a tree of Dagger components, with SingletonC at the
 * root. Each parent reaches its children only through the builder modules at the end of the file.
 * The tree runs from SingletonC to ActivityRetainedC and ServiceC, from ActivityRetainedC to
 * ActivityC and ViewModelC, from ActivityC to FragmentC and ViewC, and from FragmentC to
 * ViewWithFragmentC. Each component gains one members-injection method per _GeneratedInjector
 * interface it implements, so these lists decide which activities and fragments each level can
 * inject. Bindings flow downward: a child sees its own modules plus every ancestor's, and a parent
 * never sees a child's.
 */
package io.galnovio.archi;

import com.galnovio.app.cgu.LegalMentionActivity_GeneratedInjector;
import com.galnovio.app.cgu.PrivacyPolicyModificationActivity_GeneratedInjector;
import com.galnovio.app.fragment.ms.MSContainerActivity_GeneratedInjector;
import com.galnovio.app.fragment.ms.MSContainerFragment_GeneratedInjector;
import com.galnovio.app.fragment.plan.PlanFragment_GeneratedInjector;
import com.galnovio.app.fragment.plan.PlanZoomFragment_GeneratedInjector;
import com.galnovio.app.fragment.rss.RSSDetailActivity_GeneratedInjector;
import com.galnovio.app.fragment.rss.cards.CardsRSSFragment_GeneratedInjector;
import com.galnovio.app.fragment.rss.list.RSSFragment_GeneratedInjector;
import com.galnovio.app.fragment.ui.QuickLaunchFragment_GeneratedInjector;
import com.galnovio.app.fragment.ui.SlideShowFragment_GeneratedInjector;
import com.galnovio.app.player.StructureActivity_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import io.galnovio.core.activity.MyAccountActivity_GeneratedInjector;
import io.galnovio.core.activity.PreferenceActivity_GeneratedInjector;
import io.galnovio.core.central.GalnovioCentralActivity_GeneratedInjector;
import io.galnovio.core.fragment.dashboard.DashboardFragment_GeneratedInjector;
import io.galnovio.core.fragment.dashboard.HoneycombDashFragment_GeneratedInjector;
import io.galnovio.core.fragment.dashboard.TabContainerDashFragment_GeneratedInjector;
import io.galnovio.core.fragment.dashboard.flow.FlowFragment_GeneratedInjector;
import io.galnovio.core.fragment.dashboard.sway.SwayDashFragment_GeneratedInjector;
import io.galnovio.core.fragment.dashboard.sway.SwayHomeFrag_GeneratedInjector;
import io.galnovio.core.fragment.dashboard.sway.SwayLoginFragment_GeneratedInjector;
import io.galnovio.core.fragment.generic.GenericDetailFragment_GeneratedInjector;
import io.galnovio.core.fragment.list.ListFragment_GeneratedInjector;
import io.galnovio.core.fragment.map.GoogleMapFragment_GeneratedInjector;
import io.galnovio.core.fragment.media.MediaGalleryFragment_GeneratedInjector;
import io.galnovio.core.fragment.mediadetail.GalleryFullScreenFragment_GeneratedInjector;
import io.galnovio.core.fragment.myaccount.dynamic.MyAccountDynamicFragment_GeneratedInjector;
import io.galnovio.core.fragment.news.detail.NewsDetailFragment_GeneratedInjector;
import io.galnovio.core.fragment.news.list.NewsFragment_GeneratedInjector;
import io.galnovio.core.fragment.news.list.NewsTopicFragment_GeneratedInjector;
import io.galnovio.core.fragment.notification.NotificationCenterFragment_GeneratedInjector;
import io.galnovio.core.fragment.phonebook.PhoneBookFragment_GeneratedInjector;
import io.galnovio.core.fragment.user.UserViewFragment_GeneratedInjector;
import io.galnovio.core.login.AuthentificationActivity_GeneratedInjector;
import io.galnovio.core.login.changepwd.ChangePwdFragment_GeneratedInjector;
import io.galnovio.core.login.enroll.EnrollActivity_GeneratedInjector;
import io.galnovio.core.login.simple.AuthentSimpleFragment_GeneratedInjector;
import io.galnovio.core.menu.drawer.NavigationDrawerFragment_GeneratedInjector;
import io.galnovio.core.menu.tabbar.BottomNavigationFragment_GeneratedInjector;
import io.galnovio.core.photowall.photodetail.PhotoWallFullScreenFragment_GeneratedInjector;
import io.galnovio.core.photowall.photowall.PhotoWallFragment_GeneratedInjector;
import io.galnovio.core.simpleactivity.SimpleBackActivity_GeneratedInjector;
import io.galnovio.core.splashscreen.SplashScreenActivity_GeneratedInjector;
import io.galnovio.dataprovider.di.AnalyticsModule;
import io.galnovio.dataprovider.di.DataProviderModuleDependencies;
import io.galnovio.dataprovider.di.DatabaseAccessModule;
import io.galnovio.dataprovider.di.FontModule;
import io.galnovio.dataprovider.di.GalnovioRepositoryModule;

import javax.inject.Singleton;

/**
 * Holds only the nested component and module types; nothing here carries state.
 */
public final class GalnovioApplication_HiltComponents {
  /**
   * Private so the holder cannot be instantiated; every member is a static nested type.
   */
  private GalnovioApplication_HiltComponents() {
  }

  /**
   * Leaf of the tree, created from FragmentC through ViewWithFragmentCBuilderModule. It installs
   * no modules of its own, so every binding it offers comes from FragmentC and the components
   * above it.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Fragment-level component, made a child of ActivityC by FragmentCBuilderModule. Dagger
   * implements an inject method for every fragment injector listed here, so a fragment left off
   * this list has no method here to inject it. FragmentEntryPoint and the builder entry point let
   * Hilt's fragment code fetch the default view-model factories and build ViewWithFragmentC from
   * an instance of this component.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements MSContainerFragment_GeneratedInjector,
      PlanFragment_GeneratedInjector,
      PlanZoomFragment_GeneratedInjector,
      CardsRSSFragment_GeneratedInjector,
      RSSFragment_GeneratedInjector,
      QuickLaunchFragment_GeneratedInjector,
      SlideShowFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent,
      DashboardFragment_GeneratedInjector,
      HoneycombDashFragment_GeneratedInjector,
      TabContainerDashFragment_GeneratedInjector,
      FlowFragment_GeneratedInjector,
      SwayDashFragment_GeneratedInjector,
      SwayHomeFrag_GeneratedInjector,
      SwayLoginFragment_GeneratedInjector,
      GenericDetailFragment_GeneratedInjector,
      ListFragment_GeneratedInjector,
      GoogleMapFragment_GeneratedInjector,
      MediaGalleryFragment_GeneratedInjector,
      GalleryFullScreenFragment_GeneratedInjector,
      MyAccountDynamicFragment_GeneratedInjector,
      NewsDetailFragment_GeneratedInjector,
      NewsFragment_GeneratedInjector,
      NewsTopicFragment_GeneratedInjector,
      NotificationCenterFragment_GeneratedInjector,
      PhoneBookFragment_GeneratedInjector,
      UserViewFragment_GeneratedInjector,
      ChangePwdFragment_GeneratedInjector,
      AuthentSimpleFragment_GeneratedInjector,
      NavigationDrawerFragment_GeneratedInjector,
      BottomNavigationFragment_GeneratedInjector,
      PhotoWallFullScreenFragment_GeneratedInjector,
      PhotoWallFragment_GeneratedInjector {
    // Bound to FragmentComponentBuilder in FragmentCBuilderModule; ActivityC hands it out through
    // FragmentComponentBuilderEntryPoint.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC for views attached directly to an activity. Like ViewWithFragmentC, it adds
   * no modules and only inherits bindings.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC, so a view model can use retained and singleton bindings but
   * nothing that belongs to a single activity or fragment. HiltViewModelFactory reaches this
   * component's view-model bindings through ViewModelFactoriesEntryPoint.
   */
  @Subcomponent(
      modules = HiltWrapper_HiltViewModelFactory_ViewModelModule.class
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Activity-level component, a child of ActivityRetainedC. Its four modules supply the activity
   * bindings, the default view-model factory setup, and the builders for its two children,
   * FragmentC and ViewC; dropping a builder module cuts that child out of the tree. Each activity
   * injector listed here becomes an inject method. ActivityEntryPoint and
   * HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint are how activity-side view-model
   * factory code reaches this component.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements LegalMentionActivity_GeneratedInjector,
      PrivacyPolicyModificationActivity_GeneratedInjector,
      MSContainerActivity_GeneratedInjector,
      RSSDetailActivity_GeneratedInjector,
      StructureActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent,
      MyAccountActivity_GeneratedInjector,
      PreferenceActivity_GeneratedInjector,
      GalnovioCentralActivity_GeneratedInjector,
      AuthentificationActivity_GeneratedInjector,
      EnrollActivity_GeneratedInjector,
      SimpleBackActivity_GeneratedInjector,
      SplashScreenActivity_GeneratedInjector {
    // Bound to ActivityComponentBuilder in ActivityCBuilderModule and fetched by
    // ActivityComponentManager through the entry point on ActivityRetainedC.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Sits between SingletonC and each activity. Its builder modules create both ActivityC and
   * ViewModelC, so an activity component and a view-model component share this one retained
   * parent. The lifecycle module and ActivityRetainedLifecycleEntryPoint expose this component's
   * retained lifecycle to Hilt's retained-component manager.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Child of SingletonC for services. It has no modules and no injector interfaces, so it only
   * offers singleton-level bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          AnalyticsModule.class,
          ApplicationContextModule.class,
          DatabaseAccessModule.class,
          FontModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          GalnovioRepositoryModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent,
      GalnovioApplication_GeneratedInjector,
      DataProviderModuleDependencies {
  }

  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC, which makes FragmentC its child.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC alongside FragmentCBuilderModule.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, not ActivityC, so ViewModelC hangs off the retained component
   * rather than off an activity.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC; this binding supplies the builder that
   * ActivityComponentBuilderEntryPoint returns.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed by SingletonC, the root.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed by SingletonC next to ActivityRetainedCBuilderModule.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
