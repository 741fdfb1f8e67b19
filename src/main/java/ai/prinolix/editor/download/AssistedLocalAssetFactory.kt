/*
 * Dagger assisted factory for LocalAsset, which may throw IOException; the two String arguments
 * share a type, so they need distinct @Assisted names.
 */
package ai.prinolix.editor.download

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import java.io.IOException

@AssistedFactory
interface AssistedLocalAssetFactory {
    @Throws(IOException::class)
    fun createLocalAsset(
        @Assisted("assetPath") assetPath: String?,
        @Assisted("assetFileName") assetFileName: String?
    ): LocalAsset
}
