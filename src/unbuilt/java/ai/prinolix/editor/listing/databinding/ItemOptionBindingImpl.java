/*
 * Binds one FeatureItem to a row of an icon and a title inside a clickable constraint layout, and
 * forwards row clicks to a FeatureSelectionListener. Each setter records a dirty bit under the
 * object lock and requests a rebind. executeBindings then takes and clears those bits and
 * refreshes the views they cover. Clicks come back through the OnClickListener adapter built in
 * the constructor.
 */
package ai.prinolix.editor.listing.databinding;

import ai.prinolix.editor.listing.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemOptionBindingImpl extends ItemOptionBinding implements ai.prinolix.editor.listing.generated.callback.OnClickListener.Listener {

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
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Built with source id 1, which _internalCallbackOnClick ignores because the row is the only
     * clickable view.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    // (long) -1 is not a valid flag id.
    private long mDirtyFlags = -1L;

    public ItemOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps three views: the root layout at index 0, the icon at 1 and the title at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.ivIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ai.prinolix.editor.listing.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit 0x4, so the first executeBindings fills every view and attaches
        // the click adapter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable ai.prinolix.editor.listing.model.FeatureItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item; setting it under the lock keeps it from being lost to the
            // clear in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setSelectionListener(@Nullable ai.prinolix.editor.listing.Adapter.FeatureSelectionListener SelectionListener) {
        this.mSelectionListener = SelectionListener;
        synchronized(this) {
            // Bit 0x2 is in neither the 0x5 nor the 0x4 mask, so only the field changes; the click
            // handler reads it live.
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
            // Reading and zeroing together keeps a change made during binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ai.prinolix.editor.listing.model.FeatureItem item = mItem;
        ai.prinolix.editor.listing.Adapter.FeatureSelectionListener selectionListener = mSelectionListener;
        boolean itemIsSelected = false;
        ai.prinolix.editor.listing.model.FeatureEffect itemEffectElement = null;
        java.lang.String itemEffectElementName = null;

        // 0x5 covers an item change (0x1) or a full rebind (0x4). For example, flags 0x3 pass
        // because 0x3 & 0x5 is 1.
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

            // The image adapter receives the whole item, possibly null, while selection state goes
            // to both the icon and the title.
            ai.prinolix.editor.listing.bindings.SetOptionItemImageKt.setOptionItemImage(this.ivIcon, item);
            ai.prinolix.editor.listing.bindings.ConfigSelectionKt.configSelection(this.ivIcon, itemIsSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemEffectElementName);
            ai.prinolix.editor.listing.bindings.ConfigSelectionKt.configSelection(this.tvTitle, itemIsSelected);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only when bit 0x4 is set, since the adapter object never changes after
            // construction.
            this.mboundView0.setOnClickListener(mCallback2);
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




        selectionListenerJavaLangObjectNull = (selectionListener) != (null);
        if (selectionListenerJavaLangObjectNull) {



            // Skipped when no listener is set; a null item is still forwarded.
            selectionListener.onSelected(item);
        }
    }
}
