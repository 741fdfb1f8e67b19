/*
 * Binds the remover task bar layout to a TaskbarEvent and a CompareEventListener. The layout is a
 * root ConstraintLayout holding undo, redo and compare image buttons and an intensity slider.
 * Setters and the observed taskBarState LiveData set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits and refreshes only the views whose inputs
 * changed. Bits 0x1, 0x2 and 0x4 stand for the LiveData, the listener and the event, and 0x8
 * forces a full rebind. Undo and redo clicks go through two cached listener objects that forward
 * to the current event.
 */
package ai.prinolix.photoeditor.remove.databinding;

import ai.prinolix.photoeditor.remove.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutRemoverTaskBarBindingImpl extends LayoutRemoverTaskBarBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both lookup tables are null because this layout has no included layouts and no views
        // mapped by id only.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private ai.prinolix.photoeditor.remove.databinding.LayoutRemoverTaskBarBindingImpl.OnClickListenerImpl mEventOnRedoClickAndroidViewViewOnClickListener;
    private ai.prinolix.photoeditor.remove.databinding.LayoutRemoverTaskBarBindingImpl.OnClickListenerImpl1 mEventOnUndoClickAndroidViewViewOnClickListener;

    public LayoutRemoverTaskBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array: index 0 is the root layout, 1 undo, 2 redo, 3 the
        // slider and 4 compare, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutRemoverTaskBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 given to the superclass is the number of observable local fields, here only the
        // taskBarState LiveData handled as field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (com.google.android.material.slider.Slider) bindings[3]
            );
        // Clear the tags mapBindings used to locate each view.
        this.btnCompare.setTag(null);
        this.btnRedo.setTag(null);
        this.btnUndo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pbIntensity.setTag(null);
        // Attach this binding to the root view so it can be looked up from the view later.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x8 and schedules the first full
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside every mask tested in executeBindings (0xd, 0xc, 0xa), so a full
                // invalidation refreshes every view; assignment replaces any narrower bits already
                // set.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a change still waits for executeBindings, which resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for a BR id this layout does not declare, leaving state unchanged; a value of
     * the wrong type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.compareEventListener == variableId) {
            setCompareEventListener((ai.prinolix.editor.framework.ui.taskbar.CompareEventListener) variable);
        }
        else if (BR.event == variableId) {
            setEvent((ai.prinolix.editor.framework.ui.taskbar.TaskbarEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCompareEventListener(@Nullable ai.prinolix.editor.framework.ui.taskbar.CompareEventListener CompareEventListener) {
        // Marking only 0x2 makes the next bind reattach the compare listener and leave undo, redo
        // and the visibilities alone.
        this.mCompareEventListener = CompareEventListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.compareEventListener);
        super.requestRebind();
    }
    public void setEvent(@Nullable ai.prinolix.editor.framework.ui.taskbar.TaskbarEvent Event) {
        // 0x4 lies in both 0xc and 0xd, so the next bind rebuilds the click listeners and re-reads
        // taskBarState.
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Field 0 is the taskBarState LiveData registered in executeBindings; any other field
            // id reports no change.
            case 0 :
                return onChangeEventTaskBarState((androidx.lifecycle.LiveData<ai.prinolix.editor.framework.ui.taskbar.TaskbarState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEventTaskBarState(androidx.lifecycle.LiveData<ai.prinolix.editor.framework.ui.taskbar.TaskbarState> EventTaskBarState, int fieldId) {
        // Only a whole-value change is handled. Marking 0x1 makes the next bind re-read the state
        // without touching the click listeners, since 0x1 is outside 0xc.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so changes arriving during this bind set fresh bits
            // and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at defaults, so with no event or no state value every enabled flag passed
        // on is false and the slider and compare button become INVISIBLE.
        ai.prinolix.editor.framework.ui.taskbar.CompareEventListener compareEventListener = mCompareEventListener;
        ai.prinolix.editor.framework.ui.taskbar.TaskbarEvent event = mEvent;
        OnClickListenerImpl eventOnRedoClickAndroidViewViewOnClickListener = null;
        ai.prinolix.editor.framework.ui.taskbar.TaskbarState eventTaskBarStateGetValue = null;
        boolean eventTaskBarStateSliderEnabled = false;
        androidx.lifecycle.LiveData<ai.prinolix.editor.framework.ui.taskbar.TaskbarState> eventTaskBarState = null;
        OnClickListenerImpl1 eventOnUndoClickAndroidViewViewOnClickListener = null;
        boolean eventTaskBarStateRedoEnabled = false;
        boolean eventTaskBarStateUndoEnabled = false;
        int eventTaskBarStateSliderEnabledViewINVISIBLEViewVISIBLE = 0;
        boolean eventTaskBarStateCompareEnabled = false;
        int eventTaskBarStateCompareAvailableViewINVISIBLEViewVISIBLE = 0;
        boolean eventTaskBarStateCompareAvailable = false;

        // 0xd covers taskBarState, event and full rebind, and any of them means the state value
        // must be read again.
        if ((dirtyFlags & 0xdL) != 0) {

            if ((dirtyFlags & 0xcL) != 0) {

                    // With a null event the listener locals stay null, so the undo and redo
                    // buttons lose their click handlers below.
                    if (event != null) {
                        // reuse the cached click listeners, bound to the current event
                        if (mEventOnRedoClickAndroidViewViewOnClickListener == null) {
                            mEventOnRedoClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        // setValue returns the same cached instance for a non-null event, so no
                        // listener object is created on each bind.
                        eventOnRedoClickAndroidViewViewOnClickListener = mEventOnRedoClickAndroidViewViewOnClickListener.setValue(event);
                        if (mEventOnUndoClickAndroidViewViewOnClickListener == null) {
                            mEventOnUndoClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                        }
                        eventOnUndoClickAndroidViewViewOnClickListener = mEventOnUndoClickAndroidViewViewOnClickListener.setValue(event);
                    }
            }

                if (event != null) {
                    // read event.taskBarState
                    eventTaskBarState = event.getTaskBarState();
                }
                // Moves the observer to the current LiveData as local field 0; with a null
                // LiveData the earlier registration is simply dropped.
                updateLiveDataRegistration(0, eventTaskBarState);


                if (eventTaskBarState != null) {
                    // read event.taskBarState.getValue()
                    eventTaskBarStateGetValue = eventTaskBarState.getValue();
                }


                // Example: a state with sliderEnabled true and compareAvailable false gives a
                // VISIBLE slider and an INVISIBLE compare button.
                if (eventTaskBarStateGetValue != null) {
                    // read event.taskBarState.getValue().sliderEnabled
                    eventTaskBarStateSliderEnabled = eventTaskBarStateGetValue.getSliderEnabled();
                    // read event.taskBarState.getValue().compareEnabled
                    eventTaskBarStateCompareEnabled = eventTaskBarStateGetValue.getCompareEnabled();
                    // read event.taskBarState.getValue().redoEnabled
                    eventTaskBarStateRedoEnabled = eventTaskBarStateGetValue.getRedoEnabled();
                    // read event.taskBarState.getValue().undoEnabled
                    eventTaskBarStateUndoEnabled = eventTaskBarStateGetValue.getUndoEnabled();
                    // read event.taskBarState.getValue().compareAvailable
                    eventTaskBarStateCompareAvailable = eventTaskBarStateGetValue.getCompareAvailable();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(eventTaskBarStateSliderEnabled) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(eventTaskBarStateCompareAvailable) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read event.taskBarState.getValue().sliderEnabled ? View.VISIBLE : View.INVISIBLE
                eventTaskBarStateSliderEnabledViewINVISIBLEViewVISIBLE = ((eventTaskBarStateSliderEnabled) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read event.taskBarState.getValue().compareAvailable ? View.VISIBLE : View.INVISIBLE
                eventTaskBarStateCompareAvailableViewINVISIBLEViewVISIBLE = ((eventTaskBarStateCompareAvailable) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Click listeners are set only when the event changed or on a full rebind, not on state
        // updates.
        if ((dirtyFlags & 0xcL) != 0) {

            this.btnRedo.setOnClickListener(eventOnRedoClickAndroidViewViewOnClickListener);
            this.btnUndo.setOnClickListener(eventOnUndoClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The compare binding is refreshed only for a listener change (0x2) or a full rebind,
            // and a null listener is passed through as is.
            ai.prinolix.editor.framework.ui.taskbar.bindings.ToggleCompareKt.toggleCompare(this.btnCompare, compareEventListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Enabled states and both visibilities follow every state, event or full-rebind
            // change. INVISIBLE keeps the hidden view's layout space, so neighbouring views do not
            // shift.
            ai.prinolix.editor.framework.ui.taskbar.bindings.ToggleCompareEnabledDisableKt.toggleCompareEnabledDisable(this.btnCompare, eventTaskBarStateCompareEnabled);
            this.btnCompare.setVisibility(eventTaskBarStateCompareAvailableViewINVISIBLEViewVISIBLE);
            ai.prinolix.editor.framework.ui.taskbar.bindings.ToggleCompareEnabledDisableKt.toggleCompareEnabledDisable(this.btnRedo, eventTaskBarStateRedoEnabled);
            ai.prinolix.editor.framework.ui.taskbar.bindings.ToggleCompareEnabledDisableKt.toggleCompareEnabledDisable(this.btnUndo, eventTaskBarStateUndoEnabled);
            this.pbIntensity.setVisibility(eventTaskBarStateSliderEnabledViewINVISIBLEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Cached per binding and rebound to each new event. setValue returns null for a null
         * event, so the button gets no listener rather than one holding null.
         */
        private ai.prinolix.editor.framework.ui.taskbar.TaskbarEvent value;
        public OnClickListenerImpl setValue(ai.prinolix.editor.framework.ui.taskbar.TaskbarEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to the event held at the last bind.
            this.value.onRedoClick(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * Same pattern as OnClickListenerImpl, but forwards clicks to onUndoClick.
         */
        private ai.prinolix.editor.framework.ui.taskbar.TaskbarEvent value;
        public OnClickListenerImpl1 setValue(ai.prinolix.editor.framework.ui.taskbar.TaskbarEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onUndoClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event.taskBarState
        flag 1 (0x2L): compareEventListener
        flag 2 (0x4L): event
        flag 3 (0x8L): null
        flag 4 (0x10L): event.taskBarState.getValue().sliderEnabled ? View.VISIBLE : View.INVISIBLE
        flag 5 (0x20L): event.taskBarState.getValue().sliderEnabled ? View.VISIBLE : View.INVISIBLE
        flag 6 (0x40L): event.taskBarState.getValue().compareAvailable ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): event.taskBarState.getValue().compareAvailable ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
