package app.lines

import ai.prinolix.editor.feature.FeatureActivity
import ai.prinolix.photoeditor.lines.LinesFragment
import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.click.ErrorDialogFragment
import app.di.AppComponent
import app.dispatch.InferenceApi
import app.galnorio.ui.GalnoRioViewModel
import app.parcel.InAppImage
import com.mirator.galnorio.R
import com.sun.net.httpserver.HttpServer
import dagger.hilt.internal.GeneratedComponentManager
import editing.EditingSession
import inferenceserver.InferenceServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import util.FeatureIntents
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Job J12: a photo with a thin dark line opens in the editor; the lines tool runs the lines model
 * on the inference server and removes what it marks; undo brings the line back, apply stores the
 * result in the editing session. A server that fails shows the error dialog.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LinesToolTest {

    private var server: HttpServer? = null
    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val session get() =
        ((context as GeneratedComponentManager<*>).generatedComponent() as AppComponent).dataRepository.get() as EditingSession

    @Before
    fun setUp() {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        // A device with 4 GB of RAM (the editors size their work from it).
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(activityManager).setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 4L shl 30 })
    }

    @After
    fun tearDown() {
        server?.stop(0)
        System.clearProperty(InferenceApi.PORT_PROPERTY)
    }

    @Test
    fun lineIsRemovedUndoneAndApplied() {
        server = InferenceServer.start(0)
        System.setProperty(InferenceApi.PORT_PROPERTY, server!!.address.port.toString())
        // Opening the tool runs the lines model on the photo and removes what it marks.
        val fragment = openLines()
        val model = viewModel(fragment)
        runUntil { model.image.value?.let { darkOnLine(it) == 0 } == true }
        assertEquals(0, darkOnLine(model.image.value!!))

        model.undoClicked(); run(1)
        assertTrue(darkOnLine(model.image.value!!) > 0)
        model.redoClicked(); run(1)

        val before = session.currentPath
        // Back applies the result to the editing session and leaves the tool.
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed(); run(3)
        assertTrue(fragment.isRemoving || !fragment.isAdded)
        assertNotEquals(before, session.currentPath)
        assertEquals(0, darkOnLine(BitmapFactory.decodeFile(session.currentPath)))
    }

    @Test
    fun serverErrorShowsTheErrorDialog() {
        // Nothing listens on this port.
        System.setProperty(InferenceApi.PORT_PROPERTY, "9")
        val fragment = openLines()
        assertTrue(fragment.childFragmentManager.findFragmentByTag("ErrorDialog") is ErrorDialogFragment)
    }

    private fun viewModel(fragment: LinesFragment) =
        LinesFragment::class.java.getDeclaredMethod("getViewModel").apply { isAccessible = true }.invoke(fragment) as GalnoRioViewModel

    private fun openLines(): LinesFragment {
        val bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.rgb(200, 215, 230))
            drawLine(0f, 120f, 320f, 120f, Paint().apply { color = Color.rgb(30, 30, 30); strokeWidth = 2f })
        }
        val dir = File(context.filesDir, "photo").apply { mkdirs() }
        val file = File(dir, "photo.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        runBlocking { session.prepare(InAppImage(file.absolutePath, dir.absolutePath)) }
        val activity = Robolectric.buildActivity(FeatureActivity::class.java, FeatureIntents.create(context, false, 6)).setup().get()
        run(2)
        activity.findNavController()!!.navigate(R.id.action_homeFragment_to_linesFragment)
        run(6)
        val host = activity.supportFragmentManager.findFragmentById(R.id.feature_nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as LinesFragment
    }

    /** Dark pixels on the line's rows. */
    private fun darkOnLine(bitmap: Bitmap): Int {
        val s = bitmap.height / 240f
        var count = 0
        for (y in (117 * s).toInt()..(123 * s).toInt()) for (x in 0 until bitmap.width) {
            if (Color.red(bitmap.getPixel(x, y)) < 110) count++
        }
        return count
    }

    /** Runs the main looper until [done] holds (the server answers in real time), at most 15 s. */
    private fun runUntil(done: () -> Boolean) {
        repeat(150) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(100)
        }
    }

    private fun run(seconds: Int) {
        repeat(seconds * 5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
    }
}
