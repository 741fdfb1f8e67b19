/*
 * Items match when every field of the data class is equal, while contents match only when both
 * hold the identical optionType instance.
 */
package app.share

import diff.ItemDiffCallback

object ShareDiffCallback : ItemDiffCallback<ShareOptionItem>() {
    override fun areItemsTheSame(oldItem: ShareOptionItem, newItem: ShareOptionItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: ShareOptionItem,
        newItem: ShareOptionItem
    ): Boolean {
        return oldItem.optionType === newItem.optionType
    }
}
