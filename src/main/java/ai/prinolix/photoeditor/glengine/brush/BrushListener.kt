/*
 * BrushEngine's control contract: start and pause switch whether touches paint, onBrushStart
 * resets a stroke before onBrush draws it, and onBrushIntercepted ends the current stroke.
 */
package ai.prinolix.photoeditor.glengine.brush

import ai.prinolix.photoeditor.glengine.models.Dimensions
import android.view.MotionEvent

interface BrushListener {

    var currentMode: BrushMode

    val strokeMultiplier: Float

    val blurMultiplier: Float

    val isPaused: Boolean


    fun clearWithBrush()

    fun end()

    fun fillWithBrush()

    fun onBrush(event: MotionEvent)

    fun onBrushIntercepted()

    fun onBrushStart(event: MotionEvent)

    fun onBrushSurfaceSizeChanged(newBrushSurfaceDims: Dimensions)

    fun pause()

    fun start()
}
