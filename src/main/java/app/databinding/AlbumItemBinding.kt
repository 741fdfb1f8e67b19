package app.databinding

import android.net.Uri
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import androidx.databinding.adapters.TextViewBindingAdapter
import com.google.android.material.imageview.ShapeableImageView
import com.mirator.galnorio.R
import ai.prinolix.editor.home.ui.gallery.ExtendedGalleryFragment
import app.callback.BindingCallback
import app.callback.ClickCallback
import app.flow.observer.Event
import app.gallery.ConstantListFunction
import model.ImageRef
import app.gallery.GalleryObserver
import app.media.ImageItemModel
import ai.prinolix.editor.home.BR
import model.MediaItem

/**
 * The bindings array has 5 slots: 0 is the root layout and 1 to 4 fill the item views.
 */
class AlbumItemBinding private constructor(
    view: View, bindings: Array<Any?>
) : ListItemBinding(null, view, bindings[4] as AppCompatImageView, bindings[1] as ShapeableImageView,
    bindings[2] as AppCompatTextView, bindings[3] as AppCompatTextView), BindingCallback {
    // This class implements an interface, it is due to the fact that callbacks are used

    constructor(view: View) : this(view, mapBindings(null, view, 5, null, null))

    /**
     * Starting at -1 sets every bit, so g() reports pending bindings even before i() runs.
     */
    var mDirtyFlags: Long = -1
    val rootLayout: ConstraintLayout

    // Click listener forwarding clicks on the root layout to handleClick
    val mCallback1: ClickCallback

    init {
        itemIcon.tag = null
        itemImage.tag = null
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.tag = null
        itemTitle.tag = null
        itemSubtitle.tag = null

        view.setTag(R.id.dataBinding, this)

        // Assigned before i(), so the 0x4 pass in d() never attaches a null listener.
        mCallback1 = ClickCallback(this, 1, 0)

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
            // 0x4 also matches the 0x5 masks in d(), so a full invalidation refreshes the content
            // and attaches the listener.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    // runs when a variable in the layout is changed
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setListItemModel(listItemModel: GalleryObserver?) {
        mListItemModel = listItemModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(BR.listItemModel)
        requestRebind()
    }

    override fun setImageModel(imageModel: ImageItemModel?) {
        mImageModel = imageModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.imageModel)
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            BR.imageModel -> setImageModel(value as ImageItemModel?)
            BR.listItemModel -> setListItemModel(value as GalleryObserver?)
            else -> return false
        }
        return true
    }

    // handles click events for views in the layout
    override fun handleClick(sourceId: Int) {
        // Gets the image model and checks if it's not null
        val targetImageModel = imageModel ?: return
        // Gets the list item model and checks if it's not null
        val targetListItemModel = listItemModel ?: return

        // Gets the image ref from the image model
        val targetImageRef = targetImageModel.imageRef
        // Gets the default int for the extended gallery
        val defaultInt = ExtendedGalleryFragment.DEFAULT_INT
        // Gets the fragment from the list item model
        val targetFragment = targetListItemModel.fragment
        // Gets the gallery view model from the fragment
        val targetGalleryFragment = targetFragment.galleryViewModel
        // Sets the galleryDownloadState to true
        targetGalleryFragment.mutableDownloadState.value = Event(true)
        // Gets the gallery state from the gallery view model
        val targetGalleryFragmentState = targetGalleryFragment.galleryState
        // Gets the current state from the gallery fragment
        val currentState = targetGalleryFragmentState.value

        // Checks if the current state is not null
        if (currentState != null) {
            // Gets the list of image items from the current state
            val targetSelectableImages = currentState.data
            // Checks if the list is null
            if (targetSelectableImages == null) {
                // Returns if the list is null
                return
            }
            // Finds the selected image item based on the image ref
            val selected = targetSelectableImages.find { it.imageRef == targetImageRef }
            // Checks if the selected image item is null
            if (selected == null) {
                // Returns if the selected image item is null
                return
            }

            // Maps the image items from the list to update the selected state
            val newSelectableImages = targetSelectableImages.map {
                // Checks if the image item is equal to the selected one
                val isSelected = it.imageRef == targetImageRef
                // Copies the image items of the list setting the selected state to true if it's equal to the selected one
                it.copy(isSelected = isSelected)
            }
            // Posts the new state to the mutable gallery state
            targetGalleryFragment.mutableGalleryState.postValue(
                targetGalleryFragmentState.value!!.map(
                    ConstantListFunction(newSelectableImages, 2)
                )
            )
        }
    }

    // Executes the bindings
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val targetImageModel = imageModel
        var itemImageUri: Uri? = null
        var bucketName: String? = null
        var isBucketDisplayed = false
        var imageRef: ImageRef? = null
        // With no imageModel or imageRef, the defaults apply: no image URI, a null title and a
        // hidden icon.
        if (dirtyFlags and 0x5L != 0L) {
            if (targetImageModel != null) {
                imageRef = targetImageModel.imageRef
                isBucketDisplayed = targetImageModel.isSelected
            }
            var targetItems: List<MediaItem> = emptyList()
            if (imageRef != null) {
                targetItems = imageRef.mediaItems
                bucketName = imageRef.name
            }
            // getOrNull keeps an empty album from throwing, and it loads a null URI instead.
            val itemImage: MediaItem? = targetItems.getOrNull(0)
            if (itemImage != null) {
                itemImageUri = itemImage.uri
            }
        }
        if (dirtyFlags and 0x5L != 0L) {
            itemIcon.visibility = if (isBucketDisplayed) View.VISIBLE else View.GONE
            // Loads the first media item of the album with rounded corners
            run {
                val resources = itemImage.resources
                val imageRadius =
                    resources.getDimensionPixelSize(R.dimen.color_box_item_margin_top)
                val rm = Glide.with(itemImage.context)
                rm.load(itemImageUri).transform(CenterCrop(), RoundedCorners(imageRadius)).into(itemImage)
            }
            // Sets the album name
            TextViewBindingAdapter.setText(itemTitle, bucketName)
            // Shows the number of media items in the album
            itemSubtitle.text =
                if (imageRef != null && imageRef.mediaItems.isNotEmpty()) imageRef.mediaItems.size.toString() else "0"
        }
        // The listener is attached only on the 0x4 pass, not on every model change.
        if (dirtyFlags and 0x4L != 0L) {
            rootLayout.setOnClickListener(mCallback1)
        }
    }
}
