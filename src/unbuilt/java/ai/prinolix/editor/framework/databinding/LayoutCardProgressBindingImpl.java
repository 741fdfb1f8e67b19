/*
 * Provides the concrete binding for layout_card_progress and keeps the TextView's text in step
 * with the loadingText variable. Two dirty bits track state: 0x1 is set when the text changes, and
 * 0x2 marks a full invalidation. The executeBindings method copies and clears the bits under the
 * lock, then sets the text if either bit was set. The setVariable method routes the loadingText id
 * to setLoadingText and returns false for any other id.
 */
package ai.prinolix.editor.framework.databinding;

import ai.prinolix.editor.framework.BR;
import ai.prinolix.editor.framework.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;

public class LayoutCardProgressBindingImpl extends LayoutCardProgressBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the Lottie view is located by id, and it lands in slot 2. The card in slot 0 and the
    // text view in slot 1 are filled by mapBindings by other means.
    sViewsWithIds.put(R.id.lottiePbLoading, 2);
  }

  public LayoutCardProgressBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Asks mapBindings for three slots: the card, the text view and the Lottie view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LayoutCardProgressBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (androidx.cardview.widget.CardView) bindings[0]
        , (com.airbnb.lottie.LottieAnimationView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    // Clears the tags on the card and the text view, then records this binding on the root.
    this.loaderContainer.setTag(null);
    this.pbLoadingText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns the flags rather than ORing them, leaving only the full-refresh bit. The text is
        // still reapplied, because executeBindings tests the mask 0x3.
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.loadingText == variableId) {
      setLoadingText((String) variable);
    }
    else {
      // Returning false tells the caller that this binding has no variable with that id.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLoadingText(String LoadingText) {
    this.mLoadingText = LoadingText;
    synchronized(this) {
      // The bit is set before the rebind request, so the next executeBindings sees the change.
      // Setting the same string again still triggers a rebind.
      mDirtyFlags |= 0x1L;
    }
    // Notifies anyone observing this binding's loadingText property, before the rebind is
    // requested.
    notifyPropertyChanged(BR.loadingText);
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
      // Copying and zeroing under the lock means a setLoadingText that arrives while binding runs
      // sets a fresh bit and is applied on a later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String loadingText = mLoadingText;
    // For example, after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2, so the text is set.
    // With flags of 0, the TextView is left alone.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pbLoadingText, loadingText);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): loadingText
      flag 1 (0x2L): null
    flag mapping end*/
}
