/*
 * Abstract binding for a plan card with four final text views (badge, price, subtitle, title) set
 * by the constructor. It also has a mutable PackageCardState model that starts null and is
 * assigned later. PurchaseBinding holds two of these as leftPlan and rightPlan.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.galnorio.ui.PackageCardState;

public abstract class PlanFooterBinding extends ViewDataBinding {
    public final TextView badgeText;
    public final TextView priceText;
    public PackageCardState model;
    public final TextView subtitleText;
    public final TextView titleText;

    public PlanFooterBinding(Object bindingComponent, View root, TextView badgeText, TextView priceText, TextView subtitleText, TextView titleText) {
        super(bindingComponent, root, 0);
        this.badgeText = badgeText;
        this.priceText = priceText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
