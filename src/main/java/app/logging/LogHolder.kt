package app.logging

/** The shared logger whose tag the screens set before they log. */
object LogHolder {
    @JvmField
    val logger = Logger2()
}
