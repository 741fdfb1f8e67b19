/*
 * Concrete binding for item_asset: it copies a FeatureItem onto its views and routes taps on the
 * root to a selection listener. Each setter records its variable as a bit in mDirtyFlags and
 * requests a rebind. executeBindings later swaps the flags out under the object lock and updates
 * only what those bits cover. Item-driven view updates run when bit 0x1 or the full-refresh bit
 * 0x4 is set, while the click listener is attached only on a full refresh. The listener itself is
 * read at click time, so changing it needs no view update.
 */
package ai.prinolix.editor.listing.databinding;

import ai.prinolix.editor.listing.Adapter;
import ai.prinolix.editor.listing.BR;
import ai.prinolix.editor.listing.bindings.AssetSelectionTextVisibilityKt;
import ai.prinolix.editor.listing.bindings.ConfigureAssetItemBgKt;
import ai.prinolix.editor.listing.bindings.SetAssetItemImageKt;
import ai.prinolix.editor.listing.bindings.SetPremiumTagVisibilityKt;
import ai.prinolix.editor.listing.bindings.SetSelectedOverlayKt;
import ai.prinolix.editor.listing.generated.callback.OnClickListener;
import ai.prinolix.editor.listing.model.FeatureEffect;
import ai.prinolix.editor.listing.model.FeatureItem;
import ai.prinolix.editor.listing.model.FeatureItemType;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemAssetBindingImpl extends ItemAssetBinding implements OnClickListener.Listener {

    /**
     * Both are null because the layout has no included layouts and no views that are looked up by
     * id alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Root FrameLayout; it carries the click listener and the background chosen from the item
     * type.
     */
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Label showing the effect element's name; its visibility is decided from the whole item.
     */
    @NonNull
    private final AppCompatTextView mboundView2;
    /**
     * Created once with source id 1; its taps arrive in _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback3;

    public ItemAssetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers five views into an array by index: root at 0, thumbnail at 1, label
        // at 2, badge at 3 and spinner at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemAssetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[1]
            , (ProgressBar) bindings[4]
            );
        // Each view's binding marker tag is cleared once the view has been located.
        this.ivPremium.setTag(null);
        this.ivThumb.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.pbLoading.setTag(null);
        // Stores this binding on the root so that a later bind call on the same view can find it.
        setRootTag(root);
        mCallback3 = new OnClickListener(this, 1);
        // Marks a full refresh, so the first pass fills every view and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, because 0x4 on its own already selects every view
                // update in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by a setter, means the views lag behind the
            // variables.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for ids this layout does not use, so a caller setting variables generically
     * can tell which ones were taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A value of the wrong type makes this cast throw ClassCastException.
        if (BR.item == variableId) {
            setItem((FeatureItem) variable);
        }
        else if (BR.selectionListener == variableId) {
            setSelectionListener((Adapter.FeatureSelectionListener) variable);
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
            // Bit 0x1 lies inside the 0x5 mask, so the next pass refreshes every item-driven view.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear of the change before the rebind is scheduled.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setSelectionListener(@Nullable Adapter.FeatureSelectionListener SelectionListener) {
        this.mSelectionListener = SelectionListener;
        synchronized(this) {
            // Bit 0x2 lies outside both masks in executeBindings, so a listener change on its own
            // updates no view; the click callback reads the field when tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selectionListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can invalidate this binding.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        FeatureItem item = mItem;
        // Both fields are copied into locals, so a concurrent setter cannot swap either of them
        // between the null check and the call.
        Adapter.FeatureSelectionListener selectionListener = mSelectionListener;
        boolean selectionListenerJavaLangObjectNull = false;

        selectionListenerJavaLangObjectNull = (selectionListener) != (null);
        // With no listener the tap is dropped; the item is passed as it is, even when it is null.
        if (selectionListenerJavaLangObjectNull) {
            selectionListener.onSelected(item);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared together under the lock, so a setter that runs during
        // this pass marks work for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        FeatureItem item = mItem;
        boolean itemIsLoading = false;
        Adapter.FeatureSelectionListener selectionListener = mSelectionListener;
        FeatureItemType itemType = null;
        FeatureEffect itemEffectElement = null;
        String itemEffectElementName = null;

        // 0x5 covers the item bit plus the full-refresh bit. Example: after only setItem, the
        // flags are 0x1; 0x1 & 0x5 is nonzero, so the views update, but 0x1 & 0x4 is zero, so the
        // click listener is not set again.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null item leaves the defaults in place: not loading, no type and no effect
                // element, so the spinner is hidden and the label text becomes null.
                if (item != null) {
                    // read item.isLoading()
                    itemIsLoading = item.isLoading();
                    // read item.getType()
                    itemType = item.getType();
                    // read item.getEffectElement()
                    itemEffectElement = item.getEffectElement();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemIsLoading) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read item.effectElement.name
                itemEffectElementName = itemEffectElement != null ? itemEffectElement.getName() : null;
        }
        // When the item is null, the binding adapters below are handed a null item, type or effect
        // element without any guard here.
        if ((dirtyFlags & 0x5L) != 0) {
            SetPremiumTagVisibilityKt.setPremiumTagVisibility(this.ivPremium, itemEffectElement);
            SetSelectedOverlayKt.setSelectedOverlay(this.ivThumb, item);
            SetAssetItemImageKt.setAssetItemImage(this.ivThumb, item);
            ConfigureAssetItemBgKt.configureAssetItemBg(this.mboundView0, itemType);
            TextViewBindingAdapter.setText(this.mboundView2, itemEffectElementName);
            AssetSelectionTextVisibilityKt.assetSelectionTextVisibility(this.mboundView2, item);
            // GONE rather than INVISIBLE, so a hidden spinner takes no space in the layout.
            this.pbLoading.setVisibility(itemIsLoading ? View.VISIBLE : View.GONE);
        }
        // Only a full refresh attaches the listener; because mCallback3 never changes, attaching
        // it once after construction is enough.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): selectionListener
        flag 2 (0x4L): null
        flag 3 (0x8L): !item.isLoading()
        flag 4 (0x10L): item.isLoading()
    flag mapping end*/
}
