package ai.prinolix.photoeditor.clone

import ai.prinolix.editor.feature.FeatureActivity
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.mirator.galnorio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import steps.runFor
import app.dialog.discard.DiscardEditDialog
import kotlin.math.abs

/**
 * The clone stamp copies the pixels around the picked source to where the user paints;
 * undo takes a stroke back, redo returns it, and apply stores the result in the editing session.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CloneStampTest {

    private lateinit var activity: FeatureActivity

    /** From the hub's Clone button, past the first-use hint, to the clone screen. */
    private fun openClone(): CloneFragment {
        activity = openEditor()
        return activity.openClone()
    }

    @Test
    fun paintedStrokeCopiesTheSourceAndApplyStoresIt() {
        val clone = openClone()
        stroke(clone, 40, 35)             // the first tap picks the source on the red square
        stroke(clone, 150, 35, 155, 160)  // painting on the right copies it there
        assertTrue(isRed(clone.eventHandler!!.getFinishedImage().getPixel(150, 35)))

        clone.binding.undoButton.performClick()
        assertFalse(isRed(clone.eventHandler!!.getFinishedImage().getPixel(150, 35)))
        clone.binding.redoButton.performClick()
        assertTrue(isRed(clone.eventHandler!!.getFinishedImage().getPixel(150, 35)))

        clone.binding.applyButton.performClick()
        runFor(2)
        assertEquals(R.id.homeFragment, activity.navHost().navController.currentDestination?.id)
        val stored = BitmapFactory.decodeFile(editingSession().currentPath)
        assertTrue(isRed(stored.getPixel(150, 35)))
        assertTrue(isRed(stored.getPixel(40, 35)))
        assertFalse(isRed(stored.getPixel(150, 10)))
    }

    /** Undoing the last stroke sends the screen back to drawing with undo off; redo turns it on. */
    @Test
    fun undoingEveryStrokeDisablesUndoUntilRedo() {
        val clone = openClone()
        stroke(clone, 40, 35)
        stroke(clone, 150, 35, 160)
        assertTrue(clone.binding.undoButton.isEnabled)

        clone.binding.undoButton.performClick()
        assertFalse(clone.binding.undoButton.isEnabled)
        assertEquals(R.id.btnDraw, clone.binding.toggleGroup.checkedButtonId)
        assertEquals(1, clone.eventHandler!!.patchRedoStack.size)

        clone.binding.redoButton.performClick()
        assertTrue(clone.binding.undoButton.isEnabled)
        assertEquals(1, clone.eventHandler!!.patchUndoStack.size)
    }

    /** Back asks first; Discard leaves for the hub without an exception. */
    @Test
    fun backThenDiscardLeaves() {
        val clone = openClone()
        activity.onBackPressedDispatcher.onBackPressed()
        runFor(1)
        val ask = clone.childFragmentManager.findFragmentByTag("discard-dialog") as DiscardEditDialog
        assertEquals(activity.window.decorView.width, ask.dialog!!.window!!.decorView.width)
        ask.requireView().findViewById<View>(R.id.positiveButton).performClick()
        runFor(1)
        assertEquals(R.id.homeFragment, activity.navHost().navController.currentDestination?.id)
    }

    /** At Robolectric's default 320 dp and at 411 dp wide, every button of Clone and of the hub shows its whole label. */
    @Test
    fun everyButtonShowsItsLabelAtPhoneWidths() {
        for (qualifiers in listOf("w320dp-h470dp", "w411dp-h891dp")) {
            RuntimeEnvironment.setQualifiers(qualifiers)
            val clone = openClone()
            assertTrue(labelsShown(clone.requireView()).containsAll(listOf(R.id.leadingButton, R.id.optionalButton,
                R.id.trailingButton, R.id.supportButton, R.id.applyButton, R.id.undoButton, R.id.redoButton)))
            activity.navHost().navController.popBackStack()
            runFor(1)
            val hub = activity.navHost().childFragmentManager.primaryNavigationFragment!!.requireView()
            assertTrue(labelsShown(hub).containsAll(listOf(R.id.btn_remover, R.id.btnAuto, R.id.btn_line, R.id.btn_clone,
                R.id.btnWatermark, R.id.btnSave)))
        }
    }

    /** The ids of the shown buttons under [view], each checked to fit its label on one line inside the window. */
    private fun labelsShown(view: View): List<Int> = when {
        !view.isShown -> emptyList()
        view is Button -> {
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            assertTrue(at[0] >= 0 && at[0] + view.width <= view.rootView.width)
            assertTrue(view.paint.measureText(view.text.toString()) <= view.width - view.totalPaddingLeft - view.totalPaddingRight)
            listOf(view.id)
        }
        view is ViewGroup -> (0 until view.childCount).flatMap { labelsShown(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A touch on the screen at bitmap x [xs] (down, moves, up) and bitmap y [y]; y stays in the
     * canvas's upper half, which the tool panel does not cover.
     */
    private fun stroke(clone: CloneFragment, x: Int, y: Int, vararg xs: Int) {
        val canvas = clone.eventHandler!!
        val at = IntArray(2).also { canvas.getLocationInWindow(it) }
        val scale = canvas.width / 200f
        val points = listOf(x) + xs.toList()
        val time = SystemClock.uptimeMillis()
        points.forEachIndexed { i, px ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; else -> MotionEvent.ACTION_MOVE }
            send(time, action, at[0] + px * scale, at[1] + y * scale)
        }
        send(time, MotionEvent.ACTION_UP, at[0] + points.last() * scale, at[1] + y * scale)
        runFor(1)
    }

    private fun send(time: Long, action: Int, x: Float, y: Float) {
        val event = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x, y, 0)
        activity.window.decorView.dispatchTouchEvent(event)
        event.recycle()
    }

    private fun isRed(pixel: Int) =
        Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60 && abs(Color.alpha(pixel) - 255) < 5
}
