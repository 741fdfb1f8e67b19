package ai.prinolix.photoeditor.`object`

import ai.prinolix.editor.feature.FeatureActivity
import ai.prinolix.photoeditor.home.HomeFragment
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.view.MotionEvent
import app.di.AppComponent
import com.mirator.galnorio.App
import com.mirator.galnorio.R
import editing.EditingSession
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import steps.InferenceServerRule
import steps.closeColour
import steps.runFor
import steps.uncaught
import java.io.File

/**
 * Object from the editor hub: the image is segmented on open and each shape becomes an
 * instance with a thumbnail; tapping a shape's dot selects it, remove replaces that shape alone by
 * the background, the compare bar shows the original and the result, undo and redo take it back
 * and again, and apply stores the result in the editing session.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ObjectDetectTest {
    @get:Rule
    val inference = InferenceServerRule()

    /** Opens Object from the hub on a photo of [shapes] over the background, the way the app does. */
    private fun openObject(shapes: Canvas.() -> Unit): Triple<ai.prinolix.photoeditor.`object`.ui.ObjectFragment, EditingSession, androidx.navigation.NavController> {
        val application = RuntimeEnvironment.getApplication() as App
        val photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888)
        Canvas(photo).apply { drawColor(BG); shapes() }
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
        home.preferenceManager.preferences.edit().putBoolean("auto_first_time", false).commit()
        home.binding!!.btnAuto.performClick()
        runFor(1)
        assertEquals(R.id.objectFragment, nav.currentDestination?.id)
        val obj = activity.supportFragmentManager.findFragmentById(R.id.feature_nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as ai.prinolix.photoeditor.`object`.ui.ObjectFragment
        repeat(20) { runFor(1); Thread.sleep(100) }
        return Triple(obj, session, nav)
    }

    @Test
    fun selectedObjectIsRemovedAndApplied() {
        val (obj, session, nav) = openObject {
            drawRect(30f, 40f, 70f, 80f, Paint().apply { color = Color.RED }); drawRect(120f, 60f, 160f, 100f, Paint().apply { color = Color.BLUE })
        }
        // Segmentation finds both shapes; a tap on the red one in the image selects it alone, and
        // nothing throws.
        val vm = obj.getObjectViewModel()
        assertEquals(2, vm.instances.size)
        assertEquals(2, obj.adapter!!.itemCount)
        val thumbnail = { obj.binding!!.featuresList.findViewHolderForAdapterPosition(0)!!.itemView }
        val glView = obj.binding!!.glView
        val dots = glView.dotTraceListener as app.norvotec.NorvoTecState
        val x = dots.offsetX + 50f * dots.scaledWidth / 200
        val y = dots.offsetY + 60f * dots.scaledHeight / 150
        val thrown = uncaught {
            glView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
            glView.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0))
            runFor(2)
        }
        assertEquals(emptyList<Throwable>(), thrown)
        assertEquals(listOf(true, false), vm.instances.map { it.selected })
        assertEquals(android.view.View.VISIBLE, thumbnail().findViewById<android.view.View>(R.id.ic_selected).visibility)
        // Remove: the GL read-back of the selection mask does not run here; the selected shape's
        // mask goes the job's CPU path.
        val base = BitmapFactory.decodeFile(vm.imagePath)
        val mask = Bitmap.createScaledBitmap(vm.redoPaths[0].segmentedBitmap, base.width, base.height, false)
        runBlocking { app.editor.task.MaskProcessingCoroutine(obj, this, 0)(mask, base) }
        repeat(10) { runFor(1); Thread.sleep(100) }
        val removed = BitmapFactory.decodeFile(vm.imagePath)
        assertTrue(closeColour(removed.getPixel(50, 60), BG))
        assertTrue(closeColour(removed.getPixel(140, 80), Color.BLUE))
        // The compare bar: its right button puts the original on the surface, its left one the result.
        obj.binding!!.modelInclude.buttonRight.performClick()
        runFor(1)
        assertTrue(closeColour(vm.engine.imageSource.loadBitmap().getPixel(50, 60), Color.RED))
        obj.binding!!.modelInclude.buttonLeft.performClick()
        runFor(1)
        assertTrue(closeColour(vm.engine.imageSource.loadBitmap().getPixel(50, 60), BG))
        // Undo brings the shape back; redo removes it again.
        val bar = obj.binding!!.toolbarInclude
        assertTrue(bar.buttonCenter.isEnabled)
        bar.buttonCenter.performClick()
        repeat(3) { runFor(1); Thread.sleep(100) }
        assertTrue(closeColour(BitmapFactory.decodeFile(vm.imagePath).getPixel(50, 60), Color.RED))
        assertTrue(bar.buttonRight.isEnabled)
        bar.buttonRight.performClick()
        // The redo's render tasks run on Default; its mask check ends them.
        repeat(3) { runFor(1); Thread.sleep(100) }
        assertTrue(closeColour(BitmapFactory.decodeFile(vm.imagePath).getPixel(50, 60), BG))
        // Apply stores the result in the editing session and goes back to the hub.
        obj.binding!!.featureImage.performClick()
        repeat(5) { runFor(1); Thread.sleep(100) }
        assertTrue(closeColour(BitmapFactory.decodeFile(session.imagePath).getPixel(50, 60), BG))
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)
    }

    @Test
    fun plainPhotoEndsInNothingDetected() {
        val (obj, _, _) = openObject { }
        assertTrue(obj.getObjectViewModel().instances.isEmpty())
        assertEquals(obj.getString(R.string.no_objects_detected_by_ai_please_use_the_manual_feature_to_remove_more),
            ShadowToast.getTextOfLatestToast())
    }

    /** Removal shows the processing dialog; its cancel button appears only after the delay and closes it. */
    @Test
    fun removalShowsTheProcessingDialogWithALateCancel() {
        val (obj, _, _) = openObject { drawRect(30f, 40f, 70f, 80f, Paint().apply { color = Color.RED }) }
        obj.onDotSelected(android.graphics.PointF(50f, 60f))
        runFor(1)
        obj.binding!!.buttonRemove.performClick()
        runFor(2)
        val dialog = obj.childFragmentManager.findFragmentByTag("removeDialog") as app.ui.processing.ProcessingDialogFragment
        assertTrue(dialog.binding!!.closeButton.visibility != android.view.View.VISIBLE)
        assertEquals(obj.requireActivity().window.decorView.width, dialog.dialog!!.window!!.decorView.width)
        runFor(30)
        assertEquals(android.view.View.VISIBLE, dialog.binding!!.closeButton.visibility)
        dialog.binding!!.closeButton.performClick()
        runFor(1)
        assertTrue(obj.childFragmentManager.findFragmentByTag("removeDialog") == null)
    }


    /** With the server down, detection ends in the error dialog, not a crash; Try again runs the removal again. */
    @Test
    fun serverDownShowsTheErrorDialogAndTryAgainRetries() {
        inference.server.stop(0)
        lateinit var obj: ai.prinolix.photoeditor.`object`.ui.ObjectFragment
        assertEquals(emptyList<Throwable>(), uncaught { obj = openObject { drawRect(30f, 40f, 70f, 80f, Paint().apply { color = Color.RED }) }.first })
        val error = obj.childFragmentManager.findFragmentByTag("ErrorDialog") as app.click.ErrorDialogFragment
        assertTrue(obj.childFragmentManager.findFragmentByTag("removeDialog") == null)
        assertEquals(obj.requireActivity().window.decorView.width, error.dialog!!.window!!.decorView.width)
        error.binding!!.positiveButton.performClick()
        runFor(1)
        assertTrue(obj.childFragmentManager.findFragmentByTag("removeDialog") != null)
    }

    private companion object { val BG = Color.rgb(200, 220, 240) }
}
