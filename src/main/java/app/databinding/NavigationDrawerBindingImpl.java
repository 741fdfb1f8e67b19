/*
 * Binds the drawer content and drives the nested header binding. The constructor maps nineteen
 * slots, with header_navigation_drawer included into slot 10, registers the header as contained,
 * creates seven click callbacks with ids 1 to 7 and calls invalidateAll. handleClick turns a
 * callback id into a SettingsAction event on the view model's mutableTier plus an analytics event.
 * executeBindings reacts to dirty bits 2, 4 and 8: it resets the notification switch, attaches
 * listeners, hands the model to the header and runs the header's bindings in the same pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;
import com.mirator.galnorio.R;

import app.analytics.AppEvent;
import androidx.databinding.ViewDataBinding;
import app.callback.BindingCallback;
import app.callback.ClickCallback;
import app.datastore.internal.DrawerViewModel;
import app.datastore.internal.SettingsAction;
import app.flow.observer.Event;

public final class NavigationDrawerBindingImpl extends NavigationDrawerBinding implements BindingCallback {
    public final ClickCallback contactUsListener;
    public final ClickCallback facebookListener;
    public final ClickCallback feedbackListener;
    public final ClickCallback instagramListener;
    public final ClickCallback ratingListener;
    public final ClickCallback subscriptionListener;
    public final ClickCallback termsListener;
    public long dirtyFlags;
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(19);
    public static final SparseIntArray viewIdMap;

    static {
        // The view in slot 1 includes header_navigation_drawer, and the binding for that include
        // goes into slot 10.
        includedLayouts.setIncludes(1, new String[]{"header_navigation_drawer"}, new int[]{10}, new int[]{R.layout.header_navigation_drawer});

        viewIdMap = new SparseIntArray();
        // Ids for slots 11 to 18; slot 12 becomes drawerContent.
        viewIdMap.put(R.id.label, 11);
        viewIdMap.put(R.id.removeAdsParent, 12);
        viewIdMap.put(R.id.megaphoneIcon, 13);
        viewIdMap.put(R.id.removeAdsLabel, 14);
        viewIdMap.put(R.id.inspiredLabel, 15);
        viewIdMap.put(R.id.getInspiredParent, 16);
        viewIdMap.put(R.id.termsSupportLabel, 17);
        viewIdMap.put(R.id.termsSupportParent, 18);
    }

    public NavigationDrawerBindingImpl(View view) {
        this(view, mapBindings(null, view, 19, includedLayouts, viewIdMap));
    }

    private NavigationDrawerBindingImpl(View view, Object[] objArr) {
        // Slot 0 is the ScrollView root, slot 1 is the header's include parent, and slots 2 to 9
        // are the switch and buttons.
        super(null, view, (SwitchCompat) objArr[2], (MaterialButton) objArr[8], (MaterialButton) objArr[4], (MaterialButton) objArr[7], (HeaderNavigationDrawerBinding) objArr[10], (MaterialButton) objArr[3], (MaterialButton) objArr[5], (MaterialButton) objArr[6], (ConstraintLayout) objArr[12], (ScrollView) objArr[0], (MaterialButton) objArr[9]);
        // All bits start set; invalidateAll at the end of the constructor replaces them with 8.
        this.dirtyFlags = -1;
        ConstraintLayout getInspiredParent = (ConstraintLayout) objArr[16];
        TextView inspiredLabel = (TextView) objArr[15];
        TextView label = (TextView) objArr[11];
        ImageView megaphoneIcon = (ImageView) objArr[13];
        TextView removeAdsLabel = (TextView) objArr[14];
        TextView termsSupportLabel = (TextView) objArr[17];
        ConstraintLayout termsSupportParent = (ConstraintLayout) objArr[18];
        this.notificationSwitch.setTag(null);
        this.instagramButton.setTag(null);
        this.facebookButton.setTag(null);
        this.subscriptionButton.setTag(null);
        HeaderNavigationDrawerBinding headerNavigationDrawerBinding = this.headerPart;
        if (headerNavigationDrawerBinding != null) {
            // Registers the header so its rebind requests and changes reach this binding.
            setContainedBinding(headerNavigationDrawerBinding);
        }
        this.ratingButton.setTag(null);
        this.feedbackButton.setTag(null);
        ((ConstraintLayout) objArr[1]).setTag(null);
        this.contactUsButton.setTag(null);
        this.drawerScroll.setTag(null);
        this.termsButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Callback ids match the handleClick cases: 1 Instagram, 2 Facebook, 3 subscription, 4
        // rating, 5 feedback, 6 contact us, 7 terms.
        this.contactUsListener = new ClickCallback(this, 6, 0);
        this.ratingListener = new ClickCallback(this, 4, 0);
        this.instagramListener = new ClickCallback(this, 1, 0);
        this.termsListener = new ClickCallback(this, 7, 0);
        this.feedbackListener = new ClickCallback(this, 5, 0);
        this.subscriptionListener = new ClickCallback(this, 3, 0);
        this.facebookListener = new ClickCallback(this, 2, 0);
        invalidateAll();
    }

    /**
     * Each case reads viewModel once into a local, so both calls go to the same model, and a click
     * is dropped when there is no model. For example, a Facebook tap arrives as id 2, posts
     * Event(FACEBOOK) to mutableTier and logs AppEvent("opened", 27).
     */
    @Override
    public final void handleClick(int i) {
        boolean z = false;
        switch (i) {
            case 1:
                DrawerViewModel drawerViewModel2 = this.viewModel;
                if (drawerViewModel2 != null) {
                    z = true;
                }
                if (z) {
                    drawerViewModel2.mutableTier.setValue(new Event(SettingsAction.INSTAGRAM));
                    drawerViewModel2.analytics.logEvent(new AppEvent("opened", 29));
                    return;
                }
                return;
            case 2:
                DrawerViewModel drawerViewModel3 = this.viewModel;
                if (drawerViewModel3 != null) {
                    z = true;
                }
                if (z) {
                    drawerViewModel3.mutableTier.setValue(new Event(SettingsAction.FACEBOOK));
                    drawerViewModel3.analytics.logEvent(new AppEvent("opened", 27));
                    return;
                }
                return;
            case 3:
                DrawerViewModel drawerViewModel4 = this.viewModel;
                if (drawerViewModel4 != null) {
                    z = true;
                }
                if (z) {
                    drawerViewModel4.mutableTier.setValue(new Event(SettingsAction.MANAGE_SUBSCRIPTION));
                    drawerViewModel4.analytics.logEvent(new AppEvent(0));
                    return;
                }
                return;
            case 4:
                DrawerViewModel drawerViewModel5 = this.viewModel;
                if (drawerViewModel5 != null) {
                    z = true;
                }
                if (z) {
                    drawerViewModel5.mutableTier.setValue(new Event(SettingsAction.RATING));
                    drawerViewModel5.analytics.logEvent(new AppEvent(1));
                    return;
                }
                return;
            case 5:
                DrawerViewModel drawerViewModel6 = this.viewModel;
                if (drawerViewModel6 != null) {
                    z = true;
                }
                if (z) {
                    drawerViewModel6.mutableTier.setValue(new Event(SettingsAction.FEEDBACK));
                    drawerViewModel6.analytics.logEvent(new AppEvent("opened", 28));
                    return;
                }
                return;
            case 6:
                DrawerViewModel drawerViewModel7 = this.viewModel;
                if (drawerViewModel7 != null) {
                    z = true;
                }
                if (z) {
                    drawerViewModel7.mutableTier.setValue(new Event(SettingsAction.CONTACTUS));
                    drawerViewModel7.analytics.logEvent(new AppEvent("opened", 26));
                    return;
                }
                return;
            case 7:
                DrawerViewModel drawerViewModel8 = this.viewModel;
                if (drawerViewModel8 != null) {
                    z = true;
                }
                if (z) {
                    drawerViewModel8.mutableTier.setValue(new Event(SettingsAction.TERMS_AND_CONDITIONS));
                    drawerViewModel8.analytics.logEvent(new AppEvent(4));
                    return;
                }
                return;
            // Unknown ids are ignored.
            default:
                return;
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        // Flags are snapshotted and cleared under the lock, so bits set during this pass wait for
        // the next one.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DrawerViewModel drawerViewModel2 = this.viewModel;
        long j2 = j & 12;
        // Mask 10 is bits 2 and 8. HomeBindingImpl sets bit 2 during its own full pass, and either
        // bit unchecks the notification switch if it is on.
        if ((j & 10) != 0) {
            if (this.notificationSwitch.isChecked()) {
                this.notificationSwitch.setChecked(false);
            }
            // This call has no effect on a non-null header; it throws NullPointerException when
            // headerPart is null.
            this.headerPart.getClass();
        }
        // Bit 8 is set by invalidateAll, so listeners are attached on full passes, and a model
        // change alone (bit 4) skips this step.
        if ((j & 8) != 0) {
            this.instagramButton.setOnClickListener(this.instagramListener);
            this.facebookButton.setOnClickListener(this.facebookListener);
            this.subscriptionButton.setOnClickListener(this.subscriptionListener);
            this.ratingButton.setOnClickListener(this.ratingListener);
            this.feedbackButton.setOnClickListener(this.feedbackListener);
            this.contactUsButton.setOnClickListener(this.contactUsListener);
            this.termsButton.setOnClickListener(this.termsListener);
        }
        // Mask 12 is bits 4 and 8. For example, setVariable alone leaves j = 4: 4 & 10 and 4 & 8
        // are 0 and 4 & 12 is 4, so only the header hand-off runs.
        if (j2 != 0) {
            // The cast is unchecked, so the header binding must be a
            // HeaderNavigationDrawerBindingImpl or this throws ClassCastException.
            HeaderNavigationDrawerBindingImpl headerNavigationDrawerBindingImpl = (HeaderNavigationDrawerBindingImpl) this.headerPart;
            // The header reads viewModel when clicked, so this assignment is what routes later
            // upgrade clicks to this model.
            headerNavigationDrawerBindingImpl.viewModel = drawerViewModel2;
            synchronized (headerNavigationDrawerBindingImpl) {

                headerNavigationDrawerBindingImpl.dirtyFlags |= 2;
            }
            headerNavigationDrawerBindingImpl.notifyPropertyChanged(21);
            headerNavigationDrawerBindingImpl.requestRebind();
        }
        // Runs the header's pending bindings now, within this pass.
        executeBindingsOn(this.headerPart);
    }

    /**
     * Pending work in the header counts as pending here too.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerPart.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Overwrites all bits with 8 and invalidates the header before scheduling a rebind.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
        }
        this.headerPart.invalidateAll();
        requestRebind();
    }

    /**
     * Local field 0 is the header binding. A change with field id 0 marks bit 1 and returns true;
     * anything else returns false.
     */
    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        HeaderNavigationDrawerBinding headerNavigationDrawerBinding = (HeaderNavigationDrawerBinding) obj;
        if (i2 == 0) {
            synchronized (this) {

                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the owner down so the header's observers follow the same lifecycle.
     */
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerPart.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Variable 21 is the view model, the id the containing binding notifies when it passes one on.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (variableId == 21) {
            this.viewModel = (DrawerViewModel) variable;
            synchronized (this) {
                // Bit 4 falls only in mask 12, so a new model reaches the header without resetting
                // the switch or reattaching listeners.
                this.dirtyFlags |= 4;
            }
            notifyPropertyChanged(21);
            super.requestRebind();
            return true;
        }
        return false;
    }

    /**
     * Public so the containing binding can ask this nested binding to rebind.
     */
    @Override
    public final void requestRebind() {
        super.requestRebind();
    }
}
