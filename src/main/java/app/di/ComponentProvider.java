/*
 * Activity-retained component that holds the application component. It hands out a single retained
 * lifecycle through a double-checked provider. It builds a new ServiceComponent for each activity,
 * and every one of them shares this instance. The activity passed to the builder is checked for
 * null and then ignored.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.Preconditions;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ComponentProvider implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    public final AppComponent component;
    /**
     * Lets the anonymous builder below pass this outer instance to each ServiceComponent.
     */
    public final ComponentProvider self = this;
    /**
     * DoubleCheck wraps the unscoped ProviderFactory. The first get creates a
     * RetainedLifecycleImpl, and later calls return that same object. Without the wrapper, each
     * getActivityRetainedLifecycle call would return a different lifecycle.
     */
    public Provider<Object> provider = DoubleCheck.provider(new ProviderFactory());

    public ComponentProvider(AppComponent appComponent) {
        this.component = appComponent;
    }

    /**
     * The retained lifecycle of this component; ActivityRetainedComponentManager clears it when
     * the activity finishes for good.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) this.provider.get();
    }

    /**
     * Each activity instance gets a new ServiceComponent sharing this retained component.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                // A null activity throws here. The value is not stored.
                Preconditions.checkNotNull(activity);
                return this;
            }

            @Override
            public ActivityComponent build() {
                // component and self come from the enclosing ComponentProvider.
                return new ServiceComponent(component, self);
            }
        };
    }
}
