package brush

import android.graphics.PorterDuff

/**
 * Data class to store porterduff and color for brush or erase.
 */

data class BrushConfigs(
    val porterDuffMode: PorterDuff.Mode,
    val color: Int
) {
    /** The colour first, as the brush tasks pass it. */
    constructor(color: Int, porterDuffMode: PorterDuff.Mode) : this(porterDuffMode, color)
}
