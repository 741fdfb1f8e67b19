/*
 * Pairs the image and mask URIs with their instance lists.
 */
package app.remover.model

data class RemoverStackModel(
    val uri: String,
    val maskUri: String,
    val removeInstanceModels: List<RemoveInstanceModel>,
    val textInstanceModels: List<Any>
)
