package ai.prinolix.photoeditor.clone

import ai.prinolix.editor.feature.FeatureActivity
import ai.prinolix.photoeditor.home.HomeFragment
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.navigation.fragment.NavHostFragment
import app.di.AppComponent
import app.di.BaseApplication
import app.parcel.InAppImage
import com.mirator.galnorio.R
import editing.EditingSession
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import steps.runFor
import java.io.File

/** The app's editing session, which the editor screens work on. */
fun editingSession(): EditingSession {
    val app = RuntimeEnvironment.getApplication() as BaseApplication
    return (app.generatedComponent() as AppComponent).dataRepository.get() as EditingSession
}

/**
 * Opens the editor the way the app does, on [photo] (by default a 200x100 grey picture with a red
 * square on the left) held by the editing session; it lands on the tool hub.
 */
fun openEditor(photo: Bitmap = redSquareOnGrey()): FeatureActivity {
    val app = RuntimeEnvironment.getApplication()
    val dir = File(app.filesDir, "editor").apply { mkdirs() }
    val file = File(dir, "photo.png")
    file.outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
    runBlocking { editingSession().prepare(InAppImage(file.path, dir.path)) }
    val activity = Robolectric.buildActivity(FeatureActivity::class.java, util.FeatureIntents.create(app, false, 6)).setup().get()
    runFor(2)
    return activity
}

private fun redSquareOnGrey() = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply {
    Canvas(this).apply {
        drawColor(Color.LTGRAY)
        drawRect(20f, 30f, 60f, 70f, Paint().apply { color = Color.RED })
    }
}

fun FeatureActivity.navHost() =
    supportFragmentManager.findFragmentById(R.id.feature_nav_host_fragment) as NavHostFragment

/** From the hub's Clone button, past the first-use hint, to the clone screen. */
fun FeatureActivity.openClone(): CloneFragment {
    val hub = navHost().childFragmentManager.primaryNavigationFragment as HomeFragment
    hub.binding!!.btnClone.performClick()
    runFor(1)
    hub.binding!!.dialogClone.ivClose.performClick()
    runFor(2)
    assertEquals(R.id.cloneFragment, navHost().navController.currentDestination?.id)
    return navHost().childFragmentManager.primaryNavigationFragment as CloneFragment
}
