/*
 * Holds a shared key string for use inside the engine module.
 */
package ai.prinolix.photoeditor.glengine.utils

internal object Constants {
    const val PHONE_RAM = "phoneRam"
}
