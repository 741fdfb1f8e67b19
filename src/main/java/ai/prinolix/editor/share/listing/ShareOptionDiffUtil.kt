/*
 * Rows match by option type, and a matched row is rebound only when data-class equality fails, as
 * with Instagram keeping its type but getting a new icon id.
 */
package ai.prinolix.editor.share.listing

import androidx.recyclerview.widget.DiffUtil

object ShareOptionDiffUtil: DiffUtil.ItemCallback<ShareOptionItem>(){

    override fun areItemsTheSame(oldItem: ShareOptionItem, newItem: ShareOptionItem): Boolean {
        return oldItem.optionType == newItem.optionType
    }

    override fun areContentsTheSame(oldItem: ShareOptionItem, newItem: ShareOptionItem): Boolean {
        return oldItem == newItem
    }
}
