/*
 * Adds Hilt dependency injection to one abstract fragment base that several screens share. The
 * constructor fixes variant, and inject() uses it to choose which concrete fragment to cast to and
 * which fields to fill from the AppComponent behind the Hilt component. Control enters through
 * either onAttach overload: super.onAttach runs first, then ensureComponentManager() builds the
 * wrapped context once, then inject() creates the FragmentComponentManager on demand through
 * generatedComponentManager() and reads the component from it. getContext() and
 * onGetLayoutInflater() hand out wrapped contexts, so code and views see this fragment's
 * component. Outside inject(), every switch branch runs the same statements, so variant changes
 * behaviour only there.
 */
package app.gallery;

import ai.prinolix.editor.home.ui.gallery.ExtendedGalleryFragment;
import ai.prinolix.photoeditor.home.HomeFragment;
import ai.prinolix.photoeditor.object.ui.ObjectFragment;
import ai.prinolix.photoeditor.remove.ui.RemoveFragment;
import ai.prinolix.photoeditor.ui.detail.PurchaseFragment;
import ai.prinolix.photoeditor.ui.trial.TrialInfoFragment;
import ai.prinolix.photoeditor.watermark.ui.WatermarkFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import analytics.EventLogger;
import app.di.AppComponent;
import app.di.MembersInjectorImpl;
import app.discount.timer.TimerFlowProvider;
import app.discount.timer.YearlySubscriptionCheck;
import app.premium.PremiumInjector;
import app.purchases.SubscriptionStore;
import remoteconfig.RemoteConfigManager;
import app.remove.RemoveInjector;
import app.analytics2.InAppPurchaseLogger;
import app.analytics2.PurchaseEventTracker;
import trial.TrialInjector;
import app.watermark.tasks.WatermarkInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Shared Hilt base for several fragments; {@code variant} selects which fragment's members get injected.
 */
public abstract class InjectableFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Set once in the constructor and read by every switch, but only inject() treats the values
     * differently: 0 casts this to ExtendedGalleryFragment, 1 to HomeFragment, 2 to
     * ObjectFragment, 3 to RemoveFragment, 4 to PurchaseFragment, 5 to TrialInfoFragment, and any
     * other value to WatermarkFragment. A subclass that passes a value not matching its own class
     * gets a ClassCastException from inject() during attach.
     */
    public final int variant;
    /**
     * Null until generatedComponentManager() first runs, and never reset in this class. It is
     * volatile so the first null check, which runs without the lock, sees a fully written
     * reference when another thread created the manager.
     */
    public volatile FragmentComponentManager generatedComponent;
    /**
     * Private monitor used only by the double-checked creation in generatedComponentManager().
     * Outside code that locks on the fragment instance therefore does not contend with that
     * creation.
     */
    public final Object lock;
    /**
     * Becomes true the first time inject() starts for this instance and is never cleared, so
     * reattaching the same fragment keeps the field values from the first injection.
     */
    public boolean injected;
    /**
     * Read from the base context when componentManager is first built, together with it. When
     * true, getContext() keeps returning the wrapper after the base context has gone null.
     */
    public boolean disableGetContextFix;
    /**
     * The wrapped context that getContext() returns. It stays null until ensureComponentManager()
     * first runs after attach. onAttach(Activity) uses it to check which activity a later attach
     * comes from.
     */
    public ContextWrapper componentManager;

    /**
     * Every branch does the same work: lock gets a fresh monitor and injected starts false, so the
     * argument matters only through the variant field. The final lock field is assigned in each
     * branch, default included, because Java requires a final field to be definitely assigned on
     * every path.
     */
    public InjectableFragment(int variantParam) {
        super();
        this.variant = variantParam;
        switch (variantParam) {
            case 0:
                this.lock = new Object();
                this.injected = false;
                break;
            case 1:
                this.lock = new Object();
                this.injected = false;
                break;
            case 2:
                this.lock = new Object();
                this.injected = false;
                break;
            case 3:
                this.lock = new Object();
                this.injected = false;
                break;
            case 4:
                this.lock = new Object();
                this.injected = false;
                break;
            case 5:
                this.lock = new Object();
                this.injected = false;
                break;
            default:
                this.lock = new Object();
                this.injected = false;
                break;
        }
    }

    /**
     * Implements GeneratedComponentManager by delegating to the FragmentComponentManager created
     * on demand. inject() casts the returned object to the variant's injector type and to
     * MembersInjectorImpl to reach the AppComponent.
     */
    @Override
    public final Object generatedComponent() {
        switch (variant) {
            case 0: {
                return this.generatedComponentManager().generatedComponent();
            }
            case 1: {
                return this.generatedComponentManager().generatedComponent();
            }
            case 2: {
                return this.generatedComponentManager().generatedComponent();
            }
            case 3: {
                return this.generatedComponentManager().generatedComponent();
            }
            case 4: {
                return this.generatedComponentManager().generatedComponent();
            }
            case 5: {
                return this.generatedComponentManager().generatedComponent();
            }
            default: {
                return this.generatedComponentManager().generatedComponent();
            }
        }
    }

    /**
     * Builds a new manager bound to this fragment on every call. In this class only
     * generatedComponentManager() calls it and keeps the result, so a direct call yields a second
     * manager that is stored nowhere.
     */
    public final FragmentComponentManager createComponentManager() {
        switch (variant) {
            case 0:
                return new FragmentComponentManager(this);
            case 1:
                return new FragmentComponentManager(this);
            case 2:
                return new FragmentComponentManager(this);
            case 3:
                return new FragmentComponentManager(this);
            case 4:
                return new FragmentComponentManager(this);
            case 5:
                return new FragmentComponentManager(this);
            default:
                return new FragmentComponentManager(this);
        }
    }

    /**
     * Double-checked locking. The first read of the volatile field skips the lock once the manager
     * exists. The second read inside the lock stops two threads that both saw null from each
     * creating a manager. Example: threads A and B both read null; A takes the lock and stores M1;
     * B then enters, sees M1, skips creation, and both return M1.
     */
    public final FragmentComponentManager generatedComponentManager() {
        switch (variant) {
            case 0: {
                if (this.generatedComponent == null) {
                    synchronized (this.lock) {
                        if (this.generatedComponent == null) {
                            InjectableFragment ownerFragment = this;
                            // Runs inside the lock after the second null check, so through this
                            // method createComponentManager() runs at most once per fragment
                            // instance.
                            ownerFragment.generatedComponent = ownerFragment.createComponentManager();
                        }
                    }
                }
                // Re-reads the volatile field, which is non-null here whichever thread stored it.
                return this.generatedComponent;
            }
            case 1: {
                if (this.generatedComponent == null) {
                    synchronized (this.lock) {
                        if (this.generatedComponent == null) {
                            InjectableFragment ownerFragment = this;
                            ownerFragment.generatedComponent = ownerFragment.createComponentManager();
                        }
                    }
                }
                return this.generatedComponent;
            }
            case 2: {
                if (this.generatedComponent == null) {
                    synchronized (this.lock) {
                        if (this.generatedComponent == null) {
                            InjectableFragment ownerFragment = this;
                            ownerFragment.generatedComponent = ownerFragment.createComponentManager();
                        }
                    }
                }
                return this.generatedComponent;
            }
            case 3: {
                if (this.generatedComponent == null) {
                    synchronized (this.lock) {
                        if (this.generatedComponent == null) {
                            InjectableFragment ownerFragment = this;
                            ownerFragment.generatedComponent = ownerFragment.createComponentManager();
                        }
                    }
                }
                return this.generatedComponent;
            }
            case 4: {
                if (this.generatedComponent == null) {
                    synchronized (this.lock) {
                        if (this.generatedComponent == null) {
                            InjectableFragment ownerFragment = this;
                            ownerFragment.generatedComponent = ownerFragment.createComponentManager();
                        }
                    }
                }
                return this.generatedComponent;
            }
            case 5: {
                if (this.generatedComponent == null) {
                    synchronized (this.lock) {
                        if (this.generatedComponent == null) {
                            InjectableFragment ownerFragment = this;
                            ownerFragment.generatedComponent = ownerFragment.createComponentManager();
                        }
                    }
                }
                return this.generatedComponent;
            }
            default: {
                if (this.generatedComponent == null) {
                    synchronized (this.lock) {
                        if (this.generatedComponent == null) {
                            InjectableFragment ownerFragment = this;
                            ownerFragment.generatedComponent = ownerFragment.createComponentManager();
                        }
                    }
                }
                return this.generatedComponent;
            }
        }
    }

    /**
     * Does nothing once componentManager exists, so repeated calls from getContext() and both
     * onAttach overloads are cheap. It reads super.getContext(), so it must run after
     * super.onAttach(). Before that, the base context is null and the ContextWrapper context would be
     * built from null.
     */
    public final void ensureComponentManager() {
        switch (variant) {
            case 0: {
                if (this.componentManager == null) {
                    // This is the host's base context, not the wrapper from this class's
                    // getContext(). Calling this.getContext() here would call back into
                    // ensureComponentManager() while componentManager is still null and recurse
                    // without end.
                    Context baseContext = super.getContext();
                    // The wrapper holds this fragment together with the base context. As a
                    // ContextWrapper, it passes every call it does not override through to that
                    // base.
                    this.componentManager = FragmentComponentManager.createContextWrapper(baseContext, this);
                    InjectableFragment ownerFragment = this;
                    // This flag is read only inside the block guarded by componentManager == null.
                    // It is therefore fixed at the first attach for the fragment's whole life.
                    ownerFragment.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                }
                break;
            }
            case 1: {
                if (this.componentManager == null) {
                    Context baseContext = super.getContext();
                    this.componentManager = FragmentComponentManager.createContextWrapper(baseContext, this);
                    InjectableFragment ownerFragment = this;
                    ownerFragment.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                }
                break;
            }
            case 2: {
                if (this.componentManager == null) {
                    Context baseContext = super.getContext();
                    this.componentManager = FragmentComponentManager.createContextWrapper(baseContext, this);
                    InjectableFragment ownerFragment = this;
                    ownerFragment.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                }
                break;
            }
            case 3: {
                if (this.componentManager == null) {
                    Context baseContext = super.getContext();
                    this.componentManager = FragmentComponentManager.createContextWrapper(baseContext, this);
                    InjectableFragment ownerFragment = this;
                    ownerFragment.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                }
                break;
            }
            case 4: {
                if (this.componentManager == null) {
                    Context baseContext = super.getContext();
                    this.componentManager = FragmentComponentManager.createContextWrapper(baseContext, this);
                    InjectableFragment ownerFragment = this;
                    ownerFragment.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                }
                break;
            }
            case 5: {
                if (this.componentManager == null) {
                    Context baseContext = super.getContext();
                    this.componentManager = FragmentComponentManager.createContextWrapper(baseContext, this);
                    InjectableFragment ownerFragment = this;
                    ownerFragment.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                }
                break;
            }
            default: {
                if (this.componentManager == null) {
                    Context baseContext = super.getContext();
                    this.componentManager = FragmentComponentManager.createContextWrapper(baseContext, this);
                    InjectableFragment ownerFragment = this;
                    ownerFragment.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                }
                break;
            }
        }
    }

    /**
     * Hands out the ContextWrapper context in componentManager instead of the base context. With no base
     * context (before attach or after detach) it returns null. The exception is when
     * disableGetContextFix was set on creation; then it keeps returning the object built at the
     * first attach.
     */
    @Override
    public final Context getContext() {
        switch (variant) {
            case 0: {
                // Within this class, the flag is set only in the same step that builds
                // componentManager. Passing this check with a null base context therefore means
                // the wrapper already exists, and ensureComponentManager() returns at once without
                // reading the null base.
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                this.ensureComponentManager();
                // The same object is returned on every call once it is built, so identity
                // comparisons against getContext() stay stable across calls.
                return this.componentManager;
            }
            case 1: {
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                this.ensureComponentManager();
                return this.componentManager;
            }
            case 2: {
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                this.ensureComponentManager();
                return this.componentManager;
            }
            case 3: {
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                this.ensureComponentManager();
                return this.componentManager;
            }
            case 4: {
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                this.ensureComponentManager();
                return this.componentManager;
            }
            case 5: {
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                this.ensureComponentManager();
                return this.componentManager;
            }
            default: {
                if (super.getContext() == null && !this.disableGetContextFix) {
                    return null;
                }
                this.ensureComponentManager();
                return this.componentManager;
            }
        }
    }

    /**
     * The AndroidX base onAttach(Context) calls onAttach(Activity) when the host has an activity,
     * so both overrides can run during one attach. The second pass does nothing, because
     * componentManager already exists and injected is already true. Only this overload checks that
     * a repeated attach comes from the same activity.
     */
    @Override
    public final void onAttach(Activity activity) {
        switch (variant) {
            case 0: {
                super.onAttach(activity);
                ContextWrapper wrapper = this.componentManager;
                // Runs before ensureComponentManager() on purpose. On the first attach
                // componentManager is still null and the condition holds. On a later attach,
                // FragmentComponentManager.c of the existing object is compared by identity with the new activity,
                // and a different activity fails the check with the message shown.
                Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                // On the first attach this builds the wrapper. On a later attach to the same
                // activity it returns at once, and the fragment keeps its old wrapper.
                this.ensureComponentManager();
                // inject() follows ensureComponentManager() so the fragment already has a host
                // when the component is looked up. Because it runs in onAttach, the subclass
                // fields are filled before onCreate.
                this.inject();
                break;
            }
            case 1: {
                super.onAttach(activity);
                ContextWrapper wrapper = this.componentManager;
                Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentManager();
                this.inject();
                break;
            }
            case 2: {
                super.onAttach(activity);
                ContextWrapper wrapper = this.componentManager;
                Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentManager();
                this.inject();
                break;
            }
            case 3: {
                super.onAttach(activity);
                ContextWrapper wrapper = this.componentManager;
                Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentManager();
                this.inject();
                break;
            }
            case 4: {
                super.onAttach(activity);
                ContextWrapper wrapper = this.componentManager;
                Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentManager();
                this.inject();
                break;
            }
            case 5: {
                super.onAttach(activity);
                ContextWrapper wrapper = this.componentManager;
                Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentManager();
                this.inject();
                break;
            }
            default: {
                super.onAttach(activity);
                ContextWrapper wrapper = this.componentManager;
                Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.ensureComponentManager();
                this.inject();
                break;
            }
        }
    }

    /**
     * Hosts that are not activities never reach onAttach(Activity), so this overload also builds
     * the wrapper and injects. For those hosts no activity identity check runs.
     */
    @Override
    public final void onAttach(Context context) {
        switch (variant) {
            case 0: {
                super.onAttach(context);
                this.ensureComponentManager();
                this.inject();
                break;
            }
            case 1: {
                super.onAttach(context);
                this.ensureComponentManager();
                this.inject();
                break;
            }
            case 2: {
                super.onAttach(context);
                this.ensureComponentManager();
                this.inject();
                break;
            }
            case 3: {
                super.onAttach(context);
                this.ensureComponentManager();
                this.inject();
                break;
            }
            case 4: {
                super.onAttach(context);
                this.ensureComponentManager();
                this.inject();
                break;
            }
            case 5: {
                super.onAttach(context);
                this.ensureComponentManager();
                this.inject();
                break;
            }
            default: {
                super.onAttach(context);
                this.ensureComponentManager();
                this.inject();
                break;
            }
        }
    }

    /**
     * Each branch casts this to the concrete fragment for its variant. It then writes that
     * fragment's fields from the AppComponent found in MembersInjectorImpl.component, through
     * provider get() calls and static provide methods. Values are taken once, at the first
     * injection. Some branches first cast to a per-screen injector type; that cast only fails fast
     * if the component lacks the type.
     */
    public final void inject() {
        switch (variant) {
            case 0: {
                if (!this.injected) {
                    // The flag is flipped before any cast or provider call. A second call during
                    // the same attach skips the whole block, and an exception thrown further down
                    // is not retried on a later attach.
                    this.injected = true;
                    // The object from generatedComponent() must implement GalleryInjector and also be a
                    // MembersInjectorImpl, whose component field supplies the providers.
                    GalleryInjector ExtendedGalleryFragment_GeneratedInjector = (GalleryInjector) this.generatedComponent();
                    ExtendedGalleryFragment extendedGalleryFragment = (ExtendedGalleryFragment) this;
                    AppComponent component0 = ((MembersInjectorImpl) ExtendedGalleryFragment_GeneratedInjector).component;
                    extendedGalleryFragment.remoteConfig = (RemoteConfigManager) component0.jsonSerializer.get();
                    extendedGalleryFragment.eventLogger = (EventLogger) component0.analyticsTracker.get();
                    extendedGalleryFragment.purchaseHelper = AppComponent.provideSubscriptionStore(component0);
                    extendedGalleryFragment.settings = component0.createFirstDenyPrefs();
                    InAppPurchaseLogger purchaseLogger = (InAppPurchaseLogger) component0.fallbackStore.get();
                }
                break;
            }
            case 1: {
                if (!this.injected) {
                    this.injected = true;
                    // This branch casts straight to MembersInjectorImpl, with no per-screen
                    // injector type. The cast on the next lines repeats it and succeeds whenever
                    // this one has.
                    MembersInjectorImpl HomeFragment_GeneratedInjector = (MembersInjectorImpl) this.generatedComponent();
                    HomeFragment homeFragment = (HomeFragment) this;
                    MembersInjectorImpl MembersInjectorImpl = (MembersInjectorImpl) HomeFragment_GeneratedInjector;
                    AppComponent component = MembersInjectorImpl.component;
                    homeFragment.subscriptionListener = AppComponent.provideSubscriptionStore(component);
                    AppComponent.providePreferenceHelper(component);
                    // preferenceManager comes from a second field on the same MembersInjectorImpl,
                    // appComponent, not from component, which supplies the other fields.
                    homeFragment.preferenceManager = MembersInjectorImpl.appComponent.createPlatformContext();
                    homeFragment.remoteConfig = (RemoteConfigManager) component.jsonSerializer.get();
                    TimerFlowProvider lTransactionsCheckForTimer = (TimerFlowProvider) component.timerState.get();
                    YearlySubscriptionCheck yearlySubscriptionCheckTransaction = (YearlySubscriptionCheck) component.billingTimer.get();
                    homeFragment.analytics = (EventLogger) component.analyticsTracker.get();
                    InAppPurchaseLogger purchaseLogger = (InAppPurchaseLogger) component.fallbackStore.get();
                }
                break;
            }
            case 2: {
                if (!this.injected) {
                    this.injected = true;
                    // For ObjectFragment this fills the same four fields as the HomeFragment
                    // branch: subscriptionListener, preferenceManager, remoteConfig and analytics.
                    // It uses the same sources for each.
                    MembersInjectorImpl BaseFragment_GeneratedInjector = (MembersInjectorImpl) this.generatedComponent();
                    ObjectFragment objectFragment = (ObjectFragment) this;
                    MembersInjectorImpl MembersInjectorImpl2 = (MembersInjectorImpl) BaseFragment_GeneratedInjector;
                    AppComponent component2 = MembersInjectorImpl2.component;
                    objectFragment.subscriptionListener = AppComponent.provideSubscriptionStore(component2);
                    objectFragment.preferenceManager = MembersInjectorImpl2.appComponent.createPlatformContext();
                    objectFragment.remoteConfig = (RemoteConfigManager) component2.jsonSerializer.get();
                    TimerFlowProvider lTransactionsCheckForTimer = (TimerFlowProvider) component2.timerState.get();
                    YearlySubscriptionCheck yearlySubscriptionCheckTransaction = (YearlySubscriptionCheck) component2.billingTimer.get();
                    objectFragment.analytics = (EventLogger) component2.analyticsTracker.get();
                    InAppPurchaseLogger purchaseLogger = (InAppPurchaseLogger) component2.fallbackStore.get();
                }
                break;
            }
            case 3: {
                if (!this.injected) {
                    this.injected = true;
                    // The component must be both a RemoveInjector and a MembersInjectorImpl.
                    // Lacking either type throws ClassCastException here, after injected has
                    // already been set.
                    RemoveInjector BaseFragment_GeneratedInjector = (RemoveInjector) this.generatedComponent();
                    RemoveFragment removeFragment = (RemoveFragment) this;
                    MembersInjectorImpl MembersInjectorImpl3 = (MembersInjectorImpl) BaseFragment_GeneratedInjector;
                    AppComponent component3 = MembersInjectorImpl3.component;
                    removeFragment.subscriptionListener = AppComponent.provideSubscriptionStore(component3);
                    removeFragment.preferenceManager = MembersInjectorImpl3.appComponent.createPlatformContext();
                    removeFragment.remoteConfig = (RemoteConfigManager) component3.jsonSerializer.get();
                    TimerFlowProvider lTransactionsCheckForTimer = (TimerFlowProvider) component3.timerState.get();
                    YearlySubscriptionCheck yearlySubscriptionCheckTransaction = (YearlySubscriptionCheck) component3.billingTimer.get();
                    removeFragment.analytics = (EventLogger) component3.analyticsTracker.get();
                    InAppPurchaseLogger purchaseLogger = (InAppPurchaseLogger) component3.fallbackStore.get();
                }
                break;
            }
            case 4: {
                if (!this.injected) {
                    this.injected = true;
                    // PurchaseFragment receives a different set of fields from the editing
                    // screens. It gets a billing client, SubscriptionStore preferences, a
                    // PurchaseEventTracker, an InAppPurchaseLogger, remoteConfig, and the results
                    // of provideAdsHelper and provideBillingPrefs.
                    PremiumInjector PurchaseFragment_GeneratedInjector = (PremiumInjector) this.generatedComponent();
                    PurchaseFragment purchaseFragment = (PurchaseFragment) this;
                    AppComponent component4 = ((MembersInjectorImpl) PurchaseFragment_GeneratedInjector).component;
                    purchaseFragment.client = component4.getBillingClient();
                    purchaseFragment.preferences = (SubscriptionStore) component4.premiumPrefs.get();
                    purchaseFragment.restartApplication = AppComponent.provideAdsHelper(component4);
                    purchaseFragment.analytics = AppComponent.provideBillingPrefs(component4);
                    purchaseFragment.singularAnalytics = (PurchaseEventTracker) component4.purchaseEventTrackerProvider.get();
                    purchaseFragment.gameAnalytic = (InAppPurchaseLogger) component4.fallbackStore.get();
                    purchaseFragment.remoteConfig = (RemoteConfigManager) component4.jsonSerializer.get();
                }
                break;
            }
            case 5: {
                if (!this.injected) {
                    this.injected = true;
                    // This fills the same fields as the PurchaseFragment branch, from the same
                    // providers, except remoteConfig, which this branch does not assign.
                    TrialInjector TrialInfoFragment_GeneratedInjector = (TrialInjector) this.generatedComponent();
                    TrialInfoFragment trialInfoFragment = (TrialInfoFragment) this;
                    AppComponent component5 = ((MembersInjectorImpl) TrialInfoFragment_GeneratedInjector).component;
                    trialInfoFragment.client = component5.getBillingClient();
                    trialInfoFragment.preferences = (SubscriptionStore) component5.premiumPrefs.get();
                    trialInfoFragment.restartApplication = AppComponent.provideAdsHelper(component5);
                    trialInfoFragment.analytics = AppComponent.provideBillingPrefs(component5);
                    trialInfoFragment.gameAnalytic = (InAppPurchaseLogger) component5.fallbackStore.get();
                    trialInfoFragment.singularAnalytics = (PurchaseEventTracker) component5.purchaseEventTrackerProvider.get();
                }
                break;
            }
            default: {
                if (!this.injected) {
                    this.injected = true;
                    // Reached for every value other than 0 to 5, negatives included, so all of
                    // them cast this to WatermarkFragment. The fields match the HomeFragment
                    // branch, except that the platform context goes into toolHelper.
                    WatermarkInjector WatermarkFragment_GeneratedInjector = (WatermarkInjector) this.generatedComponent();
                    WatermarkFragment watermarkFragment = (WatermarkFragment) this;
                    MembersInjectorImpl MembersInjectorImpl4 = (MembersInjectorImpl) WatermarkFragment_GeneratedInjector;
                    AppComponent component6 = MembersInjectorImpl4.component;
                    watermarkFragment.subscriptionListener = AppComponent.provideSubscriptionStore(component6);
                    watermarkFragment.toolHelper = MembersInjectorImpl4.appComponent.createPlatformContext();
                    watermarkFragment.remoteConfig = (RemoteConfigManager) component6.jsonSerializer.get();
                    TimerFlowProvider lTransactionsCheckForTimer = (TimerFlowProvider) component6.timerState.get();
                    YearlySubscriptionCheck yearlySubscriptionCheckTransaction = (YearlySubscriptionCheck) component6.billingTimer.get();
                    watermarkFragment.analytics = (EventLogger) component6.analyticsTracker.get();
                    InAppPurchaseLogger purchaseLogger = (InAppPurchaseLogger) component6.fallbackStore.get();
                }
                break;
            }
        }
    }

    /**
     * Each call clones the inflater with a fresh ContextWrapper context built from it and this fragment;
     * nothing is cached. Views inflated through the returned inflater receive that object as their
     * context instead of the host's.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        switch (variant) {
            case 0: {
                // The wrapper is built around the inflater that super returns. Cloning gives a new
                // inflater with that wrapper, so the host's original inflater is left unchanged
                // for other users.
                LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
                return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
            }
            case 1: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
                return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
            }
            case 2: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
                return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
            }
            case 3: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
                return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
            }
            case 4: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
                return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
            }
            case 5: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
                return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
            }
            default: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
                return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
            }
        }
    }

    /**
     * Final, so subclasses cannot supply their own factory. The superclass default is still built
     * and passed to DefaultViewModelFactories.getFragmentFactory.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The result replaces the factory that ViewModelProvider uses when no factory is passed
        // explicitly. The superclass default goes in as the delegate that Hilt's factory wraps.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
