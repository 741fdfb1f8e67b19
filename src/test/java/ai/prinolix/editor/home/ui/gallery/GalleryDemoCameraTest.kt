package ai.prinolix.editor.home.ui.gallery

import ai.prinolix.editor.download.apiclient.NetworkFactory
import ai.prinolix.editor.download.apiclient.VyroApiClient
import ai.prinolix.editor.download.utils.SingletonHolder
import ai.prinolix.editor.feature.FeatureActivity
import ai.prinolix.editor.home.HomeStart
import ai.prinolix.editor.home.HomeStart.navHost
import ai.prinolix.editor.home.ui.container.HomeContainerFragment
import ai.prinolix.editor.home.ui.editor.EditorHomeFragment
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import app.dispatch.InferenceApi
import app.misc.DownloadStatus
import com.mirator.galnorio.R
import com.mirator.galnorio.ui.MainActivity
import com.sun.net.httpserver.HttpServer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import inferenceserver.InferenceServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import steps.closeColour
import steps.goOnline
import steps.runFor
import viewholders.ItemClickViewHolder
import java.io.File
import java.util.Properties

/** The gallery's other two sources: a demo image downloaded from the server, and a camera picture. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GalleryDemoCameraTest {

    private var server: HttpServer? = null

    @After
    fun tearDown() {
        server?.stop(0)
        System.clearProperty(InferenceApi.PORT_PROPERTY)
        System.clearProperty("inference.demo.dir")
        FirebaseRemoteConfig.serverValues = null
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
    }

    /** From home, with storage access granted, the photo card opens the gallery. */
    private fun openGallery(): Pair<MainActivity, ExtendedGalleryFragment> {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val activity = HomeStart.toHome()
        val home = navHost(activity).childFragmentManager.primaryNavigationFragment as HomeContainerFragment
        (home.childFragmentManager.findFragmentById(R.id.editorHomeFragment) as EditorHomeFragment).binding!!.bottomCard.performClick()
        runFor(2)
        return activity to navHost(activity).childFragmentManager.primaryNavigationFragment as ExtendedGalleryFragment
    }

    /** The server serves the demo image files of [images]; the app reaches it through its port setting, online. */
    private fun startServer(images: File) {
        System.setProperty("inference.demo.dir", images.path)
        server = InferenceServer.start(0)
        System.setProperty(InferenceApi.PORT_PROPERTY, server!!.address.port.toString())
        // The download client is one per process, built with the address of its first use (an earlier test's).
        SingletonHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }
            .set(NetworkFactory, NetworkFactory().provideApiClient(RuntimeEnvironment.getApplication(), VyroApiClient::class.java))
        goOnline()
    }

    private fun picture(colour: Int) = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).apply { Canvas(this).drawColor(colour) }

    /** The editor started, and its session holds a copy of the picture of [colour]. */
    private fun assertEditorOpened(activity: MainActivity, gallery: ExtendedGalleryFragment, colour: Int) {
        assertEquals(FeatureActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        val copy = BitmapFactory.decodeFile(gallery.editorViewModel.session.imagePath)
        val pixel = copy.getPixel(copy.width / 2, copy.height / 2)
        assertTrue(closeColour(pixel, colour))
    }

    @Test
    fun demoImageDownloadsFromTheServerAndOpensInTheEditor() {
        val images = File(RuntimeEnvironment.getApplication().cacheDir, "served").apply { mkdirs() }
        File(images, "demo_beach.png").outputStream().use { picture(Color.MAGENTA).compress(Bitmap.CompressFormat.PNG, 100, it) }
        startServer(images)

        val (activity, gallery) = openGallery()
        // The Remote Config server turns the purchase offer on image selection off: next goes straight on.
        FirebaseRemoteConfig.serverValues = Properties().apply {
            FirebaseRemoteConfig::class.java.getResourceAsStream(FirebaseRemoteConfig.VALUES_FILE)?.use { load(it) }
            setProperty("show_iap_on_image_selection", "false")
        }
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        val list = gallery.binding!!.imagesList
        // Position 0 is the demo section's header; 1 its first image, demo_beach.png.
        val beach = { (list.findViewHolderForAdapterPosition(1) as ItemClickViewHolder).binding }
        assertEquals(DownloadStatus.DOWNLOADABLE, gallery.galleryViewModel.demoMedia.value!![0].status)
        beach().root.performClick()
        runFor(3)

        // The cell turns downloaded (its selection mark shows) and next is enabled; picking it and next open the editor.
        val downloaded = gallery.galleryViewModel.demoMedia.value!![0]
        assertEquals(DownloadStatus.DOWNLOADED, downloaded.status)
        assertTrue(Uri.parse(downloaded.imageUri).path!!.startsWith(RuntimeEnvironment.getApplication().filesDir.path))
        assertEquals(View.VISIBLE, beach().mediaSelector.visibility)
        beach().root.performClick()
        runFor(1)
        gallery.binding!!.nextButton.performClick()
        runFor(3)
        assertEditorOpened(activity, gallery, Color.MAGENTA)
    }

    @Test
    fun failedDemoDownloadIsReportedAndItsCellOffersTheDownloadAgain() {
        startServer(File(RuntimeEnvironment.getApplication().cacheDir, "empty").apply { mkdirs() })
        val (_, gallery) = openGallery()
        (gallery.binding!!.imagesList.findViewHolderForAdapterPosition(1) as ItemClickViewHolder).binding.root.performClick()
        runFor(3)
        // The server has no such image: the user is told, and the cell shows its download mark again.
        assertEquals("Download failed: demo/images/demo_beach.png", ShadowToast.getTextOfLatestToast())
        assertEquals(DownloadStatus.DOWNLOADABLE, gallery.galleryViewModel.demoMedia.value!![0].status)
        assertEquals(View.VISIBLE, (gallery.binding!!.imagesList.findViewHolderForAdapterPosition(1) as ItemClickViewHolder).binding.mediaDownload.visibility)
    }

    @Test
    fun cameraPictureOpensInTheEditor() {
        val (activity, gallery) = openGallery()
        gallery.binding!!.selectIcon.performClick()
        runFor(1)

        // The camera app writes its picture to the uri it was given and answers OK.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)
        val output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        assertEquals(gallery.cameraUri, output)
        activity.contentResolver.openOutputStream(output)!!.use { picture(Color.CYAN).compress(Bitmap.CompressFormat.JPEG, 95, it) }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent())
        runFor(3)
        assertEditorOpened(activity, gallery, Color.CYAN)
    }
}
