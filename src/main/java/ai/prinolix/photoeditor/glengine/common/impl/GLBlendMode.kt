package ai.prinolix.photoeditor.glengine.common.impl

/**
 * Blending modes for combining textures.
 */
internal enum class GLBlendMode { NORMAL, OVERLAY, SCREEN }
