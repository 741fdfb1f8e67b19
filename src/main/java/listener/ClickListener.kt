package listener

/** Told when the compare button is pressed (true) and released (false). */
fun interface ClickListener {
    fun onToggle(pressed: Boolean)
}
