/*
 * Holds one purchase option's display label, free flag and color string.
 */
package ai.prinolix.editor.home.model

data class PurchasePackageModel(
    val label: String,
    val isFree: Boolean,
    val color: String
)
