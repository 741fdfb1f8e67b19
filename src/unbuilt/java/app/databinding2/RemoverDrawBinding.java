package app.databinding2;

import ai.prinolix.photoeditor.glengine.view.GLView;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import callback.ClickCallback;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.slider.Slider;
import com.mirator.galnorio.R;

import databinding.CacheKey;
import app.cipher.MultiTypeHolder;
import listener.ClickListener;
import remover.RemoverViewModel;

/**
 * Binding for the remover draw screen. It keeps 25 view slots: slot 0 is the root, 1 the
 * container, 2 and 3 the included layouts, and 4 to 24 the views listed in VIEW_IDS.
 */
public final class RemoverDrawBinding extends BrushPanelBinding implements ClickListener {
    public static final MultiTypeHolder INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags = -1L;
    public final ClickCallback mClickCallback;

    static {
        // The size 25 must cover the highest slot used, which is 24 for lottieSuccess. The
        // includes sit under the root (slot 0) in slots 2 and 3.
        MultiTypeHolder includes = new MultiTypeHolder(25);
        INCLUDES = includes;
        includes.setIncludes(0, new int[]{2, 3}, new int[]{R.layout.layout_remover_task_bar, R.layout.layout_bottombar}, new String[]{"layout_remover_task_bar", "layout_bottombar"});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // Each view id maps to its slot in the array from mapBindings. The constructor's casts
        // read these same slot numbers, so a change here must be matched there.
        sparseIntArray.put(R.id.toolbar, 4);
        VIEW_IDS.put(R.id.btnTutorial, 5);
        VIEW_IDS.put(R.id.btn_gallery, 6);
        VIEW_IDS.put(R.id.btnSave, 7);
        VIEW_IDS.put(R.id.iv_premium, 8);
        VIEW_IDS.put(R.id.textView2, 9);
        VIEW_IDS.put(R.id.glView, 10);
        VIEW_IDS.put(R.id.zoomRestore, 11);
        VIEW_IDS.put(R.id.brushSize, 12);
        VIEW_IDS.put(R.id.buttonRemove, 13);
        VIEW_IDS.put(R.id.bgRvFeatures, 14);
        VIEW_IDS.put(R.id.banner_ad, 15);
        VIEW_IDS.put(R.id.pbIntensity, 16);
        VIEW_IDS.put(R.id.view2, 17);
        VIEW_IDS.put(R.id.materialButtonToggleGroup, 18);
        VIEW_IDS.put(R.id.btnDraw, 19);
        VIEW_IDS.put(R.id.btnErase, 20);
        VIEW_IDS.put(R.id.pbLoading, 21);
        VIEW_IDS.put(R.id.lottiePbLoading, 22);
        VIEW_IDS.put(R.id.pbLoadingText, 23);
        VIEW_IDS.put(R.id.lottieSuccess, 24);
    }

    public RemoverDrawBinding(View view) {
        this(view, CacheKey.mapBindings(view, 25, INCLUDES, VIEW_IDS));
    }

    private RemoverDrawBinding(View view, Object[] o) {
        // Arguments are taken by slot index. Slots 9, 21 and 22 are mapped but not kept.
        super(null, view, (FrameLayout) o[15], (View) o[14], (ToggleBarBaseBinding) o[3], (ImageView) o[12], (MaterialButton) o[19], (MaterialButton) o[20], (ShapeableImageView) o[6], (MaterialButton) o[7], (AppCompatImageView) o[5], (LottieAnimationView) o[13], (FrameLayout) o[1], (GLView) o[10], (ShapeableImageView) o[8], (TaskBarBinding2) o[2], (LottieAnimationView) o[24], (MaterialButtonToggleGroup) o[18], (ConstraintLayout) o[0], (Slider) o[16], (TextView) o[23], (Toolbar) o[4], (View) o[17], (ImageView) o[11]);
        // Included layouts report their changes back to this binding.
        if (this.modelInclude != null) {
            this.modelInclude.containingBinding = this;
        }
        // The binding is not kept in the view's tag; it is stored on the root under
        // R.id.dataBinding below.
        this.bottomBarLayout.setTag(null);
        if (this.taskBarInclude != null) {
            this.taskBarInclude.containingBinding = this;
        }
        this.container.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.mClickCallback = new ClickCallback(this, 1, 4);
        // Sets dirty bit 8 and requests a rebind, so the first executeBindings attaches the click
        // listener and pushes the model.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Flags are read and cleared in one locked step. A change that arrives during binding sets
        // new bits and is picked up on the next pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RemoverViewModel removerViewModel = this.model;
        // Only invalidateAll sets bit 8, so the listener is attached only on a full rebind.
        if ((dirtyFlags & 8) != 0) {
            this.bottomBarLayout.setOnClickListener(this.mClickCallback);
        }
        // Mask 12 covers bits 4 and 8. Because invalidateAll sets 8, every full rebind passes the
        // model to the task bar.
        if ((dirtyFlags & 12) != 0) {
            this.taskBarInclude.setViewModel(removerViewModel);
            this.taskBarInclude.setModelState(removerViewModel);
        }
        // Includes are flushed on every pass, whatever the flags, so their own pending changes
        // still run.
        this.taskBarInclude.executePendingBindings();
        this.modelInclude.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending work for this binding.
        if (this.taskBarInclude.hasPendingBindings()) {
            return true;
        }
        if (this.modelInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so bits 1 and 2 set by include changes are dropped.
            this.mDirtyFlags = 8;
        }
        this.taskBarInclude.invalidateAll();
        this.modelInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, int i, Object obj) {
        // Field 0 is the task bar include and field 1 the model include. Any other index returns
        // false, meaning not handled.
        if (index != 0) {
            if (index != 1) {
                return false;
            }
            return onChangeModelInclude((ToggleBarBaseBinding) obj, i);
        }
        return onChangeTaskBarInclude((TaskBarBinding2) obj, i);
    }

    private boolean onChangeTaskBarInclude(TaskBarBinding2 taskBarBinding2, int i) {
        // Only property 0 of the include marks this binding dirty; other property ids are ignored.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 is not tested in executeBindings. It only keeps hasPendingBindings true until
            // the next pass clears it.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeModelInclude(ToggleBarBaseBinding toggleBarBaseBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2 is likewise not tested in executeBindings.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        // The includes get the same owner so their observers follow the same lifecycle.
        super.setLifecycleOwner(owner);
        this.taskBarInclude.setLifecycleOwner(owner);
        this.modelInclude.setLifecycleOwner(owner);
    }

    @Override
    public final void onClick(int i) {
    }
}
