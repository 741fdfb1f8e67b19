/*
 * Wraps an inflated gallery header for data binding. The constructor maps its two views, clears
 * their tags, tags the root with this binding and requests a first rebind. Nothing is bound, so
 * executeBindings only clears the dirty flag.
 */
package homebinding;

import android.view.View;
import android.widget.TextView;

import com.mirator.galnorio.R;

import app.databinding.GalleryHeaderBinding;

/**
 * Binding of item_gallery_header: slot 0 is the root, slot 1 the title. It has no variables; the
 * adapter sets the text.
 */
public final class ItemGalleryHeaderBindingImpl extends GalleryHeaderBinding {
    /**
     * Pending-rebind flag: -1 after construction, 1 after invalidateAll, 0 once the bindings run.
     */
    public long dirtyFlags;

    public ItemGalleryHeaderBindingImpl(View view) {
        this(view, mapBindings(null, view, 2, null, null));
    }

    private ItemGalleryHeaderBindingImpl(View view, Object[] bindings) {
        super(null, view, (TextView) bindings[1]);
        this.dirtyFlags = -1;
        ((View) bindings[0]).setTag(null);
        this.title.setTag(null);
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
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every id is rejected with false, since there is no variable to set.
        return false;
    }
}
