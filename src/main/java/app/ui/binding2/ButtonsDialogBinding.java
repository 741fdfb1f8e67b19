/*
 * Abstract binding for the trial-info screen, holding an icon, two AppCompat buttons, a divider
 * and a title. It also has two mutable slots, a TrialInfoViewModel and a no-argument Kotlin
 * Function0 callback, which the constructor leaves null and callers assign after inflate()
 * returns.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.mirator.galnorio.R;

import kotlin.jvm.functions.Function0;

import trial.TrialInfoViewModel;

public abstract class ButtonsDialogBinding extends ViewDataBinding {
    public final View divider;
    public final ImageView icon;
    /**
     * Not final and not set here, so a click path that calls it before assignment sees null.
     */
    public Function0 onClick;
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    public final TextView title;
    public TrialInfoViewModel viewModel;
    public static final int layoutId = 0;

    public ButtonsDialogBinding(Object bindingComponent, View root, ImageView icon, AppCompatButton primaryButton, AppCompatButton secondaryButton, View divider, TextView title) {
        // Unlike most bindings in this package it reserves one observable local field for the base
        // class to track.
        super(bindingComponent, root, 1);
        this.icon = icon;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.divider = divider;
        this.title = title;
    }

    /** Inflates fragment_trial_info, the trial screen. */
    public static ButtonsDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_trial_info, root, attachToRoot, null);
    }
}
