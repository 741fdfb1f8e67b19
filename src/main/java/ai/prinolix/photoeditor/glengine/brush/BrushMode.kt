/*
 * BrushEngine uses the draw paint only for DRAW; every other mode strokes with the erase paint.
 */
package ai.prinolix.photoeditor.glengine.brush

enum class BrushMode {
    DRAW,
    ERASE,
    NONE
}
