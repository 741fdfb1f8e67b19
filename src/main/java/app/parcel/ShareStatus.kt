package app.parcel

/** State of the share screen's progress overlay: shown, or hidden after a short delay. */
sealed class ShareStatus {
    object Show : ShareStatus()

    object HideDelayed : ShareStatus()
}
