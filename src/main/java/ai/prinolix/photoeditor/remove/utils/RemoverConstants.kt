/*
 * Declares one compile-time string constant, REMOVER, held in a singleton object.
 */
package ai.prinolix.photoeditor.remove.utils

object RemoverConstants {
    const val REMOVER = "object_remover"
}
