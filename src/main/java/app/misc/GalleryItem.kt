package app.misc

/**
 * One demo image of the gallery: [downloadId] is its remote path, [imageUri] the file uri of its
 * local copy (null until downloaded), [filePath] and [fileName] where the copy is kept, [assetPath]
 * its bundled thumbnail, [selectable] whether picking it selects it.
 */
data class GalleryItem(
    val id: Long,
    val status: DownloadStatus,
    val downloadId: String,
    val imageUri: String?,
    val filePath: String,
    val fileName: String,
    val assetPath: String,
    val isSelected: Boolean,
    val selectable: Boolean,
) {
    val state: DownloadStatus
        get() = status

    val selected: Boolean
        get() = isSelected
}
