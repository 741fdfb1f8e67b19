/*
 * Performs one-time injection for the application object. onCreate pulls bindings from the Hilt
 * application component, stores them on the App instance, and only then runs the platform
 * onCreate.
 */
package app.di;

import android.app.Application;

import com.mirator.galnorio.App;

import app.analytics2.PurchaseEventTracker;
import app.cipher.CipherInitializer;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import kotlinx.coroutines.CoroutineScope;
import dagger.hilt.internal.GeneratedComponentManager;
import app.wrap.ContextSupplier;

public abstract class BaseApplication extends Application implements GeneratedComponentManager {
    /**
     * Set before injection starts, so a repeated onCreate call on the same instance skips it.
     */
    public boolean injected = false;
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ContextSupplier(this));

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override // android.app.Application
    public void onCreate() {
        if (!this.injected) {
            this.injected = true;
            // The casts assume the generated component is both Callback and AppComponent, and that
            // this object is an App; otherwise startup fails with ClassCastException.
            Callback callback = (Callback) generatedComponent();
            App app = (App) this;
            AppComponent component = (AppComponent) callback;
            app.serviceRegistry = (CipherInitializer) component.cipherInitializer.get();
            // Fetched so the instance is created eagerly (it registers the remote-config defaults).
            component.jsonSerializer.get();
            app.coroutineScope = (CoroutineScope) component.coroutineScope.get();
            app.homePreferences = component.createFirstDenyPrefs();
            // The result is not kept; the call only forces creation of the instance.
            component.fallbackStore.get();
            app.singularAnalytics = (PurchaseEventTracker) component.purchaseEventTrackerProvider.get();
        }
        // Injection runs first, so the fields are already set when platform startup continues.
        super.onCreate();
    }
}
