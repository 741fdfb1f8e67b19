/*
 * Base binding for the drawer content: it keeps the notification switch, seven buttons (Instagram,
 * Facebook, subscription, rating, feedback, contact us, terms), the content layout and scroll
 * view, the nested header binding, and a DrawerViewModel slot. Views are final and set once in the
 * constructor. ViewDataBinding is told of one observed field, which NavigationDrawerBindingImpl
 * uses for the header binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.ViewDataBinding;
import app.datastore.internal.DrawerViewModel;

public abstract class NavigationDrawerBinding extends ViewDataBinding {

    public final MaterialButton instagramButton;
    public final MaterialButton facebookButton;
    public final MaterialButton subscriptionButton;
    // variables
    public DrawerViewModel viewModel;
    /**
     * Nested binding for the included header. The concrete binding passes its view model down and
     * runs the header's bindings after its own.
     */
    public final HeaderNavigationDrawerBinding headerPart;
    public final MaterialButton ratingButton;
    public final MaterialButton feedbackButton;
    public final MaterialButton contactUsButton;
    public final ConstraintLayout drawerContent;
    public final ScrollView drawerScroll;
    public final SwitchCompat notificationSwitch;
    public final MaterialButton termsButton;

    public NavigationDrawerBinding(
            Object ck, View view, SwitchCompat notificationSwitch, MaterialButton instagramButton,
            MaterialButton facebookButton, MaterialButton subscriptionButton,
            HeaderNavigationDrawerBinding headerPart, MaterialButton ratingButton,
            MaterialButton feedbackButton, MaterialButton contactUsButton,
            ConstraintLayout drawerContent, ScrollView drawerScroll, MaterialButton termsButton
    ) {
        super(ck, view, 1);
        this.notificationSwitch = notificationSwitch;
        this.instagramButton = instagramButton;
        this.facebookButton = facebookButton;
        this.subscriptionButton = subscriptionButton;
        this.headerPart = headerPart;
        this.ratingButton = ratingButton;
        this.feedbackButton = feedbackButton;
        this.contactUsButton = contactUsButton;
        this.drawerContent = drawerContent;
        this.drawerScroll = drawerScroll;
        this.termsButton = termsButton;
    }
}
