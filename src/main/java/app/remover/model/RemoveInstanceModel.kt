/*
 * Tracks the mutable selected and removed flags of one optionally numbered instance.
 */
package app.remover.model

data class RemoveInstanceModel(
    val instanceNumber: Int? = null,
    var selected: Boolean = false,
    var removed: Boolean = false
)
