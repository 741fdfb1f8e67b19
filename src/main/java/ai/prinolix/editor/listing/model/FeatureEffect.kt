/*
 * Holds one selectable effect in a feature listing: the parent tag, its own tag, a display name,
 * an enabled flag and metadata for its kind. The none factory builds a placeholder whose tag and
 * name are both "None".
 */
package ai.prinolix.editor.listing.model

import ai.prinolix.editor.listing.model.metadata.FeatureMetadata
import ai.prinolix.editor.listing.model.metadata.NoneMetadata
import ai.prinolix.photoeditor.core.data.model.Gradient

data class FeatureEffect(
    val parentTag: String,
    val tag: String,
    val name: String,
    val enabled: Boolean = true,
    val metadata: FeatureMetadata
) {
    companion object {
        fun none(parentTag: String) = FeatureEffect(
            parentTag = parentTag,
            tag = "None",
            name = "None",
            metadata = NoneMetadata(
                thumb = 0,
                background = Gradient("646464", "646464"),
                selection = Gradient("24C6DC", "24C6DC")
            )
        )
    }
}
