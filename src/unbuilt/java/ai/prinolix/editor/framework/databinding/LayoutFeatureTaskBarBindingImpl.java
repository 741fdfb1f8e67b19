/*
 * Binds the feature task bar layout to a TaskbarEvent and a CompareEventListener. Setters and
 * LiveData changes set bits in mDirtyFlags and request a rebind; executeBindings later takes and
 * clears those bits and reruns only the view updates whose mask matches. The event supplies the
 * undo and redo click handlers plus a LiveData of TaskbarState, whose flags drive the visibility
 * of the undo, redo and compare buttons and the intensity slider, and the compare button's enabled
 * state. Every read and write of mDirtyFlags happens inside synchronized(this).
 */
package ai.prinolix.editor.framework.databinding;

import ai.prinolix.editor.framework.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutFeatureTaskBarBindingImpl extends LayoutFeatureTaskBarBinding {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id alone; all five bound views are found through their binding
     * tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mEventOnRedoClickAndroidViewViewOnClickListener;
    /**
     * Both listener wrappers are created once and reused across rebinds; only their target event
     * is swapped through setValue.
     */
    private OnClickListenerImpl1 mEventOnUndoClickAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;
    /**
     * Maps the five views under root (index 0 root layout, 1 undo, 2 redo, 3 slider, 4 compare)
     * before delegating to the private constructor.
     */
    public LayoutFeatureTaskBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutFeatureTaskBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only field 0, the task bar state LiveData,
        // exists.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (com.google.android.material.slider.Slider) bindings[3]
            );
        // Clearing each tag removes the markers mapBindings used to find the views.
        this.btnCompare.setTag(null);
        this.btnRedo.setTag(null);
        this.btnUndo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pbIntensity.setTag(null);
        // Ties root to this binding; invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x8 falls inside every mask tested in
                // executeBindings (0xa, 0xc, 0xd), so all view updates rerun whatever bits were
                // set before.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x8 after construction, means executeBindings still has work
            // to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell the variable is not in this layout; a
        // value of the wrong type fails the cast.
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

    @Override
    public void setCompareEventListener(@Nullable ai.prinolix.editor.framework.ui.taskbar.CompareEventListener CompareEventListener) {
        this.mCompareEventListener = CompareEventListener;
        synchronized(this) {
            // Bit 0x2 matches only mask 0xa, so changing the listener reruns just the
            // toggleCompare call.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.compareEventListener);
        super.requestRebind();
    }
    @Override
    public void setEvent(@Nullable ai.prinolix.editor.framework.ui.taskbar.TaskbarEvent Event) {
        this.mEvent = Event;
        synchronized(this) {
            // Bit 0x4 falls in masks 0xc and 0xd, so the click listeners, the state observation
            // and all visibility updates rerun.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 is the LiveData registered by updateLiveDataRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeEventTaskBarState((androidx.lifecycle.LiveData<ai.prinolix.editor.framework.ui.taskbar.TaskbarState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEventTaskBarState(androidx.lifecycle.LiveData<ai.prinolix.editor.framework.ui.taskbar.TaskbarState> EventTaskBarState, int fieldId) {
        // Only a whole-value change (BR._all) marks bit 0x1, and returning true tells the base
        // class to schedule a rebind. Bit 0x1 matches mask 0xd alone, so the click listeners are
        // not rebuilt.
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
        // Bits: 0x1 state LiveData, 0x2 compare listener, 0x4 event, 0x8 full invalidate.
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means changes made during this pass set
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These Boolean defaults stay false when the event, its LiveData or its value is null. In
        // that case every controlled view becomes INVISIBLE and the compare toggle receives false.
        java.lang.Boolean eventTaskBarStateRedoEnabled = false;
        ai.prinolix.editor.framework.ui.taskbar.CompareEventListener compareEventListener = mCompareEventListener;
        android.view.View.OnClickListener EventOnRedoClickAndroidViewViewOnClickListener = null;
        ai.prinolix.editor.framework.ui.taskbar.TaskbarEvent event = mEvent;
        int EventTaskBarStateCompareInvisible = 0;
        java.lang.Boolean eventTaskBarStateUndoEnabled = false;
        int EventTaskBarStateInvisibleEventTaskBarStateInvisibleAndroidViewViewVISIBLE = 0;
        int EventTaskBarStateInvisibleAndroidViewViewVISIBLE = 0;
        androidx.lifecycle.LiveData<ai.prinolix.editor.framework.ui.taskbar.TaskbarState> eventTaskBarState = null;
        java.lang.Boolean eventTaskBarStateCompareEnabled = false;
        android.view.View.OnClickListener EventOnUndoClickAndroidViewViewOnClickListener = null;
        java.lang.Boolean eventTaskBarStateSliderEnabled = false;
        ai.prinolix.editor.framework.ui.taskbar.TaskbarState eventTaskBarStateValue = null;
        java.lang.Boolean eventTaskBarStateCompareAvailable = false;
        int EventTaskBarStateInvisible = 0;

        if ((dirtyFlags & 0xcL) != 0) {

                // With a null event both listener locals stay null, and the later
                // setOnClickListener calls clear the buttons' handlers.
                if (event != null) {
                    // read event::onRedoClick
                    EventOnRedoClickAndroidViewViewOnClickListener = (((mEventOnRedoClickAndroidViewViewOnClickListener == null) ? (mEventOnRedoClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mEventOnRedoClickAndroidViewViewOnClickListener).setValue(event));
                    // read event::onUndoClick
                    EventOnUndoClickAndroidViewViewOnClickListener = (((mEventOnUndoClickAndroidViewViewOnClickListener == null) ? (mEventOnUndoClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mEventOnUndoClickAndroidViewViewOnClickListener).setValue(event));
                }
        }

        if ((dirtyFlags & 0xdL) != 0) {

                    if (event != null) {
                        // read event.getTaskBarState()
                        eventTaskBarState = event.getTaskBarState();
                    }
                    // Registers field 0 to the current LiveData before its value is read,
                    // replacing any earlier one. Passing null drops the observation, so after a
                    // new event is set, only that event's state is watched.
                    updateLiveDataRegistration(0, eventTaskBarState);


                    if (eventTaskBarState != null) {
                        // read event.getTaskBarState().getValue()
                        eventTaskBarStateValue = eventTaskBarState.getValue();
                    }


                    if (eventTaskBarStateValue != null) {
                        // read event.getTaskBarState().getValue().getSliderEnabled()
                        eventTaskBarStateSliderEnabled = eventTaskBarStateValue.getSliderEnabled();
                        // read event.getTaskBarState().getValue().getCompareEnabled()
                        eventTaskBarStateCompareEnabled = eventTaskBarStateValue.getCompareEnabled();
                        // read event.getTaskBarState().getValue().getRedoEnabled()
                        eventTaskBarStateRedoEnabled = eventTaskBarStateValue.getRedoEnabled();
                        // read event.getTaskBarState().getValue().getUndoEnabled()
                        eventTaskBarStateUndoEnabled = eventTaskBarStateValue.getUndoEnabled();
                        // read event.getTaskBarState().getValue().getCompareAvailable()
                        eventTaskBarStateCompareAvailable = eventTaskBarStateValue.getCompareAvailable();
                    }
                // These bits are set in the local copy only and record which branch each
                // visibility choice below takes.
                if((dirtyFlags & 0xdL) != 0) {
                    if(eventTaskBarStateSliderEnabled) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            
                if((dirtyFlags & 0xdL) != 0) {
                    if(eventTaskBarStateRedoEnabled) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            
                if((dirtyFlags & 0xdL) != 0) {
                    if(eventTaskBarStateUndoEnabled) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            
                if((dirtyFlags & 0xdL) != 0) {
                    if(eventTaskBarStateCompareAvailable) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            
                    // read EventTaskBarStateInvisible
                    EventTaskBarStateInvisible = (eventTaskBarStateSliderEnabled) ? View.VISIBLE : View.INVISIBLE;
                    // read EventTaskBarStateInvisibleEventTaskBarStateInvisibleAndroidViewViewVISIBLE
                    EventTaskBarStateInvisibleEventTaskBarStateInvisibleAndroidViewViewVISIBLE = (eventTaskBarStateRedoEnabled) ? View.VISIBLE : View.INVISIBLE;
                    // read EventTaskBarStateInvisibleAndroidViewViewVISIBLE
                    EventTaskBarStateInvisibleAndroidViewViewVISIBLE = (eventTaskBarStateUndoEnabled) ? View.VISIBLE : View.INVISIBLE;
                    // read EventTaskBarStateCompareInvisible
                    EventTaskBarStateCompareInvisible = (eventTaskBarStateCompareAvailable) ? View.VISIBLE : View.INVISIBLE;
            }



        // Runs on bit 0x2 or 0x8.
        if ((dirtyFlags & 0xaL) != 0) {

                    // ToggleCompareKt.toggleCompare(btnCompare, compareEventListener)
                    ai.prinolix.editor.framework.ui.taskbar.bindings.ToggleCompareKt.toggleCompare(this.btnCompare, compareEventListener);
        }
        // Example: a state with undoEnabled true and redoEnabled false shows btnUndo and makes
        // btnRedo INVISIBLE, which keeps its layout space. Slider visibility follows sliderEnabled
        // and compare visibility follows compareAvailable, while compareEnabled goes only to
        // toggleCompareEnabledDisable.
        if ((dirtyFlags & 0xdL) != 0) {

                    // ToggleCompareEnabledDisableKt.toggleCompareEnabledDisable(btnCompare, eventTaskBarStateCompareEnabled)
                    ai.prinolix.editor.framework.ui.taskbar.bindings.ToggleCompareEnabledDisableKt.toggleCompareEnabledDisable(this.btnCompare, eventTaskBarStateCompareEnabled);
                    this.btnCompare.setVisibility(EventTaskBarStateCompareInvisible);
                    this.btnRedo.setVisibility(EventTaskBarStateInvisibleEventTaskBarStateInvisibleAndroidViewViewVISIBLE);
                    this.btnUndo.setVisibility(EventTaskBarStateInvisibleAndroidViewViewVISIBLE);
                    this.pbIntensity.setVisibility(EventTaskBarStateInvisible);
        }
        // Runs when the event changed or everything was invalidated.
        if ((dirtyFlags & 0xcL) != 0) {

                    this.btnRedo.setOnClickListener(EventOnRedoClickAndroidViewViewOnClickListener);
                    this.btnUndo.setOnClickListener(EventOnUndoClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The event that clicks are forwarded to.
         */
        private ai.prinolix.editor.framework.ui.taskbar.TaskbarEvent value;
        public OnClickListenerImpl setValue(ai.prinolix.editor.framework.ui.taskbar.TaskbarEvent value) {
            this.value = value;
            // Returns null for a null event, so the button gets no listener at all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Delegates the click to the current event's onRedoClick.
            this.value.onRedoClick(arg0); 
        }
    }
    /**
     * Same as OnClickListenerImpl, including the null rule in setValue, but forwards clicks to
     * onUndoClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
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

}
