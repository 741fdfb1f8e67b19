/*
 * Declares the tree of Dagger components that Hilt uses for the app, rooted at SingletonC. A
 * parent gains a child by installing a builder module whose subcomponents attribute names it:
 * SingletonC holds ActivityRetainedC and ServiceC, ActivityRetainedC holds ActivityC and
 * ViewModelC, ActivityC holds FragmentC and ViewC, and FragmentC holds ViewWithFragmentC. Each
 * builder module binds the child's Builder to Hilt's generic builder type, and the parent exposes
 * that builder through an entry-point interface so Hilt's managers can create children at runtime.
 * Injector interfaces fix which classes each level injects, and children see all bindings of their
 * ancestors.
 */
package com.mirator.galnorio;

import ai.prinolix.editor.feature.FeatureActivity_GeneratedInjector;
import ai.prinolix.editor.framework.FeatureViewModel_HiltModules;
import ai.prinolix.editor.framework.di.module.DrawEraseModule;
import ai.prinolix.editor.framework.hints.DataStoreModule;
import ai.prinolix.editor.home.ui.container.HomeContainerFragment_GeneratedInjector;
import ai.prinolix.editor.home.ui.container.HomeContainerViewModel_HiltModules;
import ai.prinolix.editor.home.ui.container.SettingViewModel_HiltModules;
import ai.prinolix.editor.home.ui.editor.EditorHomeFragment_GeneratedInjector;
import ai.prinolix.editor.home.ui.editor.EditorHomeViewModel_HiltModules;
import ai.prinolix.editor.home.ui.gallery.ExtendedGalleryFragment_GeneratedInjector;
import ai.prinolix.editor.home.ui.gallery.GalleryViewModel_HiltModules;
import ai.prinolix.editor.home.ui.gallery.di.module.HiltWrapper_RepositoryModule;
import ai.prinolix.editor.share.ShareFragment_GeneratedInjector;
import ai.prinolix.editor.share.ShareViewModel_HiltModules;
import ai.prinolix.photoeditor.core.di.module.CoreModule;
import ai.prinolix.photoeditor.di.PaymentModule;
import ai.prinolix.photoeditor.remove.ui.RemoverFragment_GeneratedInjector;
import ai.prinolix.photoeditor.remove.ui.RemoverViewModel_HiltModules;
import ai.prinolix.photoeditor.ui.detail.PurchaseFragment_GeneratedInjector;
import ai.prinolix.photoeditor.ui.detail.PurchaseViewModel_HiltModules;
import ai.prinolix.photoeditor.ui.parent.PurchaseParentFragment_GeneratedInjector;
import ai.prinolix.photoeditor.ui.parent.SharedPurchaseViewModel_HiltModules;
import ai.prinolix.photoeditor.ui.trial.TrialInfoFragment_GeneratedInjector;
import ai.prinolix.photoeditor.ui.trial.TrialInfoViewModel_HiltModules;
import ai.prinolix.tutorial.TutorialActivity_GeneratedInjector;
import ai.prinolix.tutorial.ui.TutorialFragment_GeneratedInjector;
import ai.prinolix.tutorial.ui.TutorialViewModel_HiltModules;

import com.mirator.galnorio.di.module.ApplicationModule;
import com.mirator.galnorio.di.module.CoroutinesScopesModule;
import com.mirator.galnorio.ui.MainActivity_GeneratedInjector;
import com.mirator.galnorio.ui.splash.SplashFragment_GeneratedInjector;
import com.mirator.galnorio.ui.splash.SplashViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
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

import javax.inject.Singleton;

public final class App_HiltComponents {
  private App_HiltComponents() {
  }

  @dagger.Module(
      subcomponents = App_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * SingletonC installs this module, and the builder bound here is what it returns through
   * ActivityRetainedComponentBuilderEntryPoint.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * ActivityRetainedC installs this module, so every ActivityC is built under an activity-retained
   * component and inherits its bindings. ActivityComponentBuilderEntryPoint on ActivityRetainedC
   * reaches this binding.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * ActivityRetainedC also installs this module, which makes ViewModelC a sibling of ActivityC
   * rather than its child. ViewModel dependencies therefore cannot see activity-level bindings.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * ActivityC installs this module, and its ViewComponentBuilderEntryPoint exposes the bound
   * builder.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * ActivityC installs this module, so FragmentC inherits activity bindings. ActivityC's
   * FragmentComponentBuilderEntryPoint exposes the bound builder.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * FragmentC installs this module, so ViewWithFragmentC sits below a fragment rather than
   * directly under an activity as ViewC does.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Holds the KeyModule half of each ViewModel registration, so the set of ViewModel key strings
   * is available here without building a ViewModelC. The matching BindsModule halves live in
   * ViewModelC. Adding a ViewModel means updating both lists, or its key and its map entry fall
   * out of step.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          EditorHomeViewModel_HiltModules.KeyModule.class,
          FeatureViewModel_HiltModules.KeyModule.class,
          GalleryViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HomeContainerViewModel_HiltModules.KeyModule.class,
          PurchaseViewModel_HiltModules.KeyModule.class,
          RemoverViewModel_HiltModules.KeyModule.class,
          SettingViewModel_HiltModules.KeyModule.class,
          ShareViewModel_HiltModules.KeyModule.class,
          SharedPurchaseViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          TrialInfoViewModel_HiltModules.KeyModule.class,
          TutorialViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // This is the only way to create an ActivityRetainedC. Callers receive it as
    // ActivityRetainedComponentBuilder through the binding in ActivityRetainedCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Component(
      modules = {
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          ApplicationModule.class,
          CoroutinesScopesModule.class,
          DataStoreModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          PaymentModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements App_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Injects the three activity classes listed and supplies their default ViewModel factories
   * through ActivityEntryPoint. The two HiltWrapper modules and ActivityCreatorEntryPoint support
   * Hilt's ViewModel factory at activity level, while the ViewModels themselves are built in
   * ViewModelC.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements FeatureActivity_GeneratedInjector,
      TutorialActivity_GeneratedInjector, MainActivity_GeneratedInjector, ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Holds the BindsModule half of every ViewModel registration, so the string-keyed ViewModel map
   * exists only inside this component and is read through ViewModelFactoriesEntryPoint.
   * CoreModule, DrawEraseModule and HiltWrapper_RepositoryModule are installed here, so their
   * bindings reach ViewModels but not activities or fragments.
   */
  @Subcomponent(
      modules = {
          CoreModule.class,
          DrawEraseModule.class,
          EditorHomeViewModel_HiltModules.BindsModule.class,
          FeatureViewModel_HiltModules.BindsModule.class,
          GalleryViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HiltWrapper_RepositoryModule.class,
          HomeContainerViewModel_HiltModules.BindsModule.class,
          PurchaseViewModel_HiltModules.BindsModule.class,
          RemoverViewModel_HiltModules.BindsModule.class,
          SettingViewModel_HiltModules.BindsModule.class,
          ShareViewModel_HiltModules.BindsModule.class,
          SharedPurchaseViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          TrialInfoViewModel_HiltModules.BindsModule.class,
          TutorialViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Has no modules and no injector interfaces, so it only passes FragmentC's bindings on to views
   * created with a fragment.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Injects the ten fragments listed, each of which inherits its ActivityC's bindings.
   * FragmentEntryPoint supplies the fragments' default ViewModel factories, and
   * ViewWithFragmentComponentBuilderEntryPoint exposes the builder bound in
   * ViewWithFragmentCBuilderModule.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements HomeContainerFragment_GeneratedInjector,
      EditorHomeFragment_GeneratedInjector, ExtendedGalleryFragment_GeneratedInjector,
      ShareFragment_GeneratedInjector, RemoverFragment_GeneratedInjector,
      PurchaseFragment_GeneratedInjector, PurchaseParentFragment_GeneratedInjector,
      TrialInfoFragment_GeneratedInjector, TutorialFragment_GeneratedInjector,
      SplashFragment_GeneratedInjector, FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * An empty child of ActivityC, so views built here see activity bindings but never fragment
   * ones.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * A child of SingletonC with no modules of its own, so it offers only singleton-level bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
