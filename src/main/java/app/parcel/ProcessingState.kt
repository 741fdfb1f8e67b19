package app.parcel

/** What was going on when a job failed: picks the text of the error dialog. */
enum class ProcessingState {
    REMOVING,
    SAVING_HD
}
