package brush

/**
 * A brush attached to a GL view; [BrushEngine] is the one implementation, and the view draws its
 * strokes.
 */
interface BrushCallback
