/*
 * Base binding for a layout holding an action button, a give-access button, a close button, a
 * select icon, two frames, two ConstraintLayouts, an image RecyclerView and a toolbar, plus a
 * GalleryViewModel slot. ViewDataBinding is told of one observed field, which
 * PermissionLayoutBindingImpl uses for the view model's LiveData. A close click runs
 * pendingAction, and getNextButton finds a further button by id.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;
import app.gallery.GalleryViewModel;

public abstract class PermissionLayoutBinding extends ViewDataBinding {

    // views
    public final androidx.appcompat.widget.AppCompatButton actionButton;
    public final com.google.android.material.button.MaterialButton giveAccessButton;
    public final android.widget.FrameLayout nativeDrawerHolder;
    public final android.widget.ImageView selectIcon;
    public final androidx.recyclerview.widget.RecyclerView imagesList;
    // variables
    public GalleryViewModel viewModel;
    public final Toolbar toolbar;
    public final ConstraintLayout nativeDrawerLayout;
    public final androidx.appcompat.widget.AppCompatImageView closeButton;

    public final android.widget.FrameLayout permissionFrame;
    public final ConstraintLayout permissionLayout;

    public PermissionLayoutBinding(
            Object ck, View view, androidx.appcompat.widget.AppCompatButton actionButton,
            com.google.android.material.button.MaterialButton giveAccessButton,
            android.widget.ImageView selectIcon, androidx.appcompat.widget.AppCompatImageView closeButton,
            FrameLayout permissionFrame, android.widget.FrameLayout nativeDrawerHolder,
            ConstraintLayout permissionLayout, ConstraintLayout nativeDrawerLayout,
            androidx.recyclerview.widget.RecyclerView imagesList, Toolbar toolbar
    ) {
        super(ck, view, 1);
        this.actionButton = actionButton;
        this.giveAccessButton = giveAccessButton;
        this.selectIcon = selectIcon;
        this.closeButton = closeButton;
        this.permissionFrame = permissionFrame;
        this.nativeDrawerHolder = nativeDrawerHolder;
        this.permissionLayout = permissionLayout;
        this.nativeDrawerLayout = nativeDrawerLayout;
        this.imagesList = imagesList;
        this.toolbar = toolbar;
    }

    public static final int DEFAULT_FLAGS = 0;
    /**
     * Run by PermissionLayoutBindingImpl when the close button is clicked; if left null, that
     * click does nothing.
     */
    public Runnable pendingAction;

    /**
     * The toolbar's next button: enabled once an image is picked, it opens the picked image.
     */
    public com.google.android.material.button.MaterialButton getNextButton() {
        // Searches the root's view tree on each call instead of caching the result, and returns
        // null when no view has that id.
        return getRoot().findViewById(com.mirator.galnorio.R.id.nextButton);
    }
}
