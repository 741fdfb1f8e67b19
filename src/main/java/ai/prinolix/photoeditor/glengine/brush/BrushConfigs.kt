/*
 * Holds one blend mode and color; BrushEngine builds a Paint from each config.
 */
package ai.prinolix.photoeditor.glengine.brush

import android.graphics.PorterDuff

data class BrushConfigs(
    val porterDuffMode: PorterDuff.Mode,
    val color: Int
)
