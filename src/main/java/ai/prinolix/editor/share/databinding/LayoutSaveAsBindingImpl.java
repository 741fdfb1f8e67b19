/*
 * Pushes the icon drawable, the premium flag and the label into a save-as card. Each setter stores
 * its value, sets a dirty bit and requests a rebind. executeBindings takes and clears the bits
 * under the lock and updates only the views whose inputs changed: the image drawable, the badge's
 * visibility and the name text. mDirtyFlags is the state shared between setter callers and the
 * rebind, and each access to it is synchronized on the binding.
 */
package ai.prinolix.editor.share.databinding;

import ai.prinolix.editor.share.BR;
import ai.prinolix.editor.share.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class LayoutSaveAsBindingImpl extends LayoutSaveAsBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The spinner and save text have ids but no bound values, so they are mapped by id to
        // slots 4 and 5; the other views fill slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadingSpinner, 4);
        sViewsWithIds.put(R.id.saveText, 5);
    }
    /**
     * Bits: 0x1 icon, 0x2 premium flag, 0x4 label, 0x8 full refresh. The field starts as all ones
     * so the first pass applies everything.
     */
    private long mDirtyFlags = -1L;

    public LayoutSaveAsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, in the order cast by the private constructor: card 0, image 1, name 2, badge
        // 3, spinner 4, save text 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutSaveAsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.ivImage.setTag(null);
        this.ivPremium.setTag(null);
        this.saveCard.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask tested in executeBindings (0x9, 0xa and 0xc), so a full
                // refresh reapplies all three values.
                mDirtyFlags = 0x8L;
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
        // For the label id the value must be a non-null Integer, because the cast unboxes it;
        // other unknown ids return false and change nothing.
        boolean variableSet = true;
        if (BR.iconResource == variableId) {
            setIconResource((android.graphics.drawable.Drawable) variable);
        }
        else if (BR.isPremium == variableId) {
            setIsPremium((Boolean) variable);
        }
        else if (BR.label == variableId) {
            setLabel((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIconResource(@Nullable android.graphics.drawable.Drawable IconResource) {
        this.mIconResource = IconResource;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.iconResource);
        super.requestRebind();
    }
    @Override
    public void setIsPremium(@Nullable Boolean IsPremium) {
        this.mIsPremium = IsPremium;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isPremium);
        super.requestRebind();
    }
    @Override
    public void setLabel(int Label) {
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.label);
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // new bits for a later pass instead of losing them.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // isPremium
        Boolean isPremium = mIsPremium;
        // iconResource
        android.graphics.drawable.Drawable iconResource = mIconResource;
        // label
        int label = mLabel;
        // androidx.databinding.ViewDataBinding.safeUnbox(isPremium)
        boolean isPremiumBoolean0 = false;
        // androidx.databinding.ViewDataBinding.safeUnbox(isPremium) ? View.GONE : View.VISIBLE
        int isPremiumBooleanViewGONEViewVISIBLE1 = 0;

        // Mask 0xa means the flag changed or a full refresh. safeUnbox turns null into false, so
        // null and false both show the badge, and only true hides it. For example,
        // setIsPremium(null) becomes false, which gives VISIBLE.
        if ((dirtyFlags & 0xaL) != 0) {


                // read androidx.databinding.ViewDataBinding.safeUnbox(isPremium)
                isPremiumBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(isPremium);
            if((dirtyFlags & 0xaL) != 0) {
                if(isPremiumBoolean0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isPremium) ? View.GONE : View.VISIBLE
                isPremiumBooleanViewGONEViewVISIBLE1 = ((isPremiumBoolean0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Mask 0x9 means the icon changed or a full refresh; a null drawable is passed to the
        // adapter as it is.
        if ((dirtyFlags & 0x9L) != 0) {

                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivImage, iconResource);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.ivPremium.setVisibility(isPremiumBooleanViewGONEViewVISIBLE1);
        }
        // Mask 0xc means the label changed or a full refresh. If no label was ever set, 0 is sent
        // to setLabelText with the name view.
        if ((dirtyFlags & 0xcL) != 0) {

                ai.prinolix.editor.share.binding.SetLabelTextKt.setLabelText(this.tvName, label);
        }
    }
}
