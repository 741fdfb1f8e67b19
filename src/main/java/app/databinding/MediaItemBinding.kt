/*
 * Binds one media item to a thumbnail and a selection icon, and turns clicks on the thumbnail into
 * gallery-state changes. The setters record which input changed as a bit in mDirtyFlags and
 * request a rebind. executeBindings then reads and clears those bits under a lock and refreshes
 * only the views the set bits cover. A click reaches handleClick through mCallback1. In demo mode
 * it rebuilds the gallery and demo lists around the clicked item; otherwise it opens the item's
 * URI.
 */
package app.databinding

import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.mirator.galnorio.R
import app.callback.BindingCallback
import app.callback.ClickCallback
import app.gallery.ConstantListFunction
import app.gallery.GalleryViewModel
import app.imageutils.loadInto
import app.selection.SelectionCallback
import model.MediaItem
import ai.prinolix.editor.home.BR

class MediaItemBinding  private constructor(
    view: View,
    bindings: Array<Any?>
) : ModelIncludeBinding(null, view, bindings[1] as ImageView, bindings[2] as ImageView), BindingCallback {
    // This class implements an interface, it is due to the fact that callbacks are used

    constructor(view: View) : this(view, mapBindings(null, view, 3, null, null))

    /**
     * Bit 0x1 is set by setSelectionListener, 0x2 by setMediaItem and 0x4 by invalidateAll. The
     * initial -1 has every bit set, so hasPendingBindings is true from construction.
     */
    var mDirtyFlags: Long = -1;
    val checkContainer: FrameLayout;

    // Click listener forwarding clicks on the media image to handleClick
    val mCallback1: ClickCallback? = ClickCallback(this, 1, 0)

    /**
     * mCallback1 is declared above this block, so it is already built when invalidateAll schedules
     * the first pass that attaches it.
     */
    init {
        mediaImage.tag = null
        checkContainer = bindings[0] as FrameLayout
        checkContainer.tag = null
        selectionIcon.tag = null

        view.setTag(R.id.dataBinding, this)

        invalidateAll() // Invalidate all bindings
    }

    // Reports whether bindings are pending
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() { // Invalidate bindings
        synchronized(this) {
            // This assigns rather than ORs, so any pending 0x1 or 0x2 bits are dropped. Bit 0x4
            // alone still refreshes every view, because executeBindings tests the mask 0x6.
            mDirtyFlags = 4
        }
        requestRebind()
    }

    // runs when a variable in the layout is changed
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setMediaItem(mediaItem: MediaItem?) {
        mMediaItem = mediaItem
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(BR.mediaItem)
        requestRebind()
    }

    override fun setSelectionListener(selectionListener: SelectionCallback?) {
        mSelectionListener = selectionListener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.selectionListener)
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.mediaItem -> setMediaItem(value as MediaItem?)
            BR.selectionListener -> setSelectionListener(value as SelectionCallback?)
            else -> return false
        }
        return true
    }

    // handles click events for views in the layout
    override fun handleClick(sourceId: Int) {
        // A click with no listener does nothing. mediaItem must already be set, because the !!
        // throws on null.
        val targetSelectionListener = selectionListener ?: return
        val targetMediaItem = mediaItem!!

        // The listener is used as a GalleryViewModel, so any other SelectionCallback
        // implementation throws ClassCastException here.
        val viewModel = targetSelectionListener as GalleryViewModel
        if (!viewModel.shouldShowDemo) {
            viewModel.openUri(targetMediaItem.uri)
        }
        else {
            val currentState = viewModel.galleryState.value
            if (currentState != null) {
                val targetSelectableImages = currentState.data
                if (targetSelectableImages != null) {
                    // In each album whose isSelected is true, only the media item matching the
                    // clicked one on path, name and id becomes activated. For example, if that
                    // album holds items a and b and b is clicked, b gets isActivated=true and a
                    // gets false. In every other album, all items are deactivated. Every item in
                    // every album has isSelected cleared.
                    val newSelectableImages = targetSelectableImages.map { it ->
                        val isSelectable = it.isSelected
                        val imageRef = it.imageRef
                        if (isSelectable) {
                            val categoryImageRef = imageRef.mediaItems
                            val updatedImageRef = categoryImageRef.map {
                                val isContentEqual =
                                    (it.path == targetMediaItem.path) && (it.name == targetMediaItem.name) && (it.id == targetMediaItem.id)
                                val copyMediaItem =
                                    it.copy(isActivated = isContentEqual, isSelected = false)
                                copyMediaItem
                            }
                            val copyImageRef =
                                imageRef.copy(mediaItems = updatedImageRef.toMutableList())
                            val copyImageItemModel =
                                it.copy(imageRef = copyImageRef)
                            return@map copyImageItemModel
                        }
                        val categoryImageRef = imageRef.mediaItems
                        val updatedImageRef = categoryImageRef.map {
                            val copyMediaItem = it.copy(isActivated = false, isSelected = false)
                            return@map copyMediaItem
                        }
                        val copyImageRef = imageRef.copy(mediaItems = updatedImageRef.toMutableList())
                        val copyImageItemModel =
                            it.copy(imageRef = copyImageRef)
                        return@map copyImageItemModel
                    }
                    // The state is re-read and asserted non-null before the rebuilt list is
                    // applied to it through map. The new value is set directly with value, not
                    // posted.
                    viewModel.mutableGalleryState.value =
                        viewModel.galleryState.value!!.map(
                            ConstantListFunction(newSelectableImages, 1)
                        )

                    // Every demo item has isSelected cleared, and a null list stays null. The
                    // clicked item then replaces selectedImage as the current selection.
                    val demoImagesWithMediaIndicators = viewModel.items.value
                    val newDemoList = demoImagesWithMediaIndicators?.map {
                        it.copy(isSelected = false)
                    }
                    viewModel.items.value = newDemoList
                    viewModel.selectedAsset = targetMediaItem
                    viewModel.selectedImage = null
                    viewModel.purchased.value = true
                }
            }
        }
    }

    // Executes the bindings
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val targetMediaItem = mediaItem
        var targetMediaUri: Uri? = null
        var isActivated = false
        var isSelected = false
        // The mask 0x6 matches a media item change or a full invalidation. A selection listener
        // change alone (0x1) updates no view. A null media item leaves the URI null and both flags
        // false, so the icon is hidden.
        if (dirtyFlags and 0x6L != 0L) {
            if (targetMediaItem != null) {
                isActivated = targetMediaItem.isActivated
                targetMediaUri = targetMediaItem.uri
                isSelected = targetMediaItem.isSelected
            }
        }
        if (dirtyFlags and 0x6L != 0L) {
            // Loads the media item into the image view
            targetMediaUri.loadInto(mediaImage)
            selectionIcon.isSelected = isSelected
            selectionIcon.visibility = if (isActivated) View.VISIBLE else View.GONE
        }
        // The click listener is attached only on a pass that follows invalidateAll.
        if (dirtyFlags and 0x4L != 0L) {
            mediaImage.setOnClickListener(mCallback1)
        }
    }
}
