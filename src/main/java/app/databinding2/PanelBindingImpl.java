/*
 * Binds the object remover screen. mapBindings walks the inflated tree once and files each view
 * into a slot array, using VIEW_ID_MAP to match ids to slots. The constructor casts those slots
 * into the parent's fields and wraps the two include roots in their own bindings. A single dirty
 * bit, 1, stands for the model. setModel and invalidateAll set it and call requestRebind.
 * executeBindings clears the bits, passes the model to the task bar when bit 1 is set, and then
 * always runs both includes.
 */
package app.databinding2;

import ai.prinolix.photoeditor.glengine.view.GLView;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.mirator.galnorio.R;

import app.editor.task.GalnoRioViewModel;

/**
 * Slot 0 is the root; the views the screen reads take slots 10 and up, so the bound views of the
 * included layouts (binding_1 to binding_3) never take one of them. The includes keep their own
 * bindings.
 */
public final class PanelBindingImpl extends PanelBinding {
  /**
   * This must be greater than the highest slot used, 20, or the constructor's read of
   * components[20] goes past the end of the array.
   */
  private static final int SLOTS = 25;

  public static final SparseIntArray VIEW_ID_MAP;
  static {
    VIEW_ID_MAP = new SparseIntArray();
    VIEW_ID_MAP.put(R.id.toolbar, 10);
    VIEW_ID_MAP.put(R.id.glView, 11);
    VIEW_ID_MAP.put(R.id.featuresList, 12);
    VIEW_ID_MAP.put(R.id.btnSave, 13);
    VIEW_ID_MAP.put(R.id.btn_gallery, 14);
    VIEW_ID_MAP.put(R.id.closeImage, 15);
    VIEW_ID_MAP.put(R.id.premiumImage, 16);
    VIEW_ID_MAP.put(R.id.featureImage, 17);
    VIEW_ID_MAP.put(R.id.buttonRemove, 18);
    VIEW_ID_MAP.put(R.id.lottieSuccess, 19);
    VIEW_ID_MAP.put(R.id.loadingAnimation, 20);
  }

  /**
   * Starts with every bit set. The constructor's invalidateAll then lowers it to exactly 1.
   */
  public long mDirtyFlags = -1L;

  public PanelBindingImpl(View _root) {
    this(_root, mapBindings((DataBindingComponent) null, _root, SLOTS, null, VIEW_ID_MAP));
  }

  private PanelBindingImpl(View _root, Object[] components) {
    // The includes are found by id rather than through the slot array, and each gets its own
    // binding object.
    super(null, _root,
        new EditControlsBinding(_root.findViewById(R.id.toolbarInclude)),
        new RemoverToolbarBinding(_root.findViewById(R.id.modelInclude)),
        (Toolbar) components[10], (GLView) components[11], (RecyclerView) components[12],
        (MaterialButton) components[13], (ImageView) components[14], (ImageView) components[15],
        (ImageView) components[16], (ImageView) components[17], (LottieAnimationView) components[18],
        (LottieAnimationView) components[19], (LottieAnimationView) components[20]);
    // Registering the includes as contained bindings ties their rebinds to this binding's passes.
    setContainedBinding(toolbarInclude);
    setContainedBinding(modelInclude);
    ((ConstraintLayout) components[0]).setTag(null);
    // Tags the root with this binding so a later lookup from the root view returns it.
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public void setModel(GalnoRioViewModel model) {
    this.model = model;
    synchronized (this) {
      // OR keeps any other pending bit instead of replacing it.
      mDirtyFlags |= 1;
    }
    requestRebind();
  }

  /**
   * Every variable id is refused, so code can set the model only through setModel.
   */
  @Override
  public boolean setVariable(int variableId, Object value) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The flags are read and cleared under the lock, so a setModel that arrives during this pass
      // sets the bit again and causes a fresh pass.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    // The task bar's undo and redo go to the model.
    if ((dirtyFlags & 1) != 0) {
      toolbarInclude.setToolbarListener(model);
    }
    // The includes run on every pass, even when none of this binding's own bits were set.
    executeBindingsOn(toolbarInclude);
    executeBindingsOn(modelInclude);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0) {
        return true;
      }
    }
    // For example, with this binding's flags at 0 but the task bar holding a change, this still
    // returns true.
    return toolbarInclude.hasPendingBindings() || modelInclude.hasPendingBindings();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assignment, not OR, so the initial -1 is replaced by the single model bit.
      this.mDirtyFlags = 1;
    }
    toolbarInclude.invalidateAll();
    modelInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner owner) {
    // Passes the owner on to both includes, because they keep their own bindings.
    super.setLifecycleOwner(owner);
    toolbarInclude.setLifecycleOwner(owner);
    modelInclude.setLifecycleOwner(owner);
  }
}
