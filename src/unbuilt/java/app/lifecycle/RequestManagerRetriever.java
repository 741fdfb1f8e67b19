/*
 * Hands out Glide RequestManagers for a Context. On the main thread, FragmentActivity contexts get
 * one manager per androidx Lifecycle, cached in the ApiClient's lifecycleMap and dropped when that
 * lifecycle is destroyed. Background threads, Application contexts and contexts that don't resolve
 * to a FragmentActivity share one lazily built application-wide manager. The fs0 factory is passed
 * into the ApiClient, and activityCallback is told about each FragmentActivity before its manager
 * is looked up.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import app.bitmap.TrackerRegistry;
import app.connectivity.ConnectivityFactory;
import app.util.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.internal.ads.fs0;

import java.util.Map;

import app.tracking2.ApiClient;

public final class RequestManagerRetriever implements Handler.Callback {
    /**
     * Shared fallback used whenever the constructor receives null.
     */
    public static final fs0 defaultFactory = new fs0(1);
    public final ActivityCallback activityCallback;
    /**
     * Volatile so the double-checked creation in getRequestManager publishes the fully built
     * manager to other threads.
     */
    public volatile RequestManager applicationManager;
    public final fs0 factory;
    public final ApiClient lifecycleMaps;

    public RequestManagerRetriever(fs0 paramsProvider) {
        if (paramsProvider == null) {
            paramsProvider = defaultFactory;
        }
        this.factory = paramsProvider;
        ApiClient maps = new ApiClient(paramsProvider);
        this.lifecycleMaps = maps;
        // DrawOwner is used only when TrackerRegistry reports both isCapable and isEnabled;
        // otherwise IntentLauncher(0), whose onActivity does nothing.
        this.activityCallback = TrackerRegistry.isCapable && TrackerRegistry.isEnabled ? new DrawOwner() : new IntentLauncher(0);
    }

    /**
     * Follows base contexts of ContextWrappers recursively until it finds an Activity; returns
     * null when the chain ends at a context that is neither.
     */
    public static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public final RequestManager getRequestManager(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("You cannot start a load on a null Context");
        }
        char[] charTable = Utils.charTable;
        boolean onMainThread = Looper.myLooper() == Looper.getMainLooper();
        // Per-lifecycle managers are created only on the main thread and never for an Application,
        // which goes straight to the shared manager.
        if (onMainThread && !(context instanceof Application)) {
            if (context instanceof FragmentActivity) {
                FragmentActivity fragmentActivity = (FragmentActivity) context;
                if (!(Looper.myLooper() == Looper.getMainLooper())) {
                    return getRequestManager(fragmentActivity.getApplicationContext());
                }
                // A destroyed activity gets an exception instead of a manager.
                if (fragmentActivity.isDestroyed()) {
                    throw new IllegalArgumentException("You cannot start a load for a destroyed activity");
                }
                this.activityCallback.onActivity(fragmentActivity);
                Activity activity = findActivity(fragmentActivity);
                // With no Activity found, or while it is not finishing, the new manager is started
                // at once; a finishing activity gets an unstarted manager.
                boolean startNow = activity == null || !activity.isFinishing();
                Glide glide = Glide.get(fragmentActivity.getApplicationContext());
                Lifecycle lifecycle = fragmentActivity.getLifecycle();
                FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                ApiClient apiClient = this.lifecycleMaps;
                Utils.assertMainThread();
                Utils.assertMainThread();
                // Lookups and inserts happen only on the main thread, as asserted just above,
                // which keeps access to this map single-threaded.
                RequestManager requestManager = (RequestManager) ((Map) apiClient.lifecycleMap).get(lifecycle);
                if (requestManager != null) {
                    return requestManager;
                }
                // Each new manager gets its own ListenerLifecycle bound to the activity's
                // Lifecycle and a child ApiClient tied to the support FragmentManager.
                ListenerLifecycle listenerLifecycle = new ListenerLifecycle(lifecycle);
                fs0 requestFactory = (fs0) apiClient.factory;
                ApiClient treeNode = new ApiClient(apiClient, supportFragmentManager);
                requestFactory.getClass();
                RequestManager created = new RequestManager(glide, listenerLifecycle, treeNode, fragmentActivity);
                ((Map) apiClient.lifecycleMap).put(lifecycle, created);
                // Registered after the insert so that destroying the lifecycle removes this entry
                // and the next call builds a fresh manager; addListener also replays the current
                // state to the remover, whose start and stop do nothing.
                listenerLifecycle.addListener(new LifecycleRemover(apiClient, lifecycle));
                if (!startNow) {
                    return created;
                }
                created.onStart();
                return created;
            }
            // Other wrappers, such as an Activity that isn't a FragmentActivity, recurse on their
            // base context; if that base has a null application context, the shared manager is
            // used instead.
            if (context instanceof ContextWrapper) {
                ContextWrapper contextWrapper = (ContextWrapper) context;
                if (contextWrapper.getBaseContext().getApplicationContext() != null) {
                    return getRequestManager(contextWrapper.getBaseContext());
                }
            }
        }
        // Double-checked locking: the unlocked read skips the lock once the manager exists, and
        // the second check stops two threads from both creating one.
        if (this.applicationManager == null) {
            synchronized (this) {
                if (this.applicationManager == null) {
                    Glide glide = Glide.get(context.getApplicationContext());
                    fs0 requestFactory = this.factory;
                    AppLifecycle appLifecycle = new AppLifecycle(0);
                    ConnectivityFactory connectivityFactory = new ConnectivityFactory(1);
                    Context applicationContext = context.getApplicationContext();
                    requestFactory.getClass();
                    this.applicationManager = new RequestManager(glide, appLifecycle, connectivityFactory, applicationContext);
                }
            }
        }
        return this.applicationManager;
    }

    /**
     * Returns false, so no message is reported as handled.
     */
    @Override
    public final boolean handleMessage(Message message) {
        return false;
    }
}
