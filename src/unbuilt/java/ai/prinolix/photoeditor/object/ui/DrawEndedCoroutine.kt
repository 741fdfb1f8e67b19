package ai.prinolix.photoeditor.`object`.ui

import android.graphics.Bitmap

/**
 * Invoked when drawing ended: saves the downscaled mask [bitmap] and stores
 * its path in [ObjectViewModel.userMaskPath].
 *
 * @param bitmap       [Bitmap] for draw
 */

class DrawEndedCoroutine(
    private val model: ObjectViewModel,
    private val bitmap:Bitmap
) {

    /**
     * Called on Dispatchers.IO from onDrawEnded, so userMaskPath changes only after the
     * quarter-size file is written.
     */
    fun run(
    ) {
        with(model) {
            userMaskPath = saveScaledMask(
                bitmap = bitmap
            )
        }
    }

}
