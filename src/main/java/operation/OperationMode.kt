package operation

/** The long-running step an error dialog reports on. */
enum class OperationMode {
    DETECTING,
    REMOVING
}
