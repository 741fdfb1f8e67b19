/*
 * Binds one gallery media item to a single ImageView. setItem and setClickListener store their
 * value, set a bit in mDirtyFlags and ask for a rebind, and executeBindings later applies whatever
 * bits are set. The image is reloaded from the item's path when the item bit or the full-refresh
 * bit is set, while the click handler is attached only on a full refresh. A click travels through
 * mCallback2 into _internalCallbackOnClick, which reads the current listener and item at click
 * time. mDirtyFlags is shared between setters and binding and is only touched inside
 * synchronized(this).
 */
package ai.prinolix.editor.home.databinding;

import ai.prinolix.editor.home.BR;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemGalleryMediaBindingImpl extends ItemGalleryMediaBinding implements ai.prinolix.editor.home.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With both left null, mapBindings has no included layouts or extra id'd views to collect,
        // only the one bound view.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // OnClickListener
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    // Internal fields
    private long mDirtyFlags = -1L;

    public ItemGalleryMediaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings is asked for 1 slot, and slot 0 holds the ImageView that the private
        // constructor hands to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemGalleryMediaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[0]
            );
            this.ivImage.setTag(null);
        setRootTag(root);
        // Source id 1 comes back in _internalCallbackOnClick; there is only one callback, so the
        // id is never examined there.
        this.mCallback2 = new ai.prinolix.editor.home.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh bit, which passes both of executeBindings' masks,
                // 0x6 for the image and 0x4 for the click handler. Bits 0x1 and 0x2 belong to the
                // two variables.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * @return True if the binding has any pending updates.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the -1 the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            // A value of the wrong type throws ClassCastException here, and null passes the cast
            // and clears the listener. Any id other than these two stores nothing and returns
            // false.
            setClickListener((ai.prinolix.editor.home.ui.gallery.listeners.MediaItemSelectedListener) variable);
        }
        else if (BR.item == variableId) {
            setItem((ai.prinolix.editor.home.ui.gallery.model.Media) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable ai.prinolix.editor.home.ui.gallery.listeners.MediaItemSelectedListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x1 is outside both masks, so a new listener alone updates no view. Clicks pick
            // it up because they read mClickListener directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    public void setItem(@Nullable ai.prinolix.editor.home.ui.gallery.model.Media Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 lies inside mask 0x6, so the next pass reloads the image from the new item's
            // path.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never causes a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setter that runs during binding sets
            // bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemPath = null;
        ai.prinolix.editor.home.ui.gallery.listeners.MediaItemSelectedListener clickListener = mClickListener;
        ai.prinolix.editor.home.ui.gallery.model.Media item = mItem;

        if ((dirtyFlags & 0x6L) != 0) {

            // A null item leaves itemPath null, and loadImage is still called with that null.
            if (item != null) {
                // read item.path
                itemPath = item.getPath();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ai.prinolix.editor.home.ui.gallery.bindings.ImageBindingsKt.loadImage(this.ivImage, itemPath);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Done once per full refresh; later listener changes need no re-attach, because the
            // callback looks the listener up on each click.
            this.ivImage.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener
        ai.prinolix.editor.home.ui.gallery.listeners.MediaItemSelectedListener clickListener = mClickListener;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // item
        ai.prinolix.editor.home.ui.gallery.model.Media item = mItem;



        // With no listener, the click is dropped. With a listener, a null item is still passed
        // through.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {




            clickListener.onMediaSelected(item);
        }
    }
}
