/*
 * Links one Java class id to its read-only and mutable Kotlin class ids.
 */
package builtins.jvm

data class PlatformMutabilityMapping(
    val javaClass: names.ClassId,
    val kotlinReadOnly: names.ClassId,
    val kotlinMutable: names.ClassId
)
