/*
 * Data binding for one share-list icon, using dirty bits 0x1 for the item and 0x4 for
 * invalidate-all. executeBindings loads the item's icon through Glide with a transform chain. The
 * click listener is attached only on a full invalidate. A tap reaches onItemClick, which hands the
 * item's option type to the listener as a ShareFragment.
 */
package ui.binding

import ai.prinolix.editor.share.ShareFragment
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import app.callback.OnItemClickListener
import app.click.ClickCallback
import com.bumptech.glide.Glide
import com.mirator.galnorio.R
import v9.h_2
import v9.x_2

class ShareItemBinding(
    root: View
) : BaseShareItemBinding(
    null,
    root,
    ViewDataBinding.mapBindings(null, root, 1, null, null)[0] as AppCompatImageView
), OnItemClickListener {

    var dirtyFlags: Long = -1

    val clickCallback: ClickCallback

    init {
        iconView.tag = null
        root.setTag(R.id.dataBinding, this)
        // The callback is built with this binding as its first argument.
        clickCallback = ClickCallback(this, 1, 2)
        invalidateAll()
    }

    /**
     * The position is ignored; nothing happens unless both listener and item are set, and the
     * listener must be a ShareFragment or the cast throws.
     */
    override fun onItemClick(position: Int) {
        val item = item
        val listener = listener
        if (listener != null && item != null) {
            (listener as ShareFragment).shareToApp(item.optionType)
        }
    }

    /**
     * @inheritDoc
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }

        var iconViewAndroidDrawableIdAndroidDrawableLogoAppIconDrawable = 0
        val mItemGetIcon: Int
        val mItem = item

        if (dirtyFlags and 0x5L != 0L) {
            // A null item leaves the icon resource id at 0.
            mItemGetIcon =
                if (mItem != null) mItem.icon else 0
            iconViewAndroidDrawableIdAndroidDrawableLogoAppIconDrawable = mItemGetIcon
        }

        if (dirtyFlags and 0x5L != 0L) {
            // The pixel size of share_list_item_margin_top is passed to x_2, which follows h_2 in
            // the transform chain.
            val dimens = iconView.resources
                .getDimensionPixelSize(R.dimen.share_list_item_margin_top)
            Glide.with(iconView.context).asDrawable()
                .load(iconViewAndroidDrawableIdAndroidDrawableLogoAppIconDrawable)
                .transform(h_2(), x_2(dimens))
                .into(iconView)

        }

        // Only the invalidate-all bit attaches the click listener, so it is set once on the first
        // bind and not on item changes.
        if (dirtyFlags and 0x4L != 0L) {
            iconView.setOnClickListener(clickCallback)
        }

    }

    /**
     * @inheritDoc
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * @inheritDoc
     */
    override fun invalidateAll() {
        synchronized(this) {
            // 0x4 matches both the 0x5 icon mask and the 0x4 listener mask, so the first pass
            // loads the icon and wires the click.
            dirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }
}
