/*
 * Concrete binding for item_label that writes the name and background of the item's effect element
 * onto the layout's single TextView. setItem marks bit 0x1, and invalidateAll marks 0x2.
 * executeBindings swaps the flags out under the object lock and, when either bit is set,
 * recomputes both values from the current item. There is no listener and no click handling.
 */
package ai.prinolix.editor.listing.databinding;

import ai.prinolix.editor.listing.BR;
import ai.prinolix.editor.listing.bindings.SetBgDrawableKt;
import ai.prinolix.editor.listing.model.FeatureEffect;
import ai.prinolix.editor.listing.model.FeatureItem;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemLabelBindingImpl extends ItemLabelBinding  {

    /**
     * No included layouts and no views found by id alone, so mapBindings returns just the root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final TextView mboundView0;

    public ItemLabelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A one-slot array: the root TextView is both the layout and its only bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (TextView) bindings[0];
        // Clears the binding marker tag that was left on the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first pass, so the text and background are written even if setItem is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 on its own falls inside the 0x3 mask, so it refreshes everything.
                mDirtyFlags = 0x2L;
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
        // Only BR.item belongs to this layout; any other id returns false.
        if (BR.item == variableId) {
            setItem((FeatureItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable FeatureItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x1 also falls inside the 0x3 mask, so both bits lead to the same full update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing here can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under the lock, so a setItem that arrives during this pass flags the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        FeatureItem item = mItem;
        FeatureEffect itemEffectElement = null;
        String itemEffectElementName = null;

        // Either bit triggers a read of the item; when the item or its effect element is null, the
        // name stays null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.getEffectElement()
                    itemEffectElement = item.getEffectElement();
                }

                // read item.effectElement.name
                itemEffectElementName = itemEffectElement != null ? itemEffectElement.getName() : null;
        }
        // Background first, then text, each given values that may be null: for a null item,
        // setBgDrawable receives null and the text is set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            SetBgDrawableKt.setBgDrawable(this.mboundView0, itemEffectElement);
            TextViewBindingAdapter.setText(this.mboundView0, itemEffectElementName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
