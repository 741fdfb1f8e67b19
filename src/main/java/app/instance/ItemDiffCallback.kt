package app.instance

import androidx.recyclerview.widget.DiffUtil
import detection.InstanceImage

/** Diffs the instance strip: same instance number is the same item; selection and state decide a rebind. */
object ItemDiffCallback {
    val instance = object : DiffUtil.ItemCallback<InstanceImage>() {
        override fun areItemsTheSame(oldItem: InstanceImage, newItem: InstanceImage): Boolean =
            oldItem.instanceNumber == newItem.instanceNumber

        override fun areContentsTheSame(oldItem: InstanceImage, newItem: InstanceImage): Boolean =
            oldItem.selected == newItem.selected && oldItem.removed == newItem.removed &&
                oldItem.hidden == newItem.hidden && oldItem.bitmap == newItem.bitmap
    }
}
