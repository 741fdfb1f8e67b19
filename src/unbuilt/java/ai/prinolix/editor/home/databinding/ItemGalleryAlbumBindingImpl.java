/*
 * Fills an album row from an AlbumUIModel and sends taps on the row to a SelectedAlbumInterface.
 * Each setter records a dirty bit and requests a rebind. executeBindings swaps the bits out under
 * the lock, then walks from albumUI.album down to the first media path, checking each step for
 * null. No observable fields are watched, so only the setters and invalidateAll can start a pass.
 * The click handler reads both variables at the moment of the tap.
 */
package ai.prinolix.editor.home.databinding;

import ai.prinolix.editor.home.BR;
import ai.prinolix.editor.home.generated.callback.OnClickListener;
import ai.prinolix.editor.home.ui.gallery.listeners.SelectedAlbumInterface;
import ai.prinolix.editor.home.ui.gallery.model.AlbumUIModel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class ItemGalleryAlbumBindingImpl extends ItemGalleryAlbumBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id-mapped views, mapBindings places only the tagged views: the root at 0, then the
     * image, the name and the size at 1 to 3.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public ItemGalleryAlbumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemGalleryAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
        );
        this.ivImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAlbumName.setTag(null);
        this.tvAlbumSize.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 marks a full rebind, and it is the only bit that attaches the row's click
            // listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.albumUI == variableId) {
            setAlbumUI((AlbumUIModel) variable);
        } else if (BR.selectedAlbum == variableId) {
            setSelectedAlbum((SelectedAlbumInterface) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAlbumUI(@Nullable AlbumUIModel AlbumUI) {
        this.mAlbumUI = AlbumUI;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.albumUI);
        super.requestRebind();
    }

    public void setSelectedAlbum(@Nullable SelectedAlbumInterface SelectedAlbum) {
        this.mSelectedAlbum = SelectedAlbum;
        synchronized (this) {
            // Only the click handler reads mSelectedAlbum, so this bit lies outside mask 0x5 and
            // updates no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selectedAlbum);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ai.prinolix.editor.home.ui.gallery.model.AlbumUIModel albumUI = mAlbumUI;
        ai.prinolix.editor.home.ui.gallery.model.Album albumUiAlbum = null;
        ai.prinolix.editor.home.ui.gallery.listeners.SelectedAlbumInterface selectedAlbum = mSelectedAlbum;
        java.lang.String albumUiAlbumMediaListMediaPath = null;
        java.util.List<ai.prinolix.editor.home.ui.gallery.model.Media> albumUiAlbumMediaList = null;
        java.lang.String albumUiAlbumName = null;
        ai.prinolix.editor.home.ui.gallery.model.Media albumMediaListMedia = null;

        // 0x5 is albumUI (0x1) plus full rebind (0x4). For example, setSelectedAlbum alone leaves
        // dirtyFlags at 0x2, and 0x2 & 0x5 is zero, so the views stay as they were.
        if ((dirtyFlags & 0x5L) != 0) {


            if (albumUI != null) {
                // read albumUI.album
                albumUiAlbum = albumUI.getAlbum();
            }


            if (albumUiAlbum != null) {
                // read albumUI.album.mediaList
                albumUiAlbumMediaList = albumUiAlbum.getMediaList();
                // read albumUI.album.name
                albumUiAlbumName = albumUiAlbum.getName();
            }


            // getFromList returns null for an empty list instead of throwing, so an album with no
            // media gives a null path for the cover image.
            if (albumUiAlbumMediaList != null) {
                // read albumUI.album.mediaList.(0)
                albumMediaListMedia = getFromList(albumUiAlbumMediaList, 0);
            }


            if (albumMediaListMedia != null) {
                // read albumUI.album.mediaList.(0).path
                albumUiAlbumMediaListMediaPath = albumMediaListMedia.getPath();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // All three adapters receive their values even when those are null, as happens when
            // albumUI itself is null.
            ai.prinolix.editor.home.ui.gallery.bindings.ImageBindingsKt.loadAlbumImage(this.ivImage, albumUiAlbumMediaListMediaPath);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAlbumName, albumUiAlbumName);
            // The size adapter receives the whole album rather than a number, and works out what
            // to show from it.
            ai.prinolix.editor.home.ui.gallery.bindings.SetAlbumSizeKt.setAlbumSize(this.tvAlbumSize, albumUiAlbum);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener sits on the root layout, so a tap anywhere on the row is handled.
            this.mboundView0.setOnClickListener(mCallback8);
        }
    }
    /**
     * Source id 1 is the only one this binding creates, so sourceId is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // selectedAlbum
        ai.prinolix.editor.home.ui.gallery.listeners.SelectedAlbumInterface selectedAlbum = mSelectedAlbum;
        // selectedAlbum != null
        boolean selectedAlbumJavaLangObjectNull = false;
        // albumUI
        ai.prinolix.editor.home.ui.gallery.model.AlbumUIModel albumUI = mAlbumUI;
        // albumUI != null
        boolean albumUIJavaLangObjectNull = false;


        selectedAlbumJavaLangObjectNull = (selectedAlbum) != (null);
        albumUIJavaLangObjectNull = (albumUI) != (null);
        // Both variables must be set, or the tap is dropped. The album passed on may still be null
        // if albumUI holds none.
        if (selectedAlbumJavaLangObjectNull && albumUIJavaLangObjectNull) {


            // albumUI.album
            selectedAlbum.updateSelectedAlbum(albumUI.getAlbum());
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): albumUI
        flag 1 (0x2L): selectedAlbum
        flag 2 (0x4L): null
    flag mapping end*/
}
