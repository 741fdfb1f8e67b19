/*
 * Binds the layout to a GalleryViewModel and keeps the action button's text in step with the view
 * model's mappedGalleryState LiveData. The constructor maps thirteen slots, clears binding tags,
 * passes slot 4 to NativeAdViewBinder when present and calls invalidateAll. Each relevant pass
 * registers the LiveData as observed field 0, so a change sets bit 1 through onFieldChange and
 * schedules a pass that writes the current ImageRef's name into the button. The close button's
 * single click callback runs pendingAction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.mirator.galnorio.R;

import app.ads.layout.NativeAdViewBinder;
import androidx.databinding.ViewDataBinding;
import app.callback.BindingCallback;
import app.callback.ClickCallback;
import app.gallery.GalleryViewModel;
import app.imageutils.ImageUtils;
import model.ImageRef;

public final class PermissionLayoutBindingImpl extends PermissionLayoutBinding implements BindingCallback {
    public final ClickCallback clickListener;
    public long dirtyFlags;
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 5);
        viewIdMap.put(R.id.ic_select, 6);
        viewIdMap.put(R.id.rvImages, 7);
        viewIdMap.put(R.id.permissionLayout, 8);
        viewIdMap.put(R.id.btnGiveAccess, 9);
        viewIdMap.put(R.id.llNativeDrawer, 10);
        viewIdMap.put(R.id.nativeDrawerAdHolder, 11);
        viewIdMap.put(R.id.iv_native_drawer_close, 12);
    }

    public PermissionLayoutBindingImpl(View view) {
        // Thirteen slots with no included layouts; slots 5 to 12 come from the id map.
        this(view, mapBindings(null, view, 13, null, viewIdMap));
    }

    private PermissionLayoutBindingImpl(View view, Object[] bindings) {
        super(null, view, (AppCompatButton) bindings[1], (MaterialButton) bindings[9], (ImageView) bindings[6], (AppCompatImageView) bindings[2], (FrameLayout) bindings[3], (FrameLayout) bindings[11], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[8], (RecyclerView) bindings[7], (Toolbar) bindings[5]);
        this.dirtyFlags = -1;
        ShapeableImageView shapeableImageView = (ShapeableImageView) bindings[12];
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[10];
        this.actionButton.setTag(null);
        this.closeButton.setTag(null);
        View view2 = (View) bindings[4];
        // A null slot 4 is skipped; otherwise the view goes to NativeAdViewBinder.bind.
        if (view2 != null) {
            NativeAdViewBinder.bind(view2);
        }
        this.permissionFrame.setTag(null);
        this.permissionLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.clickListener = new ClickCallback(this, 1, 0);
        invalidateAll();
    }

    /**
     * The id is ignored because the close button is the only callback, and a null pendingAction
     * makes the click do nothing.
     */
    @Override
    public final void handleClick(int i) {
        Runnable runnable = this.pendingAction;
        boolean z = false;
        if (runnable != null) {
            z = true;
        }
        if (z) {
            runnable.run();
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        String str;
        ImageRef imageRef;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GalleryViewModel galleryViewModel = this.viewModel;
        // Mask 25 is bit 1 (LiveData changed), bit 8 (setVariable) and bit 16 (invalidateAll). For
        // example, the LiveData emitting gives j = 1: 1 & 25 is 1, so the text is refreshed, while
        // 1 & 16 is 0, so the listener is left alone.
        long j2 = 25 & j;
        str = null;
        if (j2 != 0) {
            LiveData mappedGalleryState = null;
            if (galleryViewModel != null) {
                mappedGalleryState = galleryViewModel.mappedGalleryState;
            }
            // Registering on each such pass moves observation to the current view model's
            // LiveData.
            updateLiveDataRegistration(0, mappedGalleryState);
            if (mappedGalleryState != null) {
                imageRef = (ImageRef) mappedGalleryState.getValue();
            } else {
                imageRef = null;
            }
            if (imageRef != null) {
                str = imageRef.name;
            }
        }
        if (j2 != 0) {
            // A missing view model, LiveData or value leaves str null, and null is still passed
            // on.
            ImageUtils.setTextIfChanged(this.actionButton, str);
        }
        // Bit 16 comes from invalidateAll, so the close listener is attached on full passes.
        if ((j & 16) != 0) {
            this.closeButton.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 is inside mask 25, so the first pass also registers the LiveData and sets the
            // text.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        LiveData mappedGalleryState = (LiveData) obj;
        // Field id 0 is a change of the whole LiveData value, and other ids are ignored. Returning
        // true tells the base class that this binding is now dirty.
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Variable 21 is the view model; bit 8 is its bit in mask 25, so the title is read again.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (variableId == 21) {
            this.viewModel = (GalleryViewModel) variable;
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            notifyPropertyChanged(21);
            super.requestRebind();
            return true;
        }
        return false;
    }
}
