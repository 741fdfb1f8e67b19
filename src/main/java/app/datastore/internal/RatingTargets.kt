package app.datastore.internal

/**
 * What happens when a rating dialog closes without a rating, by where it was opened: from the
 * settings drawer nothing further happens.
 */
object RatingTargets {
    val SETTINGS: () -> Unit = {}
}
