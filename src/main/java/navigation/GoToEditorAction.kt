/*
 * Value type for a navigation action. Equality, hash and string form cover the fixed destination
 * and exitHome as well as refresh, so two instances differ only when refresh differs.
 */
package navigation

class GoToEditorAction(val refresh: Boolean) {
    val destination: String = "Base"
    val exitHome: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GoToEditorAction) {
            return false
        }
        if (destination != other.destination) {
            return false
        }
        if (refresh != other.refresh) {
            return false
        }
        return exitHome == other.exitHome
    }

    override fun hashCode(): Int {
        // Mixes the same three fields that equals compares, multiplying by 31 each step, so equal
        // actions hash equally.
        var result = destination.hashCode()
        result = result * 31 + refresh.hashCode()
        result = result * 31 + exitHome.hashCode()
        return result
    }

    override fun toString(): String =
        "GoToEditorAction(destination=$destination, refresh=$refresh, exitHome=$exitHome)"
}
