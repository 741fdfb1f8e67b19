package app.parcel

/** Signal sent to the shared view model once an export is done. */
enum class ExportTarget {
    SAVED
}
