/*
 * Abstract binding for the navigation drawer header layout. It exposes the trial button, the logo
 * and the plan image as fields, and stores a package model and a view model whose setters a
 * subclass implements. Static inflate and bind factories resolve the concrete class through
 * ViewDataBinding with the header_navigation_drawer layout id. The general settings binding feeds
 * both variables into this binding during its own binding pass.
 */
package ai.prinolix.editor.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderNavigationDrawerBinding extends ViewDataBinding {

    /**
     * Exposed for callers. Whether anything binds a listener to it depends on the subclass.
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton getTrialButton;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView photoStudioLogo;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView planLabel;

    /**
     * Set from the enclosing general settings binding whenever its package bits are dirty.
     */
    @Bindable
    protected ai.prinolix.editor.home.model.PurchasePackageModel mPackageModel;

    /**
     * Can stay null until the enclosing binding pushes a view model in.
     */
    @Bindable
    protected ai.prinolix.editor.home.ui.container.SettingViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass tracks. The
     * three views arrive already resolved.
     */
    protected HeaderNavigationDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.button.MaterialButton getTrialButton,
        androidx.appcompat.widget.AppCompatImageView photoStudioLogo,
        androidx.appcompat.widget.AppCompatImageView planLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.getTrialButton = getTrialButton;
        this.photoStudioLogo = photoStudioLogo;
        this.planLabel = planLabel;
    }
    /**
     * Abstract so the concrete binding can store the value and flag it for the next binding pass.
     */
    public abstract void setPackageModel(@Nullable ai.prinolix.editor.home.model.PurchasePackageModel packageModel);
    @Nullable
    public ai.prinolix.editor.home.model.PurchasePackageModel getPackageModel() {
        return mPackageModel;
    }

    public abstract void setViewModel(@Nullable ai.prinolix.editor.home.ui.container.SettingViewModel viewModel);
    @Nullable
    public ai.prinolix.editor.home.ui.container.SettingViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static HeaderNavigationDrawerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the default binding component with no parent view.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderNavigationDrawerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HeaderNavigationDrawerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id selects the matching concrete header binding. root may be null when
        // attachToRoot is false.
        return ViewDataBinding.<HeaderNavigationDrawerBinding>inflateInternal(inflater, ai.prinolix.editor.home.R.layout.header_navigation_drawer, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static HeaderNavigationDrawerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (HeaderNavigationDrawerBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, ai.prinolix.editor.home.R.layout.header_navigation_drawer, null, false, component);
    }
    @NonNull
    public static HeaderNavigationDrawerBinding bind(@NonNull android.view.View view) {
        // Binds a view already inflated from header_navigation_drawer, using the default
        // component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HeaderNavigationDrawerBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Finds the binding for this view using the header layout id, then casts it.
        return (HeaderNavigationDrawerBinding)bind(component, view, ai.prinolix.editor.home.R.layout.header_navigation_drawer);
    }
}
