package toolbar

/**
 * Told when touch interaction with the editing surface is switched on or off.
 */
interface ClickListener {
    fun setInteractionEnabled(enabled: Boolean)
}
