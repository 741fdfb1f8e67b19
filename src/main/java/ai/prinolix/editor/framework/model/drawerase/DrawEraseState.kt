/*
 * Holds an immutable snapshot of the draw/erase tool flags, all false by default. As a plain class
 * with a hand-written copy and toString, it has no equals, so two states with the same flags
 * compare unequal.
 */
package ai.prinolix.editor.framework.model.drawerase

/**
 * A class representing state of Draw Erase module.
 *
 * @param eraseSelected [Boolean] representing if erase is selected.
 */
class DrawEraseState(
    val enabled: Boolean = false,
    val trayVisible: Boolean = false,
    val eraseSelected: Boolean = false,
    val drawSelected: Boolean = false,
) {
    /**
     * Builds a new state that keeps any flag not passed in.
     */
    fun copy(
        enabled: Boolean = this.enabled,
        trayVisible: Boolean = this.trayVisible,
        eraseSelected: Boolean = this.eraseSelected,
        drawSelected: Boolean = this.drawSelected,
    ): DrawEraseState {
        return DrawEraseState(enabled, trayVisible, eraseSelected, drawSelected)
    }

    override fun toString(): String {
        return "DrawEraseState(" +
                "enabled = $enabled, " +
                "trayVisible = $trayVisible, " +
                "eraseSelected = $eraseSelected, " +
                "drawSelected = $drawSelected" +
                ")"
    }
}
