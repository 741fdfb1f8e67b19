/*
 * Abstract binding for the plans screen. The constructor fixes an icon, a container, a footer
 * text, a ViewPager2 and three nested plan bindings (two PlanFooterBinding, one PlanItemBinding).
 * The PremiumViewModel and the retry and close callbacks are public mutable fields that stay null
 * until a caller assigns them. inflate() builds the binding from purchase_fragment through
 * ViewDataBinding.inflateInternal.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mirator.galnorio.R;

import app.premium.PremiumViewModel;

import kotlin.jvm.functions.Function0;

public abstract class PurchaseBinding extends ViewDataBinding {
    public PremiumViewModel viewModel;
    /**
     * No-argument callback; it is not set by the constructor, so it is null until assigned.
     */
    public Function0 onRetry;
    public final ImageView icon;
    public final LinearLayout container;
    /**
     * Nested bindings for the plan cards; each exposes its own text views and PackageCardState
     * model.
     */
    public final PlanFooterBinding leftPlan;
    public final PlanFooterBinding rightPlan;
    public final PlanItemBinding bottomPlan;
    public final TextView footerText;
    public final ViewPager2 pager;
    public static final int layoutId = 0;

    public PurchaseBinding(Object bindingComponent, View root, ImageView icon, LinearLayout container, PlanFooterBinding leftPlan, PlanFooterBinding rightPlan, PlanItemBinding bottomPlan, TextView footerText, ViewPager2 pager) {
        // Reserves four observable local fields for the base class to watch, the most of any
        // binding in this package.
        super(bindingComponent, root, 4);
        this.icon = icon;
        this.container = container;
        this.leftPlan = leftPlan;
        this.rightPlan = rightPlan;
        this.bottomPlan = bottomPlan;
        this.footerText = footerText;
        this.pager = pager;
    }

    /** Run by the close button; set by the fragment. */
    public Function0 onCloseClick;

    /**
     * Header views of the other purchase layout (plan name, subtitle, subscribe button); this
     * layout has none, so they stay null.
     */
    public TextView planName;
    public TextView subTitle;
    public TextView startSubButton;

    /** Inflates purchase_fragment, the plans screen. */
    public static PurchaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.purchase_fragment, root, attachToRoot, null);
    }
}
