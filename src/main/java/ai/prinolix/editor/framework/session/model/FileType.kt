package ai.prinolix.editor.framework.session.model

/**
 * Output formats of a saved edit: the file extension and the MIME type written to MediaStore.
 */
enum class FileType(val ext: String, val mimeType: String) {
    JPEG("jpg", "image/jpeg"),
    PNG("png", "image/png"),
    PDF("pdf", "application/pdf")
}
