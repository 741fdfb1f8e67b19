package app.parcel

/**
 * Outcome of saving an edited image, as the editor screens receive it: still saving
 * (SavingResult), saved to a content URI (ContentUriItem), or an HD save that needs premium
 * (HdSaveResult).
 */
abstract class SaveResult

/** The image is still being written. */
object SavingResult : SaveResult()

/** The HD save needs premium; the screen shows its dialog. */
object HdSaveResult : SaveResult()
