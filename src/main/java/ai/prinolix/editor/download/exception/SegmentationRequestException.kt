/*
 * IOException whose message defaults to a segmentation-mask failure text and whose cause defaults
 * to null.
 */
package ai.prinolix.editor.download.exception

import java.io.IOException

class SegmentationRequestException(
    override val message: String? = "An error occurred while generating segmentation mask.",
    override val cause: Throwable? = null
) : IOException()
