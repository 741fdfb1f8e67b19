/*
 * Loads the device's images and videos from MediaStore, filters them by the repository's settings
 * and groups them into albums for a flow collector. It emits a LoadingState with null first. It
 * then queries the external files table for image and video rows with a size above zero, newest
 * modified first, and turns each usable row into a MediaItem. The result is a LinkedHashMap: an
 * "all" album under settings.allAlbumName, then one album per bucket. This map is emitted as a
 * LoadedState.
 */
package app.media2

import android.content.ContentUris
import android.provider.MediaStore
import kotlinx.coroutines.flow.FlowCollector
import model.ImageRef
import model.LoadedState
import model.LoadingState
import model.MediaItem
import model.MediaType
import java.io.File

suspend fun FlowCollector<Any>.loadMedia(repositoryHolder: MediaRepositoryHolder) {
	// Emitted before the query runs, so a collector sees the loading state first.
	emit(LoadingState(null))
	val repository = repositoryHolder.mediaRepository

	val imagesList = ArrayList<MediaItem>()

	val cursor = repository.context.contentResolver.query(
		MediaStore.Files.getContentUri("external"),
		arrayOf(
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
		),
		"(${MediaStore.Files.FileColumns.MEDIA_TYPE}=? OR ${MediaStore.Files.FileColumns.MEDIA_TYPE}=?) AND ${MediaStore.Files.FileColumns.SIZE} > 0",
		arrayOf(
			MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
			MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()
		),
		"${MediaStore.Files.FileColumns.DATE_MODIFIED} DESC"
	)
	// A null cursor or an empty result skips the loop, and an empty map is still emitted at the
	// end.
	if (null != cursor && cursor.moveToFirst()) {
		val idIndex =
			cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
		val dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
		val bucketIndex = cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
		val nameIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
		val dateIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)
		val mimeTypeIndex = cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)
		val sizeIndex = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)
		val durationIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DURATION)
		val widthIndex = cursor.getColumnIndex(MediaStore.MediaColumns.WIDTH)
		val heightIndex = cursor.getColumnIndex(MediaStore.MediaColumns.HEIGHT)

		do {
			val id: Long = cursor.getLong(idIndex)

			val path = if (cursor.isNull(dataIndex)) {
				null
			} else {
				cursor.getString(dataIndex)
			}

			val bucket = if (cursor.isNull(bucketIndex)) {
				null
			} else {
				cursor.getString(bucketIndex)
			}

			val name = if (cursor.isNull(nameIndex)) {
				null
			} else {
				cursor.getString(nameIndex)
			}

			val date = if (cursor.isNull(dateIndex)) {
				null
			} else {
				cursor.getLong(dateIndex)
			} ?: 0L

			val mimeType = if (cursor.isNull(mimeTypeIndex)) {
				null
			} else {
				cursor.getString(mimeTypeIndex)
			}

			// A row with a null size is skipped. The query already excludes rows whose size is not
			// above zero.
			val size = if (cursor.isNull(sizeIndex)) {
				null
			} else {
				cursor.getLong(sizeIndex)
			} ?: continue // in case of missing information, this image should not considered

			val duration = if (cursor.isNull(durationIndex)) {
				null
			} else {
				cursor.getLong(durationIndex)
			} ?: 0L

			val width = if (cursor.isNull(widthIndex)) {
				null
			} else {
				cursor.getInt(widthIndex)
			} ?: 0

			val height = if (cursor.isNull(heightIndex)) {
				null
			} else {
				cursor.getInt(heightIndex)
			} ?: 0

			// Each item's URI is the external files URI with the row id appended.
			val imageUri = ContentUris.appendId(
				MediaStore.Files.getContentUri("external").buildUpon(),
				id
			).build()

			// skip entries with missing columns
			if (path == null || bucket == null || name == null || mimeType == null) {
				continue
			}

			// check for the media filter
			var accepted = false

			if (path.isNotEmpty() && mimeType.isNotEmpty()) {
				val settings = repository.settings

				// If mediaType is IMAGE, only MIME types starting with "image" (any case) pass. If
				// it is VIDEO, only those starting with "video" pass. Any other mediaType lets
				// both pass.
				if (MediaType.IMAGE != settings?.mediaType || mimeType.startsWith("IMAGE", true)) {
					if (MediaType.VIDEO != settings?.mediaType || mimeType.startsWith("VIDEO", true)) {
						accepted = true
					}

					if (accepted && mimeType.startsWith("IMAGE", true)) {
						// A null maxImageSize means no size limit.
						accepted = settings?.maxImageSize?.let { size <= it } ?: true
					}

					if (accepted && mimeType.startsWith("VIDEO", true)) {
						// The duration limits are multiplied by 1000 before comparing. For
						// example, a minVideoDuration of 3 needs a duration of at least 3000.
						accepted = settings?.minVideoDuration?.let { duration >= (it * 1000) } ?: true

						if (accepted) {
							accepted = settings?.maxVideoDuration?.let { duration <= (it * 1000) } ?: true
						}
					}
				}
			}

			if (!accepted) {
				continue
			}

			imagesList.add(
				MediaItem(
					imageUri,
					path,
					name,
					bucket,
					size,
					date,
					duration,
					width,
					height,
					false,
					true
				)
			)
		} while (cursor.moveToNext())
	}

	// close the cursor
	cursor?.close()

	// Insertion order is kept, so the all album comes first and the buckets follow in sorted
	// order.
	val images = LinkedHashMap<String, ImageRef>()

	if (imagesList.isNotEmpty()) {
		// The list is still newest first here, so the all album gets the newest item as its cover
		// and its allAlbumLimit newest items.
		val firstImageToBeDisplayed =
			imagesList.first().path
		val settings = repository.settings

		ImageRef(settings.allAlbumName, "", firstImageToBeDisplayed).apply {
			images[settings.allAlbumName] = this
			mediaItems.addAll(imagesList.take(settings.allAlbumLimit))
		}

		// The sort is by bucket, case-insensitive and stable, so each bucket keeps its
		// newest-first order.
		imagesList.sortWith(
			MultiComparator(
				target = String.CASE_INSENSITIVE_ORDER,
				kind = 0
			)
		)

		// iterate through all the images again to group them - case-sensitively
		imagesList.forEach {
			// Lookup uses the exact bucket string, so "Camera" and "camera" become separate
			// albums. Each album is created from its first item: that item's parent directory (or
			// "") and its path as the cover.
			val imageRef = images[it.bucket] ?: ImageRef(
				it.bucket,
				File(it.path).parentFile?.absolutePath ?: "",
				it.path
			).also { imageRefNew -> images[it.bucket] = imageRefNew }

			imageRef.mediaItems.add(it)
		}
	}

	emit(LoadedState(images))
}
