/*
 * Selects which corner computation calculateAspectBuffer uses.
 */
package ai.prinolix.photoeditor.glengine.utils

enum class CropMode {
    CENTER_CROP, CENTER_INSIDE;
}
