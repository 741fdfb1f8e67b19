/*
 * Connects a share-option item and its listener to the row's image view. Each setter records a
 * dirty bit and requests a rebind. executeBindings then takes and clears those bits under the
 * lock, loads the item's icon when the item changed, and attaches the click callback only on a
 * full refresh. A click arrives in _internalCallbackOnClick, which passes the item's option type
 * to the listener when both are set. The dirty bits are the state shared between setter callers
 * and the rebind, and each access to them is synchronized on the binding.
 */
package ai.prinolix.editor.share.databinding;

import ai.prinolix.editor.share.BR;
import ai.prinolix.editor.share.binding.LoadImageResourceKt;
import ai.prinolix.editor.share.generated.callback.OnClickListener;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

public class ItemShareOptionBindingImpl extends ItemShareOptionBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 means the item changed, 0x2 the listener changed, 0x4 a full refresh from
     * invalidateAll. The field starts as all ones, so the first rebind treats every value as
     * changed.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.view.View.OnClickListener mCallback4;

    public ItemShareOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has a single bound view, so mapBindings is asked for one slot, and slot 0
        // becomes the image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemShareOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[0]
            );
        this.imageView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 1);
        // Setting the full-refresh bit makes the first rebind both load the icon and attach the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending item bit, but 0x4 lies in both masks tested
                // in executeBindings (0x5 and 0x4), so everything is reapplied anyway.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the item and listener ids; any other id changes nothing and
        // returns false.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((ai.prinolix.editor.share.listing.ShareOptionItem) variable);
        }
        else if (BR.listener == variableId) {
            setListener((ai.prinolix.editor.share.listing.ShareOptionSelectionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ai.prinolix.editor.share.listing.ShareOptionItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // Only requests a rebind, so several setter calls in a row can be applied together by one
        // later executeBindings.
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable ai.prinolix.editor.share.listing.ShareOptionSelectionListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // The 0x2 bit is in neither mask checked by executeBindings, because the listener is
            // read when the click happens, not bound into the view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item
        ai.prinolix.editor.share.listing.ShareOptionItem Item = mItem;
        // item.icon
        int ItemIcon = 0;

        // Mask 0x5 means the item changed or a full refresh. A null item leaves ItemIcon at 0, and
        // that 0 is still passed to loadImageResource.
        if ((dirtyFlags & 0x5L) != 0) {

                if (Item != null) {
                    // read item.icon
                    ItemIcon = Item.getIcon();
                }

                LoadImageResourceKt.loadImageResource(this.imageView, ItemIcon);
        }
        // The callback object never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            this.imageView.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        ai.prinolix.editor.share.listing.ShareOptionItem item = mItem;
        // listener
        ai.prinolix.editor.share.listing.ShareOptionSelectionListener listener = mListener;
        // item != null
        boolean listenerOnItemOptionTypeInteger0InItemNotNull2 = false;
        // listener != null
        boolean listenerJavaLangObjectNull1 = false;
        // listener != null
        listenerJavaLangObjectNull1 = (listener) != (null);
        // Both fields are read into locals first. If either the listener or the item is null the
        // click does nothing; for example, with a listener set but no item, onSelected is not
        // called.
        if (listenerJavaLangObjectNull1) {


            // item != null
            listenerOnItemOptionTypeInteger0InItemNotNull2 = (item) != (null);
            if (listenerOnItemOptionTypeInteger0InItemNotNull2) {



                // read item.optionType
                listener.onSelected(item.getOptionType());
            }
        }
    }
}
