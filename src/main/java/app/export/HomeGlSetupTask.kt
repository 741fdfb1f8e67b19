/*
 * Prepares the home GL view for drawing by running a fixed chain of tasks, each built on the view
 * model's bitmapCache and started with runTask in turn. A new default transform, taken from the
 * renderer's viewport and carrying a zoom listener, goes to the gesture listener command. The
 * view's measured size feeds the zoom box setup, the aspect ratio and the final zoom box action,
 * and the brush is left in DRAW mode.
 */
package app.export

import ai.prinolix.photoeditor.glengine.view.GLView
import ai.prinolix.photoeditor.home.HomeFragment
import app.brush.tasks.BrushOutputTask
import app.brush.tasks.GestureListenerSetter
import app.brush.tasks.RenderTarget
import app.brush.tasks.UpdateBrushModeTask
import app.brush.tasks.ZoomBoxInitializer
import app.capability.HwRatioAction
import app.capability.ZoomBoxAction
import app.render.commands.SetGestureListenerCommand
import brush.BrushMode
import app.util3.AndroidUtils
import gluniform.ShaderProgram

class HomeGlSetupTask(
    private val fragment: HomeFragment,
    private val glView: GLView
) {
    suspend fun execute() {
        val selectedIndex = fragment.homeViewModel.bitmapCache
        val currentTransform = ShaderProgram.createDefault(glView.renderer.viewport)
        // The listener is added before the transform is handed on, so it is in place when the
        // command receives it.
        currentTransform.zoomListeners.add(IntensitySliderListener(selectedIndex, fragment, 0))
        val canvasSize = AndroidUtils.getViewSize(glView)
        ZoomBoxInitializer(selectedIndex, canvasSize).runTask()
        val gestureListener = SetGestureListenerCommand(selectedIndex, currentTransform)
        gestureListener.runTask()
        val brushOutputFactory = BrushOutputTask(selectedIndex, glView)
        brushOutputFactory.runTask()
        val glViewSize = AndroidUtils.getViewSize(glView)
        val hwRatioCommand = HwRatioAction(selectedIndex, glViewSize.aspectRatio())
        hwRatioCommand.runTask()
        RenderTarget.SURFACE
        val gestureListenerSetter = GestureListenerSetter(selectedIndex, glView)
        gestureListenerSetter.runTask()
        val brushMode = BrushMode.DRAW
        val brushModeTask = UpdateBrushModeTask(selectedIndex, glView, brushMode)
        brushModeTask.runTask()
        val glViewSize2 = AndroidUtils.getViewSize(glView)
        ZoomBoxAction(selectedIndex, glViewSize2).runTask()
    }
}
