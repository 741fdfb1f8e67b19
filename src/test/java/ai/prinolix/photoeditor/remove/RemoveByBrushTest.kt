package ai.prinolix.photoeditor.remove

import ai.prinolix.editor.feature.FeatureActivity
import ai.prinolix.photoeditor.home.HomeFragment
import ai.prinolix.photoeditor.remove.ui.RemoveFragment
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import app.di.AppComponent
import com.mirator.galnorio.App
import com.mirator.galnorio.R
import editing.EditingSession
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import steps.InferenceServerRule
import steps.closeColour
import steps.runFor
import android.view.MotionEvent
import android.view.View
import app.click.ErrorDialogFragment
import app.dialog.discard.DiscardEditDialog
import java.io.File

/**
 * Remove from the editor hub: the square under the mask takes the background colour, undo
 * brings it back, and applying stores the result in the editing session.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemoveByBrushTest {
    @get:Rule
    val inference = InferenceServerRule()

    /** Opens Remove from the hub on a photo with a red square, the way the app does. */
    private fun openRemove(): Pair<RemoveFragment, EditingSession> {
        val application = RuntimeEnvironment.getApplication() as App
        val photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888)
        Canvas(photo).apply { drawColor(BG); drawRect(60f, 50f, 100f, 90f, Paint().apply { color = Color.RED }) }
        val file = File(application.cacheDir, "photo.png")
        file.outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val component = application.generatedComponent() as AppComponent
        val session = component.dataRepository.get() as EditingSession
        runBlocking { session.load(Uri.fromFile(file)) }

        val activity = Robolectric.buildActivity(FeatureActivity::class.java,
            util.FeatureIntents.create(application, false, 6)).setup().get()
        runFor(2)
        val nav = activity.findNavController()!!
        val home = activity.supportFragmentManager.findFragmentById(R.id.feature_nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as HomeFragment
        home.binding!!.btnRemover.performClick()
        runFor(1)
        assertEquals(R.id.removeFragment, nav.currentDestination?.id)
        val remove = activity.supportFragmentManager.findFragmentById(R.id.feature_nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as RemoveFragment
        runFor(10)
        return remove to session
    }

    @Test
    fun brushedSquareIsRemoved() {
        val (remove, session) = openRemove()
        val vm = remove.editorViewModel
        // The brush and the mask read-back live in the GL render graph, which does not run here: the
        // mask a brush stroke over the square gives goes the job's CPU path.
        val base = BitmapFactory.decodeFile(session.imagePath)
        val mask = Bitmap.createBitmap(base.width, base.height, Bitmap.Config.ARGB_8888).apply {
            Canvas(this).drawRect(50f, 40f, 110f, 100f, Paint().apply { color = Color.WHITE })
        }
        runBlocking { app.editor.task.MaskProcessingCoroutine(remove, this, 1)(mask, base) }
        repeat(100) { if (vm.undoStack.isEmpty() && vm.errorEvents.value == null) { runFor(1); Thread.sleep(100) } }
        val removed = BitmapFactory.decodeFile(vm.imagePath)
        assertTrue(closeColour(removed.getPixel(80, 70), BG))
        // The task bar's compare: while pressed the surface is given the photo as it came, on release the result.
        val compare = remove.binding!!.taskBarInclude.buttonLeft
        touch(compare, MotionEvent.ACTION_DOWN)
        assertTrue(closeColour(vm.renderer.imageSource.loadBitmap().getPixel(80, 70), Color.RED))
        touch(compare, MotionEvent.ACTION_UP)
        assertTrue(closeColour(vm.renderer.imageSource.loadBitmap().getPixel(80, 70), BG))
        // Back with the removal not applied asks first; Keep stays.
        remove.requireActivity().onBackPressedDispatcher.onBackPressed()
        runFor(1)
        val ask = remove.childFragmentManager.findFragmentByTag("discard-dialog") as DiscardEditDialog
        ask.requireView().findViewById<View>(R.id.negativeButton).performClick()
        runFor(1)
        // Undo brings the square back.
        remove.binding!!.taskBarInclude.buttonCenter.performClick()
        runFor(3)
        assertTrue(closeColour(BitmapFactory.decodeFile(vm.imagePath).getPixel(80, 70), Color.RED))
        // Redo, then apply: the editing session holds the result.
        remove.binding!!.taskBarInclude.buttonRight.performClick()
        runFor(3)
        remove.binding!!.brushImage.performClick()
        runFor(3)
        assertTrue(closeColour(BitmapFactory.decodeFile(session.imagePath).getPixel(80, 70), BG))
    }

    @Test
    fun emptyMaskCannotBeRemovedAndAServerErrorIsReported() {
        val (remove, session) = openRemove()
        val vm = remove.editorViewModel
        val base = BitmapFactory.decodeFile(session.imagePath)
        val empty = Bitmap.createBitmap(base.width, base.height, Bitmap.Config.ARGB_8888)
        vm.updateEmptyState(empty)
        vm.onRemoveClick()
        assertFalse(vm.uiState.value.removeButtonEnabled)
        assertNull(vm.removeEvent.value)

        inference.server.stop(0)
        val mask = Bitmap.createBitmap(base.width, base.height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        runBlocking { app.editor.task.MaskProcessingCoroutine(remove, this, 1)(mask, base) }
        repeat(50) { if (vm.errorEvents.value == null) { runFor(1); Thread.sleep(100) } }
        assertEquals(1, vm.errorEvents.value!!.content.code)
        // The failure shows the error dialog; Try again starts the removal again.
        val error = remove.childFragmentManager.findFragmentByTag("ErrorDialog") as ErrorDialogFragment
        error.binding!!.positiveButton.performClick()
        runFor(1)
        assertEquals(R.string.ai_is_removing, vm.processingStateEvent.value!!.content.messageRes)
    }

    private fun touch(view: View, action: Int) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5f, 5f, 0))
        runFor(1)
    }


    private companion object { val BG = Color.rgb(200, 220, 240) }
}
