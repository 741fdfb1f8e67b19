package com.mirator.galnorio

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mirator.galnorio.ui.MainActivity
import inferenceserver.InferenceServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import steps.runFor
import java.io.File

/**
 * The README's start command: the host's part of starting the program. Starts the inference server stand-in on
 * 127.0.0.1, launches App and MainActivity under Robolectric, lets the start run to its first screen, saves the
 * window as target/screen.png and prints the texts on screen. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {

    @Test
    fun launch() {
        val port = System.getProperty("inference.port", "8765").toInt()
        val server = InferenceServer.start(port)
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            runFor(15)
            val root = activity.window.decorView
            val shot = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(shot))
            File("target/screen.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen saved: target/screen.png (${root.width}x${root.height})")
            println("texts on screen:")
            texts(root).forEach { println("  $it") }
        } finally {
            server.stop(0)
        }
    }

    /** The non-blank texts of the visible text views under [view], in layout order. */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
