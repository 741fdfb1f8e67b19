/*
 * Loads a Media item's path into an ImageView and reports taps on that image to a
 * MediaItemSelectedListener. Setters mark a dirty bit and request a rebind. executeBindings clears
 * the bits under the lock and reloads the image only when the item changed or everything was
 * invalidated. The listener is read at the moment of the tap, so replacing it needs no view
 * update.
 */
package ai.prinolix.editor.home.databinding;

import ai.prinolix.editor.home.BR;
import ai.prinolix.editor.home.ui.gallery.listeners.MediaItemSelectedListener;
import ai.prinolix.editor.home.ui.gallery.model.Media;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemGalleryExtendedMediaBindingImpl extends ItemGalleryExtendedMediaBinding implements ai.prinolix.editor.home.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public ItemGalleryExtendedMediaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The image is the layout's root, so mapBindings needs a single slot and the ImageView
        // sits at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemGalleryExtendedMediaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[0]
        );
        this.ivImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new ai.prinolix.editor.home.generated.callback.OnClickListener(this, 1);
        // Starts the first full pass, which loads the image and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 marks a full rebind and is the only bit that attaches the click listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setClickListener((MediaItemSelectedListener) variable);
        } else if (BR.item == variableId) {
            setItem((Media) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(@Nullable MediaItemSelectedListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            // Bit 0x1 lies outside both masks in executeBindings; it only records that the
            // listener changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    public void setItem(@Nullable Media Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ai.prinolix.editor.home.ui.gallery.listeners.MediaItemSelectedListener clickListener = mClickListener;
        ai.prinolix.editor.home.ui.gallery.model.Media item = mItem;
        java.lang.String itemPath = null;

        // 0x6 is item (0x2) plus full rebind (0x4). With only a new listener, dirtyFlags is 0x1,
        // and 0x1 & 0x6 is zero, so the image is not reloaded.
        if ((dirtyFlags & 0x6L) != 0) {


            if (item != null) {
                // read item.path
                itemPath = item.getPath();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null item gives a null path, which loadImage receives as is.
            ai.prinolix.editor.home.ui.gallery.bindings.ImageBindingsKt.loadImage(this.ivImage, itemPath);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.ivImage.setOnClickListener(mCallback7);
        }
    }
    /**
     * Source id 1 is the only id this binding creates, so sourceId is not checked.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener
        ai.prinolix.editor.home.ui.gallery.listeners.MediaItemSelectedListener clickListener = mClickListener;
        // item
        ai.prinolix.editor.home.ui.gallery.model.Media item = mItem;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;


        clickListenerJavaLangObjectNull = (clickListener) != (null);
        // A tap with no listener does nothing; with a listener, the item is passed on even when it
        // is null.
        if (clickListenerJavaLangObjectNull) {


            clickListener.onMediaSelected(item);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
