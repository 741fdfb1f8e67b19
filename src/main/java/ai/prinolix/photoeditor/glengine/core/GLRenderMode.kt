/*
 * Defines the two render modes, RENDERABLE and PLACEHOLDER, as enum constants.
 */
package ai.prinolix.photoeditor.glengine.core

enum class GLRenderMode {
    RENDERABLE, PLACEHOLDER
}
