/*
 * Binds one FeatureItem to a clickable frame holding a title, and forwards clicks to a
 * FeatureSelectionListener. Setters store a variable, set its dirty bit under the object lock and
 * request a rebind. executeBindings later takes and clears those bits and updates only the views
 * they cover. Clicks reach _internalCallbackOnClick through the OnClickListener adapter built in
 * the constructor, which reads the current item and listener at click time.
 */
package ai.prinolix.editor.listing.databinding;

import ai.prinolix.editor.listing.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemNoneBindingImpl extends ItemNoneBinding implements ai.prinolix.editor.listing.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Built once with source id 1 and attached to the root frame only on a full rebind; its click
     * calls back into this object.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    // (long) -1 is not a valid flag id.
    private long mDirtyFlags = -1L;

    public ItemNoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the layout's two views into the array the private constructor unpacks: the root
        // frame at index 0 and the title at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemNoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares no observable local fields, which is why onFieldChange simply returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ai.prinolix.editor.listing.generated.callback.OnClickListener(this, 1);
        // Forces the first bind by replacing the initial all-ones flags with the full-rebind bit
        // 0x4 and scheduling executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means everything, so it is assigned rather than OR-ed; a full rebind
                // already covers any pending item (0x1) or listener (0x2) change.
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
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((ai.prinolix.editor.listing.model.FeatureItem) variable);
        }
        else if (BR.selectionListener == variableId) {
            setSelectionListener((ai.prinolix.editor.listing.Adapter.FeatureSelectionListener) variable);
        }
        else {
            // Unknown ids leave both fields untouched and return false, so the caller can tell
            // this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable ai.prinolix.editor.listing.model.FeatureItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setSelectionListener(@Nullable ai.prinolix.editor.listing.Adapter.FeatureSelectionListener SelectionListener) {
        this.mSelectionListener = SelectionListener;
        synchronized(this) {
            // Bit 0x2 lies outside both masks in executeBindings, so a new listener updates no
            // view; clicks still see it because the callback reads the field directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selectionListener);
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
            // Reading and clearing in one locked step keeps bits set after this point for the next
            // pass instead of wiping them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ai.prinolix.editor.listing.model.FeatureItem item = mItem;
        ai.prinolix.editor.listing.Adapter.FeatureSelectionListener selectionListener = mSelectionListener;
        boolean itemIsSelected = false;
        ai.prinolix.editor.listing.model.FeatureEffect itemEffectElement = null;
        java.lang.String itemEffectElementName = null;

        // Mask 0x5 is item (0x1) plus full rebind (0x4). For example, flags 0x1 after setItem pass
        // this test, while 0x2 alone does not.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.isSelected
                    itemIsSelected = item.isSelected();
                    // read item.effectElement
                    itemEffectElement = item.getEffectElement();
                }


                if (itemEffectElement != null) {
                    // read item.effectElement.name
                    itemEffectElementName = itemEffectElement.getName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            ai.prinolix.editor.listing.bindings.ConfigSelectionKt.configSelection(this.mboundView0, itemIsSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemEffectElementName);
        }
        // The adapter never changes, so it is attached only on a full rebind. With flags 0x1, the
        // test 0x1 & 0x4 gives 0 and this step is skipped.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        ai.prinolix.editor.listing.model.FeatureItem item = mItem;
        // selectionListener
        ai.prinolix.editor.listing.Adapter.FeatureSelectionListener selectionListener = mSelectionListener;
        // selectionListener != null
        boolean selectionListenerJavaLangObjectNull = false;




        // Without a listener the click is dropped; the item is forwarded even when null.
        selectionListenerJavaLangObjectNull = (selectionListener) != (null);
        if (selectionListenerJavaLangObjectNull) {



            selectionListener.onSelected(item);
        }
    }
}
