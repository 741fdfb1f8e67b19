package app.editor.core

import geometry.BaseDimensions
import pipeline.PipelineNode

/**
 * An immutable pair of a pipeline node and its base dimensions, compared by value.
 */
data class AttachRenderable(val renderable: PipelineNode, val baseDimensions: BaseDimensions)
