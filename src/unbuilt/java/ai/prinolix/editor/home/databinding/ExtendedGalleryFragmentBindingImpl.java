/*
 * Concrete binding for the extended gallery fragment. It maps the inflated views, observes two
 * LiveData values exposed by GalleryViewModel, and pushes them into the album button text and the
 * image RecyclerView. Setters and LiveData callbacks only set bits in mDirtyFlags and request a
 * rebind; executeBindings later copies and clears those bits and refreshes only the views whose
 * inputs changed. The camera icon gets one click listener, which on each tap runs whatever
 * Runnable is in mCameraSelected at that moment.
 */
package ai.prinolix.editor.home.databinding;

import ai.prinolix.editor.home.BR;
import ai.prinolix.editor.home.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ExtendedGalleryFragmentBindingImpl extends ExtendedGalleryFragmentBinding implements ai.prinolix.editor.home.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the toolbar is found by its id, at slot 4. The other views are found by their
        // binding tags, which the constructor clears afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
    }
    /**
     * Built once with sourceId 1 and attached only on a full invalidate. It needs no refresh
     * because the camera action is read at click time, not captured here.
     */
    private final android.view.View.OnClickListener mCallback3;

    public ExtendedGalleryFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 5-slot array: 0 is the root ConstraintLayout, 1
        // btnAlbum, 2 ivCamera, 3 rvImages and 4 toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ExtendedGalleryFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed LiveData fields: slot 0 holds the selected album media
        // and slot 1 the selected album.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.btnAlbum.setTag(null);
        this.ivCamera.setTag(null);
        this.parentContainer.setTag(null);
        this.rvImages.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view finds it.
        setRootTag(root);
        // listeners
        mCallback3 = new ai.prinolix.editor.home.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with the single full-invalidate bit
        // 0x20, so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings (0x35, 0x32 and 0x20) includes 0x20, so a
                // full invalidate rebinds all views.
                mDirtyFlags = 0x20L;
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
        boolean variableSet = true;
        // Returns false for any variable id this layout does not declare, so the caller knows the
        // value was not taken.
        if (BR.inflationCompleteListener == variableId) {
            setInflationCompleteListener((ai.prinolix.editor.home.ui.gallery.listeners.DataInflationListener) variable);
        }
        else if (BR.cameraSelected == variableId) {
            setCameraSelected((java.lang.Runnable) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ai.prinolix.editor.home.ui.gallery.GalleryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInflationCompleteListener(@Nullable ai.prinolix.editor.home.ui.gallery.listeners.DataInflationListener InflationCompleteListener) {
        this.mInflationCompleteListener = InflationCompleteListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.inflationCompleteListener);
        super.requestRebind();
    }
    public void setCameraSelected(@Nullable java.lang.Runnable CameraSelected) {
        this.mCameraSelected = CameraSelected;
        synchronized(this) {
            // No executeBindings mask includes 0x8. The click handler reads mCameraSelected
            // directly, so a new Runnable takes effect on the next tap.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.cameraSelected);
        super.requestRebind();
    }
    public void setViewModel(@Nullable ai.prinolix.editor.home.ui.gallery.GalleryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: setting a view model ORs in 0x10, which matches both 0x35 and 0x32. The
            // next pass therefore re-registers both LiveData and rebinds the button text and the
            // list, but leaves the camera listener alone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the media LiveData,
        // 1 for the album LiveData. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedAlbumMedia((androidx.lifecycle.LiveData<java.util.List<ai.prinolix.editor.home.ui.gallery.model.Media>>) object, fieldId);
            case 1 :
                return onChangeViewModelSelectedAlbum((androidx.lifecycle.LiveData<ai.prinolix.editor.home.ui.gallery.model.Album>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedAlbumMedia(androidx.lifecycle.LiveData<java.util.List<ai.prinolix.editor.home.ui.gallery.model.Media>> ViewModelSelectedAlbumMedia, int fieldId) {
        // Only a whole-value change (BR._all) sets bit 0x1 and returns true, and that return makes
        // the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedAlbum(androidx.lifecycle.LiveData<ai.prinolix.editor.home.ui.gallery.model.Album> ViewModelSelectedAlbum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives while this pass
        // runs therefore sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read into locals once, so a setter running at the same time cannot
        // change them halfway through the pass.
        ai.prinolix.editor.home.ui.gallery.listeners.DataInflationListener inflationCompleteListener = mInflationCompleteListener;
        java.lang.Runnable cameraSelected = mCameraSelected;
        ai.prinolix.editor.home.ui.gallery.GalleryViewModel viewModel = mViewModel;
        java.lang.String viewModelSelectedAlbumName = null;
        androidx.lifecycle.LiveData<java.util.List<ai.prinolix.editor.home.ui.gallery.model.Media>> viewModelSelectedAlbumMedia = null;
        java.util.List<ai.prinolix.editor.home.ui.gallery.model.Media> viewModelSelectedAlbumMediaGetValue = null;
        androidx.lifecycle.LiveData<ai.prinolix.editor.home.ui.gallery.model.Album> viewModelSelectedAlbum = null;
        ai.prinolix.editor.home.ui.gallery.model.Album viewModelSelectedAlbumGetValue = null;

        if ((dirtyFlags & 0x37L) != 0) {
            // 0x35 covers the inputs of the RecyclerView binding: the media LiveData, the
            // inflation listener, the view model and the full-invalidate bit.
            if ((dirtyFlags & 0x35L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedAlbumMedia
                        viewModelSelectedAlbumMedia = viewModel.getSelectedAlbumMedia();
                    }
                    // Observes the current media LiveData in slot 0. With a null view model it
                    // passes null, which drops any earlier observation.
                    updateLiveDataRegistration(0, viewModelSelectedAlbumMedia);


                    if (viewModelSelectedAlbumMedia != null) {
                        // read viewModel.selectedAlbumMedia.getValue()
                        viewModelSelectedAlbumMediaGetValue = viewModelSelectedAlbumMedia.getValue();
                    }
            }
            // 0x32 covers the album LiveData, the view model and the full-invalidate bit. A null
            // view model, LiveData or album leaves the name null.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedAlbum
                        viewModelSelectedAlbum = viewModel.getSelectedAlbum();
                    }
                    updateLiveDataRegistration(1, viewModelSelectedAlbum);


                    if (viewModelSelectedAlbum != null) {
                        // read viewModel.selectedAlbum.getValue()
                        viewModelSelectedAlbumGetValue = viewModelSelectedAlbum.getValue();
                    }


                    if (viewModelSelectedAlbumGetValue != null) {
                        // read viewModel.selectedAlbum.getValue().getName()
                        viewModelSelectedAlbumName = viewModelSelectedAlbumGetValue.getName();
                    }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnAlbum, viewModelSelectedAlbumName);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Attached only when 0x20 is set, which happens through invalidateAll, including the
            // call from the constructor.
            this.ivCamera.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x35L) != 0) {

            // The list is null when there is no view model or no LiveData value yet. The view
            // model, the constant true and the listener are passed through unchanged.
            ai.prinolix.editor.home.ui.gallery.bindings.MediaBindingKt.setRecyclerViewMediaItems(this.rvImages, viewModelSelectedAlbumMediaGetValue, viewModel, true, inflationCompleteListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // cameraSelected != null
        boolean cameraSelectedJavaLangObjectNull = false;
        // cameraSelected
        java.lang.Runnable cameraSelected = mCameraSelected;


        cameraSelectedJavaLangObjectNull = (cameraSelected) != (null);
        // A tap while no Runnable is set does nothing.
        if (cameraSelectedJavaLangObjectNull) {




            cameraSelected.run();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedAlbumMedia
        flag 1 (0x2L): viewModel.selectedAlbum
        flag 2 (0x4L): inflationCompleteListener
        flag 3 (0x8L): cameraSelected
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
