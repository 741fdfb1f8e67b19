/*
 * Loads an image that may be bundled in the APK assets under assetPath/assetFileName or stored as
 * a file under the app files directory. The two asset strings are supplied when an instance is
 * created, and the AssetManager and directory path come from injection. getBitmap tries the
 * bundled asset first and reads the local file only if the asset is absent. shouldDownload returns
 * true only when neither the asset nor the local file exists.
 */
package ai.prinolix.editor.download

import ai.prinolix.photoeditor.core.utils.exts.createLocalFilePath

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import java.io.File
import java.io.IOException
import java.io.InputStream

import javax.inject.Named

class LocalAsset @AssistedInject constructor(
    private val assetManager: AssetManager,
    @Assisted("assetPath") private val assetPath: String,
    @Assisted("assetFileName") private val assetFileName: String,
    @Named("AppFilesDir") private val appDirPath: String
) {
    /**
     * Computed once at construction; for example, "files", "stickers" and "a.png" join to
     * "files/stickers/a.png" before createLocalFilePath is applied.
     */
    val absoluteLocalPath = (appDirPath + File.separator +
            assetPath + File.separator + assetFileName).createLocalFilePath()

    private fun isInAsset(): Boolean {
        // list returns only the names directly under assetPath, so this needs an exact file-name
        // match, and an IOException from list is not caught here.
        return assetManager.list(assetPath)?.contains(assetFileName) ?: false
    }

    fun getBitmap(config: Bitmap.Config = Bitmap.Config.ARGB_8888): Bitmap? {
        val options = BitmapFactory.Options().apply {
            inPreferredConfig = config
        }

        // Once the asset is found, this block returns in every case, so a null decode never falls
        // back to the local file.
        if (isInAsset()) {
            var inputStream: InputStream? = null
            return try {
                inputStream = assetManager.open(assetPath + File.separator + assetFileName)
                BitmapFactory.decodeStream(inputStream, null, options)
            } catch (e: IOException) {
                e.printStackTrace()
                null
            } finally {
                // Runs after the decoded bitmap or null has been computed, and closes the stream
                // on success and on failure.
                inputStream?.close()
            }
        }

        return try {
            // decodeFile returns null, without throwing, when the file is missing or cannot be
            // decoded.
            BitmapFactory.decodeFile(absoluteLocalPath, options)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun shouldDownload(): Boolean {
        if (isInAsset()) return false
        return !File(absoluteLocalPath).exists()
    }
}
