/*
 * Exercises the gallery reached from home's photo card, with a ContentProvider registered under
 * the "media" authority that answers MediaStore queries from files the test writes. placeImages
 * writes three single-colour PNGs and adds them to that provider. tapPhotoCardAndAnswer answers
 * the permission request by hand, and the gallery's RecyclerView cells are then clicked to filter
 * by album and pick a photo. Remote Config values are overridden per test through
 * FirebaseRemoteConfig.serverValues and fetchAndActivate, and the @After method clears them. A
 * picked photo is followed into FeatureActivity, built from the started intent, whose hub must
 * show the blue image.
 */
package ai.prinolix.editor.home.ui.gallery

import ai.prinolix.editor.feature.EditorSteps.assertBlue
import ai.prinolix.editor.feature.FeatureActivity
import ai.prinolix.editor.home.HomeStart
import ai.prinolix.editor.home.HomeStart.nav
import ai.prinolix.editor.home.HomeStart.navHost
import ai.prinolix.editor.home.ui.container.HomeContainerFragment
import ai.prinolix.editor.home.ui.editor.EditorHomeFragment
import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore.MediaColumns
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import ai.prinolix.photoeditor.home.HomeFragment
import com.mirator.galnorio.R
import com.mirator.galnorio.ui.MainActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import steps.runFor
import java.io.File
import java.util.Properties

/** From home, the storage permission, the albums and photos of MediaStore, and a picked photo opening the editor. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GalleryTest {

    /** The device's MediaStore for these tests: rows for image files the test writes. */
    class TestMediaStore : ContentProvider() {
        /**
         * List order sets row ids: index i becomes id i+1, and openFile maps an id back to index
         * id-1.
         */
        val files = mutableListOf<Pair<String, File>>()
        override fun onCreate() = true
        /**
         * Every query returns all rows whatever the projection, selection or sort, so any album
         * filtering is done by the app.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(MediaColumns._ID, MediaColumns.BUCKET_DISPLAY_NAME, MediaColumns.DATA, MediaColumns.DISPLAY_NAME,
                MediaColumns.DATE_MODIFIED, MediaColumns.MIME_TYPE, MediaColumns.WIDTH, MediaColumns.HEIGHT, MediaColumns.SIZE,
                MediaColumns.DURATION)).apply {
                // Worked row for i = 2: id 3, album Screenshots, date modified 98, size 64 by 48,
                // type image/png, length the file's byte count, duration 0. DATE_MODIFIED falls as
                // i rises, so later files look older.
                files.forEachIndexed { i, (album, f) -> addRow(arrayOf(i + 1L, album, f.path, f.name, 100L - i, "image/png", 64, 48, f.length(), 0L)) }
            }
        /**
         * Example: a uri ending in 3 opens files[2], photo2.png, read-only; a non-numeric or
         * out-of-range last segment throws.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(files[uri.lastPathSegment!!.toInt() - 1].second, ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri) = "image/png"
        /**
         * Writes are not supported: insert returns null, and delete and update report zero rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private fun placeImages() {
        val store = Robolectric.setupContentProvider(TestMediaStore::class.java, "media")
        val dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null)!!
        // Three photos: photo0 red and photo1 green in Camera, and photo2 blue in Screenshots.
        // Only the blue one is in Screenshots, which the album filter and both assertBlue checks
        // rely on.
        listOf("Camera" to Color.RED, "Camera" to Color.GREEN, "Screenshots" to Color.BLUE).forEachIndexed { i, (album, colour) ->
            val file = File(dir, "photo$i.png")
            val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { Canvas(this).drawColor(colour) }
            // PNG at quality 100 keeps the solid colour exact for the pixel checks later.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            store.files += album to file
        }
    }

    /** Home's photo card asks for the storage permission; the test answers it. */
    private fun tapPhotoCardAndAnswer(activity: MainActivity, granted: Boolean) {
        // The card binding is reached through the nav host's primary fragment and then the
        // container's child fragment manager.
        val home = navHost(activity).childFragmentManager.primaryNavigationFragment as HomeContainerFragment
        (home.childFragmentManager.findFragmentById(R.id.editorHomeFragment) as EditorHomeFragment).binding!!.bottomCard.performClick()
        runFor(1)
        val request = shadowOf(activity).lastRequestedPermission
        // The card must request READ_MEDIA_IMAGES and nothing else.
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), request.requestedPermissions.toList())
        // Granting on the shadow application too keeps any later permission check in agreement
        // with the result delivered below.
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // The result goes straight to the activity, with the request's own code so the matching
        // callback handles it.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        runFor(2)
    }

    /** The grid's cells of one kind: 2 the device's photos, 3 the demo images. */
    private fun cells(list: RecyclerView, type: Int = 2) =
        (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it) }.filter { it.itemViewType == type }

    @After
    fun serverAnswersAgain() {
        // Clearing serverValues and fetching again brings back the defaults, so one test's
        // override of show_iap_on_image_selection does not reach the next test.
        FirebaseRemoteConfig.serverValues = null
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
    }

    @Test
    fun grantedGalleryListsAlbumsFiltersAndOpensThePickedPhotoInTheEditor() {
        placeImages()
        // The Remote Config server turns the purchase offer on picking off (show_iap_on_image_selection).
        FirebaseRemoteConfig.serverValues = Properties().apply {
            // Starts from the bundled defaults file so every other key keeps its value; the !!
            // fails the test if that file is missing.
            FirebaseRemoteConfig::class.java.getResourceAsStream(FirebaseRemoteConfig.VALUES_FILE)!!.use { load(it) }
            setProperty("show_iap_on_image_selection", "false")
        }
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val activity = HomeStart.toHome()
        tapPhotoCardAndAnswer(activity, granted = true)
        assertEquals(R.id.extendedGalleryFragment, nav(activity).currentDestination?.id)
        val gallery = navHost(activity).childFragmentManager.primaryNavigationFragment as ExtendedGalleryFragment
        val binding = gallery.binding!!
        // All three placed photos show as cells of type 2.
        assertEquals(3, cells(binding.imagesList).size)

        // The album popup lists both albums; choosing Screenshots leaves its one photo.
        binding.actionButton.performClick()
        runFor(1)
        // The album list lives in the fragment's popup window, not in the fragment's own view.
        val albums = gallery.popupWindow!!.contentView.findViewById<RecyclerView>(R.id.rvAlbums)
        val rows = (0 until albums.adapter!!.itemCount).map { albums.findViewHolderForAdapterPosition(it)!!.itemView }
        // Finds the one row that holds the text "Screenshots"; single throws if none or several
        // match.
        val screenshots = rows.single { row -> ArrayList<View>().also { row.findViewsWithText(it, "Screenshots", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
        screenshots.performClick()
        runFor(2)
        val shown = cells(binding.imagesList)
        assertEquals(1, shown.size)

        // Picking it enables next, which (with no purchase offer first) loads it into the session and starts the editor.
        (shown.single().itemView as ViewGroup).getChildAt(0).performClick()
        runFor(1)
        assertTrue(binding.nextButton.isEnabled)
        binding.nextButton.performClick()
        runFor(3)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(FeatureActivity::class.java.name, started.component?.className)

        // The editor opens on the picked (blue) photo: its hub shows it.
        val feature = Robolectric.buildActivity(FeatureActivity::class.java, started).setup().get()
        // Eight ticks let the editor load the session image before the hub is read.
        runFor(8)
        val host = feature.supportFragmentManager.findFragmentById(R.id.feature_nav_host_fragment) as NavHostFragment
        val hub = host.childFragmentManager.primaryNavigationFragment as HomeFragment
        // Reads the pixel at (8, 8) of the file at the path the hub's view model holds and expects
        // blue, a colour only photo2 has.
        assertBlue(BitmapFactory.decodeFile(hub.homeViewModel.currentText).getPixel(8, 8))
    }

    @Test
    fun offlinePickGoesOnToTheEditorDespiteThePurchaseOffer() {
        // The device here is offline; the purchase offer on picking is on (show_iap_on_image_selection's default).
        placeImages()
        val activity = HomeStart.toHome()
        tapPhotoCardAndAnswer(activity, granted = true)
        val binding = (navHost(activity).childFragmentManager.primaryNavigationFragment as ExtendedGalleryFragment).binding!!
        (cells(binding.imagesList).last().itemView as ViewGroup).getChildAt(0).performClick()
        runFor(1)
        binding.nextButton.performClick()
        runFor(3)
        // Builds the editor from the intent the gallery started; its hub must show the blue photo
        // even though the purchase offer was on.
        val feature = Robolectric.buildActivity(FeatureActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        runFor(8)
        val hub = (feature.supportFragmentManager.findFragmentById(R.id.feature_nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment as HomeFragment
        assertBlue(BitmapFactory.decodeFile(hub.homeViewModel.currentText).getPixel(8, 8))
    }

    @Test
    fun deniedPermissionTwiceOffersTheAppSettings() {
        // Denying up front keeps the permission denied through both requests.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val activity = HomeStart.toHome()
        tapPhotoCardAndAnswer(activity, granted = false)
        // The first denial only records itself; the second shows the way to the app's settings.
        tapPhotoCardAndAnswer(activity, granted = false)
        // After the second denial the latest dialog is the settings prompt; its positive button
        // starts the app details settings screen for a result.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        runFor(1)
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(activity).nextStartedActivityForResult.intent.action)
    }
}
