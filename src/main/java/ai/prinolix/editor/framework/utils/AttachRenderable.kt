/*
 * Pairs a renderable with its base dimensions so both travel as one event payload.
 */
package ai.prinolix.editor.framework.utils

import ai.prinolix.photoeditor.glengine.interfaces.lifecycles.RenderLifecycle
import ai.prinolix.photoeditor.glengine.models.Dimensions

data class AttachRenderable(val renderable: RenderLifecycle, val baseDimensions: Dimensions)
