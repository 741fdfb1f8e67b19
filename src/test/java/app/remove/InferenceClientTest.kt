package app.remove

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import app.dispatch.InferenceApi
import app.dispatch.ProcessType
import app.upload.BitmapBytes
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import segmentation.ObjectSegmentationResponse
import steps.InferenceServerRule
import steps.closeColour

/**
 * The app's inference client against the server stand-in on 127.0.0.1: a brushed square is
 * removed (its pixels take the background's colour), and a request the server refuses comes back
 * as the failure the client maps it to; an empty picture segments to no objects.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InferenceClientTest {

    @get:Rule
    val inference = InferenceServerRule()
    private lateinit var api: InferenceApi

    @Before
    fun setUp() {
        api = InferenceApi(RuntimeEnvironment.getApplication())
    }

    private fun photo(): Bitmap {
        val bitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(BACKGROUND)
        canvas.drawRect(40f, 40f, 80f, 80f, Paint().apply { color = Color.RED })
        canvas.drawRect(120f, 60f, 160f, 90f, Paint().apply { color = Color.BLUE })
        return bitmap
    }

    @Test
    fun removalFillsTheBrushedSquareWithTheBackground() = runBlocking {
        val mask = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888)
        Canvas(mask).apply {
            drawColor(Color.BLACK)
            drawRect(36f, 36f, 84f, 84f, Paint().apply { color = Color.WHITE })
        }
        val result = api.process(photo(), ProcessType.OBJECT_REMOVER, mask)
        assertTrue(result.exceptionOrNull()?.toString(), result.isSuccess)
        val out = BitmapBytes.decodeBitmap(result.getOrThrow().bytes)
        assertEquals(200, out.width)
        assertTrue(closeColour(out.getPixel(60, 60), BACKGROUND))
        // The blue shape was not brushed and stays.
        assertTrue(closeColour(out.getPixel(140, 75), Color.BLUE))
    }

    @Test
    fun refusedRequestsComeBackAsTheMappedFailures() = runBlocking {
        // Removal without a mask: the server answers 400, mapped to "No image provided".
        val noMask = api.process(photo(), ProcessType.OBJECT_REMOVER, null)
        assertTrue(noMask.exceptionOrNull() is IllegalArgumentException)
        assertEquals("No image provided", noMask.exceptionOrNull()!!.message)
        // An empty picture has nothing to segment.
        val empty = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(BACKGROUND) }
        val response = Json.decodeFromString(ObjectSegmentationResponse.serializer(), api.segment(empty).getOrThrow())
        assertEquals(0, response.masks!!.size)
    }

    private companion object {
        val BACKGROUND = Color.rgb(200, 220, 240)
    }
}
