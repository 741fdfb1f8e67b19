/*
 * Base binding for the drawer header: it keeps the upgrade button and profile image views, fixed
 * at construction, and a DrawerViewModel slot that the concrete binding reads on each upgrade
 * click; ViewDataBinding is told that no fields are observed.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.ViewDataBinding;
import app.datastore.internal.DrawerViewModel;

public abstract class HeaderNavigationDrawerBinding extends ViewDataBinding {

    // variables
    public DrawerViewModel viewModel;
    public final MaterialButton upgradeButton;
    public final AppCompatImageView profileImage;

    public HeaderNavigationDrawerBinding(
            Object ck, View view, MaterialButton upgradeButton, AppCompatImageView profileImage
    ) {
        super(ck, view, 0);
        this.upgradeButton = upgradeButton;
        this.profileImage = profileImage;
    }

}
