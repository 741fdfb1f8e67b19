/*
 * Wraps an inflated gallery item's views for data binding. The constructor gathers its five views,
 * clears their tags, tags the root with this binding and marks it dirty. Since no variable or
 * field is bound, a rebind only resets the dirty flag, and the adapter fills the views directly.
 */
package homebinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mirator.galnorio.R;

import app.databinding.ThumbnailBinding;

/**
 * Binding of item_gallery_demo_media: slot 0 is the root frame, slots 1 to 3 the image, the
 * selection mark and the download mark, slot 4 the progress frame. It has no variables; the
 * gallery adapter fills the views.
 */
public final class ItemGalleryDemoMediaBindingImpl extends ThumbnailBinding {
    /**
     * Nonzero while a rebind is pending: the constructor sets -1, invalidateAll sets 1, and
     * executeBindings clears it to 0.
     */
    public long dirtyFlags;

    public ItemGalleryDemoMediaBindingImpl(View view) {
        this(view, mapBindings(null, view, 5, null, null));
    }

    private ItemGalleryDemoMediaBindingImpl(View view, Object[] bindings) {
        super(null, view, (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (FrameLayout) bindings[4]);
        this.dirtyFlags = -1;
        ((View) bindings[0]).setTag(null);
        this.thumbnailOne.setTag(null);
        this.thumbnailTwo.setTag(null);
        this.thumbnailThree.setTag(null);
        this.thumbnailFrame.setTag(null);
        // Lets the binding be looked up again later from its root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change ever asks for a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
