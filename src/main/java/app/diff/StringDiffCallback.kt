package app.diff

import androidx.recyclerview.widget.DiffUtil

/**
 * DiffUtil callback for plain strings, where identity and content both reduce to string equality,
 * so edited text means remove plus insert.
 */
object StringDiffCallback : DiffUtil.ItemCallback<String>() {

    // Same content.
    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
        return (oldItem == newItem)
    }

    // Same item.
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
        return (oldItem == newItem)
    }
}
