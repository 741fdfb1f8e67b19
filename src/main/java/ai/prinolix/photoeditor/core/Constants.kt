/*
 * Holds one shared string constant, PHONE_RAM, for use elsewhere.
 */
package ai.prinolix.photoeditor.core

object Constants {

    const val PHONE_RAM = "phoneRam"
}
