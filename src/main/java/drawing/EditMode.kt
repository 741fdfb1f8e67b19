package drawing

/**
 * Interaction mode of [PatchCanvasView]: picking the clone source, cloning (patching), or
 * restoring / reapplying the original under earlier patches.
 */
enum class EditMode {
    PICKING_PATCH,
    PATCHING,
    RESTORING,
    REAPPLYING
}
