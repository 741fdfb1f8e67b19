package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;

import app.binding.CacheKey;
import app.datastore.internal.DrawerViewModel;

/**
 * Drawer header binding with an upgrade button and profile image. It passes 0 to super, and its
 * onFieldChange never accepts a change.
 */
public abstract class HeaderNavigationDrawerBinding extends CacheKey {

    // variables
    public DrawerViewModel viewModel;
    public final MaterialButton upgradeButton;
    public final AppCompatImageView profileImage;

    public HeaderNavigationDrawerBinding(
            Object ck, View view, MaterialButton upgradeButton, AppCompatImageView profileImage
    ) {
        super(view, 0, ck);
        this.upgradeButton = upgradeButton;
        this.profileImage = profileImage;
    }

}
