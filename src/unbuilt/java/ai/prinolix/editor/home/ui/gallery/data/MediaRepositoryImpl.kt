/*
 * Queries MediaStore for image files and reads each cursor row into a Media item with its own
 * content URI. Only rows that pass isValidAlbumItem against the current settings are kept. The
 * query sorts by modification date, newest first, and the returned list keeps that order. Settings
 * is a var that is read on each call, so replacing it affects the next listing.
 */
package ai.prinolix.editor.home.ui.gallery.data

import ai.prinolix.editor.home.ui.gallery.data.factories.GallerySettings
import ai.prinolix.editor.home.ui.gallery.model.Media
import ai.prinolix.gallery.data.models.MimeType
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import javax.inject.Inject

class MediaRepositoryImpl @Inject constructor(
    private val context: Context,
    override var settings: GallerySettings,
): MediaRepository {

    private fun getAllMediaFilesCursor(): Cursor? {
        // Reads the files table on the external volume; the selection restricts rows by media type
        // and excludes zero-size files.
        val uri = MediaStore.Files.getContentUri("external")

        val selection = "(${MediaStore.Files.FileColumns.MEDIA_TYPE}=? OR " +
                "${MediaStore.Files.FileColumns.MEDIA_TYPE}=?) AND " +
                "${MediaStore.Files.FileColumns.SIZE} > 0"

        val args = arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())

        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.WIDTH,
            MediaStore.Files.FileColumns.HEIGHT,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DURATION
        )

        // Returns null if the resolver gives no cursor, which getAllMediaItems treats as an empty
        // result.
        return context.contentResolver.query(
            uri,
            projection,
            selection,
            args,
            "${MediaStore.Files.FileColumns.DATE_MODIFIED} DESC"
        )
    }

    /**
     * Returns false for an empty path or MIME type, for a MIME type that does not match the
     * settings' mimeType filter, for an image over imageMaxSize, and for a video outside the
     * second bounds. Any unset bound, or null settings, skips its check.
     */
    private fun isValidAlbumItem(
        path: String,
        mimeType: String,
        settings: GallerySettings?,
        size: Long,
        duration: Long
    ): Boolean {
        if (path.isEmpty() || mimeType.isEmpty()) { return false }

        val galleryMimeType = settings?.mimeType
        val maxSize = settings?.imageMaxSize
        val minDuration = settings?.videoMinSecond
        val maxDuration = settings?.videoMaxSecond

        if (MimeType.IMAGE == galleryMimeType && !mimeType.startsWith(MimeType.IMAGE.toString(), true)) {
            return false
        }

        if (MimeType.VIDEO == galleryMimeType && !mimeType.startsWith(MimeType.VIDEO.toString(), true)) {
            return false
        }

        if (mimeType.startsWith(MimeType.IMAGE.toString()) && maxSize != null && size > maxSize) {
            return false
        }

        // The bounds are multiplied by 1000 before they are compared with the cursor duration, so
        // a videoMaxSecond of 3 rejects a duration of 3001 but keeps 3000.
        if (mimeType.startsWith(MimeType.VIDEO.toString())) {
            if (minDuration != null && duration < minDuration * 1000) { return false }
            if (maxDuration != null && duration > maxDuration * 1000) { return false }
        }

        return true
    }
    /**
     * A null cursor or an empty one yields an empty list.
     */
    override fun getAllMediaItems(): List<Media> {
        val items = mutableListOf<Media>()

        val cursor = getAllMediaFilesCursor()
        cursor?.let { it ->
            if (it.moveToFirst()) {
                // Only the ID column is required and throws if it is absent; the other columns use
                // getColumnIndex, which returns -1 for a missing column.
                val idIndex = it.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                val pathIndex = it.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                val albumNameIndex = it.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME)
                val nameIndex = it.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME)
                val dateModifiedIndex = it.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED)
                val mimeTypeIndex = it.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)
                val sizeIndex = it.getColumnIndex(MediaStore.Files.FileColumns.SIZE)
                val durationIndex = it.getColumnIndex(MediaStore.Files.FileColumns.DURATION)
                val widthIndex = it.getColumnIndex(MediaStore.Files.FileColumns.WIDTH)
                val heightIndex = it.getColumnIndex(MediaStore.Files.FileColumns.HEIGHT)

                do {
                    // Cursor Data; null columns skip the row or fall back to 0
                    val id = it.getLong(idIndex)
                    // Inside a do-while, continue jumps to the while condition, so moveToNext
                    // still runs and the row is dropped; path, album, name, MIME type and size are
                    // required.
                    val path = (if (it.isNull(pathIndex)) null else it.getString(pathIndex))?: continue
                    val albumName = (if (it.isNull(albumNameIndex)) null else it.getString(albumNameIndex))?: continue
                    val name = (if (it.isNull(nameIndex)) null else it.getString(nameIndex))?: continue
                    val dateModified = (if (it.isNull(dateModifiedIndex)) null else it.getLong(dateModifiedIndex))?: 0L
                    val mimeType = (if (it.isNull(mimeTypeIndex)) null else it.getString(mimeTypeIndex))?: continue
                    val size = (if (it.isNull(sizeIndex)) null else it.getLong(sizeIndex))?: continue
                    val duration = (if (it.isNull(durationIndex)) null else it.getLong(durationIndex))?: 0L
                    val width = (if (it.isNull(widthIndex)) null else it.getInt(widthIndex))?:0
                    val height = (if (it.isNull(heightIndex)) null else it.getInt(heightIndex))?:0

                    // Builds the row's content URI by appending its ID to the external files URI,
                    // so ID 42 gives that URI ending in /42.
                    val contentUri = ContentUris.appendId(
                        MediaStore.Files.getContentUri("external").buildUpon(),
                        id
                    ).build()

                    val isValidItem = isValidAlbumItem(path, mimeType, settings, size, duration)
                    if (isValidItem) {
                        items.add(
                            Media(
                                contentUri, path, name, albumName, size, dateModified, duration, width, height
                            )
                        )
                    }
                } while (it.moveToNext())
            }
        }
        // Closed once every row has been read; nothing is read from the cursor after this point.
        cursor?.close()

        return items
    }
}
