/*
 * Binds a remover screen that has three included layouts. It maps seventeen slots, three of which
 * hold child bindings inflated from separate layouts, and links those children so their changes
 * and rebinds reach this binding. A data-binding pass only gives the draw state listener to the
 * task bar and flushes the children. The typed setters in the lower half store their value, and
 * some of them update a view at once. setViewModel sets both the view model and mDrawState, so
 * later passes reuse that listener.
 */
package app.databinding2;

import ai.prinolix.photoeditor.glengine.view.GLView;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BottomBarBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.mirator.galnorio.R;

import androidx.databinding.DataBindingComponent;
import toolbar.ToolbarActionListener;

public final class RemoverTitledBinding extends RemoverDrawBaseBinding {
    /**
     * Tells mapBindings that the layout in slot 0 includes three layouts whose bindings go to
     * slots 1, 2 and 3.
     */
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Stays -1 until the constructor's invalidateAll sets it to 16.
     */
    public long mDirtyFlags = -1L;

    static {
        IncludedLayouts includes = new IncludedLayouts(17);
        sIncludes = includes;
        // The arrays line up by position: layout_remover_task_bar goes to slot 1, layout_bottombar
        // to slot 2 and layout_custom_toast to slot 3.
        includes.setIncludes(0, new String[]{"layout_remover_task_bar", "layout_bottombar", "layout_custom_toast"}, new int[]{1, 2, 3}, new int[]{R.layout.layout_remover_task_bar, R.layout.layout_bottombar, R.layout.layout_custom_toast});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.btnTutorial, 5);
        sViewsWithIds.put(R.id.btn_gallery, 6);
        sViewsWithIds.put(R.id.btnSave, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.iv_premium, 9);
        sViewsWithIds.put(R.id.glView, 10);
        sViewsWithIds.put(R.id.zoomRestore, 11);
        sViewsWithIds.put(R.id.buttonRemove, 12);
        sViewsWithIds.put(R.id.lottieSuccess, 13);
        sViewsWithIds.put(R.id.bgRvFeatures, 14);
        sViewsWithIds.put(R.id.banner_ad, 15);
        sViewsWithIds.put(R.id.tvInstanceShowing, 16);
    }

    public RemoverTitledBinding(View view) {
        this(view, mapBindings((DataBindingComponent) null, view, 17, sIncludes, sViewsWithIds));
    }

    private RemoverTitledBinding(View view, Object[] o) {
        // Slots 1, 2 and 3 become taskBarLayout, rootBar and bottomBar. 5, 6, 7 and 9 become
        // tutorialButton, gallery, saveButton and premiumImage. 10 to 13 become glView,
        // zoomRestore, removeButton and successAnimation. 14, 15 and 16 (tvInstanceShowing) become
        // featuresBackground, bannerAd and featuresList. No field holds slots 4 and 8.
        super(null, view, (FrameLayout) o[15], (View) o[14], (ToggleBarBaseBinding) o[2], (ShapeableImageView) o[6], (MaterialButton) o[7], (AppCompatImageView) o[5], (LottieAnimationView) o[12], (BottomBarBinding) o[3], (GLView) o[10], (ShapeableImageView) o[9], (TaskBarBinding2) o[1], (LottieAnimationView) o[13], (RecyclerView) o[16], (ImageView) o[11]);
        // Included layouts report their changes back to this binding.
        if (this.rootBar != null) {
            setContainedBinding(this.rootBar);
        }
        if (this.bottomBar != null) {
            setContainedBinding(this.bottomBar);
        }
        if (this.taskBarLayout != null) {
            setContainedBinding(this.taskBarLayout);
        }
        ((ConstraintLayout) o[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // invalidateAll calls invalidateAll on all three children, so it has to run after they are
        // assigned.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared in one locked step, as in the other bindings.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ToolbarActionListener drawState = this.mDrawState;
        // 24 covers bits 8 and 16, and invalidateAll sets 16, so the listener is passed on the
        // first pass. Bits 1, 2 and 4 from onFieldChange fall outside 24. For example, flags of 4
        // give 4 & 24 = 0, so the listener stays as it is and only the children are flushed.
        if ((dirtyFlags & 24) != 0) {
            this.taskBarLayout.setToolbarListener(drawState);
        }
        // Each child's own pending bindings run after this binding's.
        executeBindingsOn(this.taskBarLayout);
        executeBindingsOn(this.rootBar);
        executeBindingsOn(this.bottomBar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are asked in the order task bar, rootBar, bottomBar, and the first one with
        // pending work ends the check.
        if (this.taskBarLayout.hasPendingBindings()) {
            return true;
        }
        if (this.rootBar.hasPendingBindings()) {
            return true;
        }
        if (this.bottomBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 is the bit that makes executeBindings pass the listener to the task bar again.
            this.mDirtyFlags = 16L;
        }
        this.taskBarLayout.invalidateAll();
        this.rootBar.invalidateAll();
        this.bottomBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int i, Object obj, int i2) {
        // localFieldId selects the child: 0 is the ToggleBarBaseBinding, 1 the BottomBarBinding
        // and 2 the TaskBarBinding2. Any other id returns false.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    return false;
                }
                return onChangeTaskBarLayout((TaskBarBinding2) obj, i2);
            }
            return onChangeRootBar((BottomBarBinding) obj, i2);
        }
        return onChangeBrushContainer((ToggleBarBaseBinding) obj, i2);
    }

    /**
     * Each handler reacts only to fieldId 0 and sets one bit: 4 for the task bar, 2 for the
     * BottomBarBinding and 1 for the toggle bar. Any other fieldId returns false.
     */
    private boolean onChangeTaskBarLayout(TaskBarBinding2 taskBarBinding2, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeRootBar(BottomBarBinding bottomBarBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeBrushContainer(ToggleBarBaseBinding toggleBarBaseBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The screen sets its state through the typed setters below; no generic variable is bound.
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        // The base call comes first, then the same owner goes to each of the three children.
        super.setLifecycleOwner(owner);
        this.taskBarLayout.setLifecycleOwner(owner);
        this.rootBar.setLifecycleOwner(owner);
        this.bottomBar.setLifecycleOwner(owner);
    }

    // The watermark screen's members (WatermarkFragment): inflate, its view model and the state
    // variables it sets; each variable is shown on its views as soon as it is set.
    public static RemoverTitledBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching and added to parent only when asked, so parent must be
        // non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.fragment_wateramark_remover, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new RemoverTitledBinding(view);
    }

    /**
     * Set by setViewModel, which also stores it as mDrawState.
     */
    private app.watermark.tasks.RemoverViewModel mViewModel;
    /**
     * Untyped holders. The setters that touch views compare with Boolean.TRUE, so only a Boolean
     * true counts as on, and null or any other object counts as off.
     */
    private Object mMaskEmpty, mMaskSize, mDotsPending, mDotsReady, mBusy, mUndoEnabled, mRedoEnabled, mSaveEnabled;
    private Object mResetEnabled, mMaskEnabled, mLoading, mProgress, mEditorState, mLastSavedPath;

    /** The thumbnails of the detected text regions. */
    public RecyclerView getInstancesList() { return featuresList; }

    public app.watermark.tasks.RemoverViewModel getViewModel() { return mViewModel; }

    /** The task bar's undo and redo buttons report to the view model. */
    public void setViewModel(app.watermark.tasks.RemoverViewModel viewModel) {
        mViewModel = viewModel;
        // Storing the listener in mDrawState means a later pass with bit 16 or 8 set passes the
        // same listener again. No dirty bit is needed here because the next line gives it to the
        // task bar directly.
        mDrawState = viewModel;
        taskBarLayout.setToolbarListener(viewModel);
    }

    /**
     * This setter and the other plain ones below only store the value and touch no view.
     */
    public Object getMaskEmpty() { return mMaskEmpty; }
    public void setMaskEmpty(Object maskEmpty) { mMaskEmpty = maskEmpty; }
    public Object getMaskSize() { return mMaskSize; }
    public void setMaskSize(Object maskSize) { mMaskSize = maskSize; }
    public Object getDotsPending() { return mDotsPending; }
    public void setDotsPending(Object dotsPending) { mDotsPending = dotsPending; }
    public Object getDotsReady() { return mDotsReady; }

    /** The thumbnails strip shows once detection found text. */
    public void setDotsReady(Object dotsReady) {
        mDotsReady = dotsReady;
        // Boolean.TRUE shows the list. null, false or a non-Boolean hides it as GONE, so it takes
        // no space.
        featuresList.setVisibility(Boolean.TRUE.equals(dotsReady) ? View.VISIBLE : View.GONE);
    }

    public Object getBusy() { return mBusy; }

    /** No second removal while one runs. */
    public void setBusy(Object busy) {
        mBusy = busy;
        // A Boolean true disables removeButton; any other value enables it.
        removeButton.setEnabled(!Boolean.TRUE.equals(busy));
    }

    public Object getUndoEnabled() { return mUndoEnabled; }
    public void setUndoEnabled(Object undoEnabled) {
        mUndoEnabled = undoEnabled;
        // The task bar's buttonCenter is enabled only for Boolean.TRUE.
        taskBarLayout.buttonCenter.setEnabled(Boolean.TRUE.equals(undoEnabled));
    }

    public Object getRedoEnabled() { return mRedoEnabled; }
    public void setRedoEnabled(Object redoEnabled) {
        mRedoEnabled = redoEnabled;
        // The task bar's buttonRight is enabled only for Boolean.TRUE.
        taskBarLayout.buttonRight.setEnabled(Boolean.TRUE.equals(redoEnabled));
    }

    public Object getSaveEnabled() { return mSaveEnabled; }
    public void setSaveEnabled(Object saveEnabled) {
        mSaveEnabled = saveEnabled;
        // saveButton is enabled only for Boolean.TRUE.
        saveButton.setEnabled(Boolean.TRUE.equals(saveEnabled));
    }

    public Object getResetEnabled() { return mResetEnabled; }
    public void setResetEnabled(Object resetEnabled) {
        mResetEnabled = resetEnabled;
        // INVISIBLE rather than GONE keeps zoomRestore's space in the layout while it is hidden.
        zoomRestore.setVisibility(Boolean.TRUE.equals(resetEnabled) ? View.VISIBLE : View.INVISIBLE);
    }

    public Object getMaskEnabled() { return mMaskEnabled; }
    public void setMaskEnabled(Object maskEnabled) { mMaskEnabled = maskEnabled; }
    public Object getLoading() { return mLoading; }
    public void setLoading(Object loading) { mLoading = loading; }
    public Object getProgress() { return mProgress; }
    public void setProgress(Object progress) { mProgress = progress; }
    public Object getEditorState() { return mEditorState; }

    /** Removal is offered while something is selected and no removal runs. */
    public void setEditorState(Object editorState) {
        mEditorState = editorState;
        // A value of any other type is stored but leaves the button as it is.
        if (editorState instanceof uistate.RemoverUiState) {
            uistate.RemoverUiState state = (uistate.RemoverUiState) editorState;
            removeButton.setEnabled(state.isEmpty() && !state.isProcessing());
        }
    }

    public Object getLastSavedPath() { return mLastSavedPath; }
    public void setLastSavedPath(Object lastSavedPath) { mLastSavedPath = lastSavedPath; }
}
