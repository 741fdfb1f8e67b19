package app.editor.core

import dimensions.BaseDimensions
import pipeline.PipelineNode

/**
 * Value pair of a node and its dimensions; equality compares both fields.
 */
data class AttachRenderable(val renderable: PipelineNode, val baseDimensions: BaseDimensions)
