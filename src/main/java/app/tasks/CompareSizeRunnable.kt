/*
 * Applies one Float setting to a container's compare view when posted, with kind choosing which: 0
 * is the text height percent, 1 is the size and anything else is the height. Nothing happens if
 * compareView is null.
 */
package app.tasks

import ai.prinolix.photoeditor.custom.compare.CompareContainer
import app.imageutils.ToastUtils

class CompareSizeRunnable(
    private val container: CompareContainer,
    private val value: Float,
    private val kind: Int,
): Runnable {
    override fun run() {
        when(kind) {
            0 -> container.compareView?.setTextBeforeAndAfterHeightPercent(value)
            // Value is converted through ToastUtils.dpToPx first.
            1 -> container.compareView?.setBabbluSize(ToastUtils.dpToPx(value))
            else -> container.compareView?.setBabbluHeight(value)
        }
    }
}
