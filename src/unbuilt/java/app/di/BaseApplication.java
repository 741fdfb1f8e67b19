package app.di;

import android.app.Application;

import com.mirator.galnorio.App;

import app.analytics2.InAppPurchaseLogger;
import app.analytics2.PurchaseEventTracker;
import app.cipher.CipherInitializer;
import app.component.ComponentManager;
import app.coroutine.CoroutineScope;
import app.generated.GeneratedComponentManager;
import app.wrap.ContextSupplier;
import remoteconfig.RemoteConfigManager;

public abstract class BaseApplication extends Application implements GeneratedComponentManager {
    public boolean injected = false;
    public final ComponentManager componentManager = new ComponentManager(new ContextSupplier(this));

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override // android.app.Application
    public void onCreate() {
        // The flag makes injection run at most once, even if onCreate is entered again.
        if (!this.injected) {
            this.injected = true;
            // The generated component must be both a Callback and an AppComponent, or these casts
            // throw ClassCastException.
            Callback callback = (Callback) generatedComponent();
            // Only works when the concrete application class is App.
            App app = (App) this;
            AppComponent component = (AppComponent) callback;
            // Fetched so the instance is created eagerly; it is not kept.
            CipherInitializer cipherInitializer = (CipherInitializer) component.cipherInitializerProvider.get();
            app.remoteConfigManager = (RemoteConfigManager) component.remoteConfigManagerProvider.get();
            app.coroutineScope = (CoroutineScope) component.coroutineScopeProvider.get();
            app.dependency = component.provideDependency();
            app.inAppPurchaseLogger = (InAppPurchaseLogger) component.inAppPurchaseLoggerProvider.get();
            // Fetched so the instance is created eagerly; it is not kept.
            PurchaseEventTracker purchaseEventTracker = (PurchaseEventTracker) component.purchaseEventTrackerProvider.get();
        }
        // Runs after injection, so App's fields are already set when Application.onCreate runs.
        super.onCreate();
    }
}
