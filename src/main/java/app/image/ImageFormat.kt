package app.image

/**
 * Image formats the gallery savers write: the file extension and the MIME type given to
 * MediaStore. Any format other than PNG is encoded as JPEG.
 */
enum class ImageFormat(val extension: String, val mimeType: String) {
    JPEG("jpg", "image/jpeg"),
    PNG("png", "image/png")
}
