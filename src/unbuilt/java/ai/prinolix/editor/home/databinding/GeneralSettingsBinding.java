/*
 * Abstract binding for the general_settings layout. It exposes every bound view as a public final
 * field and holds two bindable variables, a purchase package model and a settings view model,
 * whose setters a subclass must supply. Static inflate and bind factories resolve the concrete
 * binding through ViewDataBinding using the general_settings layout id, so callers never construct
 * it directly. The getters return whatever was last stored and do no checks, so they yield null
 * until a setter runs.
 */
package ai.prinolix.editor.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class GeneralSettingsBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.SwitchCompat adsSwitch;

    @NonNull
    public final com.google.android.material.button.MaterialButton contactUs;

    @NonNull
    public final com.google.android.material.button.MaterialButton facebook;

    @NonNull
    public final com.google.android.material.button.MaterialButton feedback;

    /**
     * This container is exposed here but not given a tag or a listener by the implementation.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout getInspiredParent;

    /**
     * The binding of the included header layout. It is a nested binding rather than a plain view,
     * so it carries its own variables and bindings.
     */
    @NonNull
    public final ai.prinolix.editor.home.databinding.HeaderNavigationDrawerBinding headerLayout;

    @NonNull
    public final android.widget.TextView inspiredLabel;

    @NonNull
    public final com.google.android.material.button.MaterialButton instagram;

    @NonNull
    public final android.widget.TextView label;

    @NonNull
    public final android.widget.ImageView megaphoneIcon;

    @NonNull
    public final com.google.android.material.button.MaterialButton rateUs;

    @NonNull
    public final android.widget.TextView removeAdsLabel;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout removeAdsParent;

    /**
     * The layout's root view, mapped to slot 0 by the implementation.
     */
    @NonNull
    public final android.widget.ScrollView settingScrollLayout;

    @NonNull
    public final com.google.android.material.button.MaterialButton termsConditions;

    @NonNull
    public final android.widget.TextView termsSupportLabel;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout termsSupportParent;

    /**
     * Protected so the subclass setter can write it directly. It is read by getPackageModel and
     * during the subclass's binding pass.
     */
    @Bindable
    protected ai.prinolix.editor.home.model.PurchasePackageModel mPackageModel;

    /**
     * Reached by the subclass's click dispatch, which reads it on each click. It may be null, in
     * which case the clicks do nothing.
     */
    @Bindable
    protected ai.prinolix.editor.home.ui.container.SettingViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass tracks. The
     * views arrive already resolved, in the order of the parameters.
     */
    protected GeneralSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.SwitchCompat adsSwitch,
        com.google.android.material.button.MaterialButton contactUs,
        com.google.android.material.button.MaterialButton facebook,
        com.google.android.material.button.MaterialButton feedback,
        androidx.constraintlayout.widget.ConstraintLayout getInspiredParent,
        ai.prinolix.editor.home.databinding.HeaderNavigationDrawerBinding headerLayout,
        android.widget.TextView inspiredLabel,
        com.google.android.material.button.MaterialButton instagram,
        android.widget.TextView label,
        android.widget.ImageView megaphoneIcon,
        com.google.android.material.button.MaterialButton rateUs,
        android.widget.TextView removeAdsLabel,
        androidx.constraintlayout.widget.ConstraintLayout removeAdsParent,
        android.widget.ScrollView settingScrollLayout,
        com.google.android.material.button.MaterialButton termsConditions,
        android.widget.TextView termsSupportLabel,
        androidx.constraintlayout.widget.ConstraintLayout termsSupportParent
    ) {
        // The base class must be initialised first, before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.adsSwitch = adsSwitch;
        this.contactUs = contactUs;
        this.facebook = facebook;
        this.feedback = feedback;
        this.getInspiredParent = getInspiredParent;
        this.headerLayout = headerLayout;
        this.inspiredLabel = inspiredLabel;
        this.instagram = instagram;
        this.label = label;
        this.megaphoneIcon = megaphoneIcon;
        this.rateUs = rateUs;
        this.removeAdsLabel = removeAdsLabel;
        this.removeAdsParent = removeAdsParent;
        this.settingScrollLayout = settingScrollLayout;
        this.termsConditions = termsConditions;
        this.termsSupportLabel = termsSupportLabel;
        this.termsSupportParent = termsSupportParent;
    }
    /**
     * Abstract so the concrete binding can both store the value and mark it dirty for the next
     * binding pass.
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

    /**
     * Convenience overload that uses the default binding component and no parent view.
     */
    @NonNull
    public static GeneralSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GeneralSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GeneralSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Delegates to ViewDataBinding with the general_settings layout id, which picks the
        // matching concrete binding class.
        return ViewDataBinding.<GeneralSettingsBinding>inflateInternal(inflater, ai.prinolix.editor.home.R.layout.general_settings, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static GeneralSettingsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false for attachToRoot, then casts the result, since this path
        // asks for a plain ViewDataBinding.
        return (GeneralSettingsBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, ai.prinolix.editor.home.R.layout.general_settings, null, false, component);
    }
    @NonNull
    public static GeneralSettingsBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GeneralSettingsBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Looks up the binding for this view using the general_settings layout id and casts the
        // result.
        return (GeneralSettingsBinding)bind(component, view, ai.prinolix.editor.home.R.layout.general_settings);
    }
}
