/*
 * Offsets into the eight-float corner arrays, x then y for each corner in the order top-left,
 * top-right, bottom-left, bottom-right.
 */
package ai.prinolix.photoeditor.glengine.utils

internal class PositionMatrixIndices {
    companion object {
        const val TOP_LEFT_X = 0
        const val TOP_LEFT_Y = 1

        const val TOP_RIGHT_X = 2
        const val TOP_RIGHT_Y = 3

        const val BOTTOM_LEFT_X = 4
        const val BOTTOM_LEFT_Y = 5

        const val BOTTOM_RIGHT_X = 6
        const val BOTTOM_RIGHT_Y = 7
    }
}
