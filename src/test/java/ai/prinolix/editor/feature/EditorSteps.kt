/*
 * Helpers that drive the app the way the editor tests need. They make a paid user, send a
 * two-colour image into MainActivity and follow it to the hub, apply an edit, press save, and
 * record what the save writes. openSentImage comes first, since editOnHub and saveOnHub take the
 * HomeFragment it returns. MediaStandIn keeps only the last insert's values and file, which the
 * tests read after a save.
 */
package ai.prinolix.editor.feature

import ai.prinolix.photoeditor.home.HomeFragment
import ai.prinolix.photoeditor.utils.TrialParser
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.navigation.fragment.NavHostFragment
import app.analytics2.ServiceProvider
import app.billing.BillingRepository
import app.premium.PremiumStatusChecker
import app.purchases.SubscriptionStore
import com.android.billingclient.api.BillingStandIn
import com.mirator.galnorio.R
import com.mirator.galnorio.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import app.rating2.RatingDialog
import steps.runFor
import java.io.File

/** Steps the editor tests share: an image sent from another app, the hub, an edit, a paid user, the MediaStore. */
object EditorSteps {
    fun becomePaid() {
        val context = RuntimeEnvironment.getApplication()
        // Records the lifetime product as bought. The sync below reads it through a fresh
        // BillingRepository and SubscriptionStore.
        BillingStandIn.addPurchase("product_lifetime_b")
        val billing = BillingRepository(ServiceProvider(context, 2))
        // runBlocking waits for the sync, so the paid state is stored before the next step runs.
        runBlocking { SubscriptionStore(context, PremiumStatusChecker(context, TrialParser(context), billing)).syncSubscription() }
    }

    /** Opens MainActivity with ACTION_SEND of a two-colour image and follows it into the editor's hub. */
    fun openSentImage(): HomeFragment {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.cacheDir, "sent.png")
        file.outputStream().use { twoColours().compress(Bitmap.CompressFormat.PNG, 100, it) }
        val send = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
        val main = Robolectric.buildActivity(MainActivity::class.java, send).setup().get()
        runFor(3)
        // Robolectric only records a started activity. The step therefore checks the recorded
        // intent and launches FeatureActivity with it by hand.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(FeatureActivity::class.java.name, started.component?.className)
        assertTrue(main.isFinishing)

        val feature = Robolectric.buildActivity(FeatureActivity::class.java, started).setup().get()
        runFor(8)
        val host = feature.supportFragmentManager.findFragmentById(R.id.feature_nav_host_fragment) as NavHostFragment
        // The hub is the nav host's primary navigation fragment; the cast fails if the graph
        // opened on any other screen.
        return host.childFragmentManager.primaryNavigationFragment as HomeFragment
    }

    /** A tool's result reaches the session as tools hand it over (a green square); the hub reloads it. */
    fun editOnHub(hub: HomeFragment) {
        // The square spans x 24..40 and y 16..32, crossing the red-blue border at x 32.
        val edited = twoColours().also { Canvas(it).drawRect(24f, 16f, 40f, 32f, Paint().apply { color = Color.GREEN }) }
        hub.sharedViewModel.setBitmapAndActivate(edited)
        runFor(1)
        hub.homeViewModel.loadMedia()
        runFor(7)
    }

    /** Presses the hub's save; the session's one rating prompt, when it comes, is closed without rating. */
    fun saveOnHub(hub: HomeFragment) {
        hub.binding!!.btnSave.performClick()
        // If the latest dialog is a RatingDialog that is showing, the next step dismisses it
        // through its image view. With no such dialog, the safe calls make that step do nothing.
        runFor(1)
        (ShadowDialog.getLatestDialog() as? RatingDialog)?.takeIf { it.isShowing }?.binding?.imageView?.performClick()
        runFor(2)
    }

    fun twoColours(): Bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).also {
        val canvas = Canvas(it)
        // Red fills the whole 64x48 bitmap first. The blue rectangle then covers x 32 to 64,
        // leaving the left half red.
        canvas.drawColor(Color.RED)
        canvas.drawRect(32f, 0f, 64f, 48f, Paint().apply { color = Color.BLUE })
    }

    /**
     * The checks use thresholds rather than exact values, so slight colour shifts after saving
     * still pass. Red means a red channel above 200 and a blue channel below 60, and blue the
     * reverse.
     */
    fun assertRed(pixel: Int) = assertTrue(Color.red(pixel) > 200 && Color.blue(pixel) < 60)
    fun assertBlue(pixel: Int) = assertTrue(Color.blue(pixel) > 200 && Color.red(pixel) < 60)

    /** The MediaStore provider: each inserted image is one file. */
    class MediaStandIn : ContentProvider() {
        lateinit var file: File
        lateinit var values: ContentValues
        override fun onCreate() = true
        // Each insert copies the values and makes a new temp file, replacing the earlier ones, and
        // returns the given uri with id 1.
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            this.values = ContentValues(values)
            file = File.createTempFile("media", ".bin")
            return ContentUris.withAppendedId(uri, 1)
        }
        // The save writes through this descriptor, opened in the mode the caller asks for, so the
        // bytes land in the file the test decodes.
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
        // Updates report one changed row; queries, deletes and types return nothing.
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 1
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun getType(uri: Uri): String? = null
    }
}
