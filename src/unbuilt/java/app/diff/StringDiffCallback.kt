package app.diff

import ki.g_2

/**
 * Strings have no identity apart from their value, so both checks use equality.
 */
object StringDiffCallback : g_2<String>() {

    // Same content.
    override fun a(oldItem: String, newItem: String): Boolean {
        return (oldItem == newItem)
    }

    // Same item.
    override fun b(oldItem: String, newItem: String): Boolean {
        return (oldItem == newItem)
    }
}
