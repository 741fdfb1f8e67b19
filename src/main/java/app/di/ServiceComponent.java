/*
 * Activity-level component. ComponentProvider creates one per activity, holding the application
 * component and the shared retained ComponentProvider. It supplies the Hilt view-model factory,
 * built from a set of registered view-model class names. It also creates RatingPreferences from
 * the application context. It builds one MembersInjectorImpl per fragment and passes itself along,
 * so each fragment's view-model lookup comes back to this class.
 */
package app.di;

import android.content.Context;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.MapBuilder;

import app.dispatch2.DispatchComponent;
import app.main.MainComponent;
import app.rating.RatingPreferences;
import dagger.hilt.internal.Preconditions;

public final class ServiceComponent implements DispatchComponent, MainComponent, ActivityComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint, DefaultViewModelFactories.ActivityEntryPoint, GeneratedComponent {
    public final AppComponent component;
    /**
     * Shared by every ServiceComponent that the same ComponentProvider builds, unlike this
     * instance, which belongs to one activity.
     */
    public final ComponentProvider sharedComponent;
    public final ServiceComponent self = this;

    public ServiceComponent(AppComponent appComponent, ComponentProvider componentProvider) {
        this.component = appComponent;
        this.sharedComponent = componentProvider;
    }

    /**
     * Each call builds a new map and a new factory; nothing is cached between calls.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Only the key set of this map is used below, so the Boolean values carry no meaning. Keys
        // are fully qualified class names. The three RemoverViewModel entries in different
        // packages therefore stay distinct, while an exact duplicate would collapse into a single
        // entry.
        MapBuilder<String, Boolean> builder = MapBuilder.newMapBuilder(20);
        // Every registered class key maps to true.
        Boolean trueValue = Boolean.TRUE;
        builder.put("app.editor.EditorViewModel", trueValue);
        builder.put("app.discount.DiscountViewModel", trueValue);
        builder.put("app.home.editor.EditorHomeViewModel", trueValue);
        builder.put("app.feedback.FeedbackState", trueValue);
        builder.put("app.gallery.GalleryViewModel", trueValue);
        builder.put("app.datastore.internal.PrefsViewModel", trueValue);
        builder.put("app.export.RemoverViewModel", trueValue);
        builder.put("app.review.RatingViewModel", trueValue);
        builder.put("app.galnorio.ui.GalnoRioViewModel", trueValue);
        builder.put("app.main.MainViewModel", trueValue);
        builder.put("app.editor.task.GalnoRioViewModel", trueValue);
        builder.put("app.premium.PremiumViewModel", trueValue);
        builder.put("app.remove.RemoverViewModel", trueValue);
        builder.put("app.datastore.internal.DrawerViewModel", trueValue);
        builder.put("app.dialog.EditorViewModel", trueValue);
        builder.put("app.common.StateViewModel", trueValue);
        builder.put("com.mirator.galnorio.ui.splash.SplashViewModel", trueValue);
        builder.put("trial.TrialInfoViewModel", trueValue);
        builder.put("app.tutorial.TutorialViewModel", trueValue);
        builder.put("app.watermark.tasks.RemoverViewModel", trueValue);
        builder.put("cloneeditor.CloneViewModel", trueValue);
        // The view-model builder is built from the same AppComponent and shared ComponentProvider
        // this component holds.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(builder.build().keySet(), new ScopedModuleBuilder(this.component, this.sharedComponent));
    }

    /**
     * Returns a new RatingPreferences on each call, built from the application context. A null
     * context fails the check first.
     */
    public final RatingPreferences createPlatformContext() {
        Context context = this.component.applicationContext;
        Preconditions.checkNotNull(context);
        return new RatingPreferences(context);
    }

    /**
     * Each fragment of this activity gets its own MembersInjectorImpl.
     */
    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                // The fragment is only checked for null and is not kept.
                Preconditions.checkNotNull(fragment);
                return this;
            }

            @Override
            public FragmentComponent build() {
                // self is the enclosing ServiceComponent. MembersInjectorImpl keeps it and later
                // sends getHiltInternalFactoryFactory back to it.
                return new MembersInjectorImpl(component, self);
            }
        };
    }
}
