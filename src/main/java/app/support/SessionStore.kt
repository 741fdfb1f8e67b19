package app.support

/** Process-wide record of the editing session: the path of the image currently being edited. */
object SessionStore {
    @Volatile
    @JvmStatic
    var currentImagePath: String? = null
}
