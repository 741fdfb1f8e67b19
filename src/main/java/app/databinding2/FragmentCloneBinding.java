/*
 * Binds the clone screen's 25 views into final fields by slot number and tracks a dirty-flag word
 * so the framework knows when a pass is pending. Construction maps the view tree through VIEW_IDS,
 * tags the root with this binding and marks everything invalid. setViewModel and invalidateAll set
 * flag bits and request a rebind, and executeBindings zeroes them. The clone helpers read the
 * fields directly: the slider, the tool toggle group, the undo and erase buttons and the brush
 * preview.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;
import com.mirator.galnorio.R;

import cloneeditor.CloneViewModel;

/**
 * Binding of layout fragment_clone (the clone screen). Its one variable is the screen's view
 * model; the canvas view itself is added to {@link #canvasContainer} at run time.
 */
public class FragmentCloneBinding extends ViewDataBinding {
    /**
     * Each view id maps to its slot in the array mapBindings fills, and the private constructor
     * reads the slots by the same numbers, so the two lists must agree; for example, slot 13 is
     * btnErase and lands in eraseButton.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * It starts at -1, with all bits set, so the binding counts as pending until the first
     * executeBindings.
     */
    public long mDirtyFlags = -1;

    public final FrameLayout containerLayout;
    public final FrameLayout canvasContainer;
    public final View touchOverlay;
    public final View previewOverlay;
    public final LinearLayout topPanel;
    public final ImageView imageNavigate;
    public final Button leadingButton;
    public final Button optionalButton;
    public final Button trailingButton;
    public final Button supportButton;
    public final Button applyButton;
    public final LinearLayout toolsPanel;
    public final MaterialButtonToggleGroup toggleGroup;
    /**
     * Bound from R.id.btnErase, the id ToolbarClickListener treats as the erase choice;
     * CanvasTouchListener enables it when a stroke starts.
     */
    public final Button eraseButton;
    public final Slider slider;
    public final Button panelButton;
    public final Button footerButton;
    public final LinearLayout bottomPanel;
    public final Button undoButton;
    public final Button redoButton;
    public final FrameLayout bannerAd;
    /**
     * CloneSliderListener scales this view by value / slider.valueTo; a value of 25 on a slider
     * ending at 100 gives 0.25.
     */
    public final View brushPreview;
    public final FrameLayout zoomContainer;
    public final ImageView zoomImage;
    public final View tiramisuNavbar;

    /**
     * Null until setViewModel is called, so getViewModel returns null before then.
     */
    protected CloneViewModel mViewModel;

    static {
        VIEW_IDS.put(R.id.canvasContainer, 1);
        VIEW_IDS.put(R.id.touchOverlay, 2);
        VIEW_IDS.put(R.id.previewOverlay, 3);
        VIEW_IDS.put(R.id.topPanel, 4);
        VIEW_IDS.put(R.id.imageNavigate, 5);
        VIEW_IDS.put(R.id.leadingButton, 6);
        VIEW_IDS.put(R.id.optionalButton, 7);
        VIEW_IDS.put(R.id.trailingButton, 8);
        VIEW_IDS.put(R.id.supportButton, 9);
        VIEW_IDS.put(R.id.applyButton, 10);
        VIEW_IDS.put(R.id.toolsPanel, 11);
        VIEW_IDS.put(R.id.toggleGroup, 12);
        VIEW_IDS.put(R.id.btnErase, 13);
        VIEW_IDS.put(R.id.slider, 14);
        VIEW_IDS.put(R.id.panelButton, 15);
        VIEW_IDS.put(R.id.footerButton, 16);
        VIEW_IDS.put(R.id.bottomPanel, 17);
        VIEW_IDS.put(R.id.undoButton, 18);
        VIEW_IDS.put(R.id.redoButton, 19);
        VIEW_IDS.put(R.id.bannerAd, 20);
        VIEW_IDS.put(R.id.brushPreview, 21);
        VIEW_IDS.put(R.id.zoomContainer, 22);
        VIEW_IDS.put(R.id.zoomImage, 23);
        VIEW_IDS.put(R.id.tiramisuNavbar, 24);
    }

    public FragmentCloneBinding(View view) {
        // 25 slots: root at 0 and ids at 1 to 24.
        this(view, mapBindings(null, view, 25, null, VIEW_IDS));
    }

    private FragmentCloneBinding(View view, Object[] o) {
        super(null, view, 0);
        // Slot 0 holds the root, which has no entry in VIEW_IDS. Every cast here throws
        // ClassCastException if the layout's view types change.
        this.containerLayout = (FrameLayout) o[0];
        this.canvasContainer = (FrameLayout) o[1];
        this.touchOverlay = (View) o[2];
        this.previewOverlay = (View) o[3];
        this.topPanel = (LinearLayout) o[4];
        this.imageNavigate = (ImageView) o[5];
        this.leadingButton = (Button) o[6];
        this.optionalButton = (Button) o[7];
        this.trailingButton = (Button) o[8];
        this.supportButton = (Button) o[9];
        this.applyButton = (Button) o[10];
        this.toolsPanel = (LinearLayout) o[11];
        this.toggleGroup = (MaterialButtonToggleGroup) o[12];
        this.eraseButton = (Button) o[13];
        this.slider = (Slider) o[14];
        this.panelButton = (Button) o[15];
        this.footerButton = (Button) o[16];
        this.bottomPanel = (LinearLayout) o[17];
        this.undoButton = (Button) o[18];
        this.redoButton = (Button) o[19];
        this.bannerAd = (FrameLayout) o[20];
        this.brushPreview = (View) o[21];
        this.zoomContainer = (FrameLayout) o[22];
        this.zoomImage = (ImageView) o[23];
        this.tiramisuNavbar = (View) o[24];
        this.containerLayout.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so a lookup of the binding from
        // the view finds this object.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static FragmentCloneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflation always passes attachToRoot as false, so the parent only supplies layout
        // params. The view is added by hand only when attach was asked for and a root exists; a
        // null root returns the view unattached.
        View view = inflater.inflate(R.layout.fragment_clone, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new FragmentCloneBinding(view);
    }

    public CloneViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(CloneViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Sets bit 1 and requests a rebind; executeBindings then clears every bit without
            // reading the model.
            this.mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has one variable, so any CloneViewModel is taken as it.
        if (variable instanceof CloneViewModel) {
            setViewModel((CloneViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The view model is observed through the fragment; a pass only clears the flags.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Just after construction the flags are 2, set by invalidateAll, so this is true until
            // the first pass runs.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 outright, dropping any pending bit 1 from setViewModel. executeBindings
            // ignores which bits are set, so the pass does the same work either way.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields.
        return false;
    }
}
