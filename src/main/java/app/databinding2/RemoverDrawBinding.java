/*
 * Binds the remover draw screen and keeps three variables in step with its views. The view model
 * wires the remove click and the task bar listener, the UI state enables the remove button, and
 * the drawing flag picks the draw or erase toggle. Each setter stores its value, sets one dirty
 * bit and requests a rebind. executeBindings then takes and clears the bits under the lock and
 * applies only the flagged parts. The two included bindings are invalidated, flushed, checked for
 * pending work and given the lifecycle owner along with this one.
 */
package app.databinding2;

import ai.prinolix.photoeditor.glengine.view.GLView;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;
import com.mirator.galnorio.R;

import app.remove.RemoverViewModel;
import app.remover.model.RemoverUiState;

/**
 * Binding for the remover draw screen (layout fragment_remove). Slot 0 is the root; the views the
 * screen reads sit in the slots VIEW_IDS gives them, from 10 up, so the bound views of the two
 * included layouts (binding_1 to binding_3) never take one of them. The task bar
 * (layout_remover_task_bar) and the model toggle (layout_bottombar) are bound by their own
 * bindings. Variables: model (the view model), uiState and drawing.
 */
public final class RemoverDrawBinding extends ViewDataBinding {
    public static final SparseIntArray VIEW_IDS;
    /**
     * Length of the array that mapBindings returns. Every slot index in VIEW_IDS, up to 26 here,
     * must stay below it.
     */
    private static final int SLOTS = 30;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 10);
        VIEW_IDS.put(R.id.glView, 11);
        VIEW_IDS.put(R.id.brushRoot, 12);
        VIEW_IDS.put(R.id.brushContainer, 13);
        VIEW_IDS.put(R.id.brushSizeSlider, 14);
        VIEW_IDS.put(R.id.brushSizeLabel, 15);
        VIEW_IDS.put(R.id.brushPreview, 16);
        VIEW_IDS.put(R.id.lottieLoading, 17);
        VIEW_IDS.put(R.id.btnRedo, 18);
        VIEW_IDS.put(R.id.toggleGroup, 19);
        VIEW_IDS.put(R.id.btnDraw, 20);
        VIEW_IDS.put(R.id.btnErase, 21);
        VIEW_IDS.put(R.id.drawAnimation, 22);
        VIEW_IDS.put(R.id.closeImage, 23);
        VIEW_IDS.put(R.id.brushIcon, 24);
        VIEW_IDS.put(R.id.brushImage, 25);
        VIEW_IDS.put(R.id.buttonRemove, 26);
    }

    public final ConstraintLayout container;
    public final TaskBarBinding2 taskBarInclude;
    public final ToggleBarBaseBinding modelInclude;
    public final Toolbar toolbar;
    public final GLView glView;
    public final View brushRoot;
    public final FrameLayout brushContainer;
    public final Slider brushSizeSlider;
    public final TextView brushSizeLabel;
    public final View brushPreview;
    public final LottieAnimationView lottieLoading;
    public final ImageView btnRedo;
    public final MaterialButtonToggleGroup toggleGroup;
    public final MaterialButton btnDraw;
    public final MaterialButton btnErase;
    public final LottieAnimationView drawAnimation;
    public final ImageView closeImage;
    public final ImageView brushIcon;
    public final ImageView brushImage;
    public final MaterialButton buttonRemove;

    /**
     * Dirty bit 1.
     */
    private RemoverViewModel model;
    /**
     * Dirty bit 2.
     */
    private RemoverUiState uiState;
    /**
     * Dirty bit 4. true selects btnDraw and false selects btnErase.
     */
    private boolean drawing = true;
    /**
     * Stays -1 until the constructor's invalidateAll sets it to 7. executeBindings clears every
     * bit.
     */
    private long mDirtyFlags = -1L;

    public RemoverDrawBinding(View view) {
        this(view, mapBindings((DataBindingComponent) null, view, SLOTS, null, VIEW_IDS));
    }

    private RemoverDrawBinding(View view, Object[] o) {
        // 0 local fields means no observable is tracked, which is why onFieldChange always returns
        // false.
        super((Object) null, view, 0);
        this.container = (ConstraintLayout) o[0];
        this.toolbar = (Toolbar) o[10];
        this.glView = (GLView) o[11];
        this.brushRoot = (View) o[12];
        this.brushContainer = (FrameLayout) o[13];
        this.brushSizeSlider = (Slider) o[14];
        this.brushSizeLabel = (TextView) o[15];
        this.brushPreview = (View) o[16];
        this.lottieLoading = (LottieAnimationView) o[17];
        this.btnRedo = (ImageView) o[18];
        this.toggleGroup = (MaterialButtonToggleGroup) o[19];
        this.btnDraw = (MaterialButton) o[20];
        this.btnErase = (MaterialButton) o[21];
        this.drawAnimation = (LottieAnimationView) o[22];
        this.closeImage = (ImageView) o[23];
        this.brushIcon = (ImageView) o[24];
        this.brushImage = (ImageView) o[25];
        this.buttonRemove = (MaterialButton) o[26];
        // The included layouts keep their own bindings and follow this one's lifecycle owner.
        this.taskBarInclude = new EditControlsBinding(view.findViewById(R.id.taskBarInclude));
        this.modelInclude = new RemoverToolbarBinding(view.findViewById(R.id.modelInclude));
        // Makes this binding the container of each child, so a rebind that a child requests goes
        // through this binding.
        setContainedBinding(this.taskBarInclude);
        setContainedBinding(this.modelInclude);
        this.container.setTag(null);
        // Stores this binding on the root view, as the other bindings do with
        // setTag(R.id.dataBinding, ...).
        setRootTag(view);
        // Must come after both included bindings exist, because invalidateAll also invalidates
        // them; calling it earlier would reach null fields.
        invalidateAll();
    }

    public static RemoverDrawBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the binding is built on the layout's own root. parent only
        // supplies layout params and, when attachToParent is true, gets the view added, so it must
        // be non-null in that case.
        View view = inflater.inflate(R.layout.fragment_remove, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new RemoverDrawBinding(view);
    }

    public RemoverViewModel getModel() {
        return model;
    }

    /**
     * The field is written outside the lock; only the dirty bit is set under it. For example,
     * after setModel and setDrawing the flags are 1|4 = 5. The next pass then rewires the
     * listeners and the toggle but leaves the remove button's enabled state alone.
     */
    public void setModel(RemoverViewModel model) {
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        requestRebind();
    }

    public RemoverUiState getUiState() {
        return uiState;
    }

    public void setUiState(RemoverUiState uiState) {
        this.uiState = uiState;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        requestRebind();
    }

    public boolean isDrawing() {
        return drawing;
    }

    public void setDrawing(boolean drawing) {
        this.drawing = drawing;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Always false, so the variables can be set only through the typed setters above.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags in one locked step means a setter that runs during this
        // pass sets its bit again and gets another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Copied to a final local so the click lambda keeps this model even if setModel later
        // replaces the field.
        final RemoverViewModel viewModel = this.model;
        // The model takes the remove click and the task bar's undo and redo.
        if ((dirtyFlags & 1) != 0) {
            if (viewModel != null) {
                buttonRemove.setOnClickListener(v -> viewModel.onRemoveClick());
            } else {
                // With no model the click listener is removed.
                buttonRemove.setOnClickListener(null);
            }
            // Passes the model, or null when there is none, to the task bar as its toolbar
            // listener.
            taskBarInclude.setToolbarListener(viewModel);
        }
        // Remove is offered only when the state allows it.
        if ((dirtyFlags & 2) != 0) {
            RemoverUiState state = this.uiState;
            // A null state disables the button.
            buttonRemove.setEnabled(state != null && state.getRemoveButtonEnabled());
        }
        // The toggle follows the brush mode: draw or erase.
        if ((dirtyFlags & 4) != 0) {
            int checkedId = drawing ? R.id.btnDraw : R.id.btnErase;
            // check runs only when the checked button differs, so a pass that keeps the same mode
            // leaves the group as it is.
            if (toggleGroup.getCheckedButtonId() != checkedId) {
                toggleGroup.check(checkedId);
            }
        }
        // Runs the included bindings' pending work after this binding's own.
        executeBindingsOn(taskBarInclude);
        executeBindingsOn(modelInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // True when this binding or either included binding has pending work.
        return taskBarInclude.hasPendingBindings() || modelInclude.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 7 = 1|2|4, which marks model, state and drawing for the next pass.
            this.mDirtyFlags = 7;
        }
        taskBarInclude.invalidateAll();
        modelInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        taskBarInclude.setLifecycleOwner(owner);
        modelInclude.setLifecycleOwner(owner);
    }
}
