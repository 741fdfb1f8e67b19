/*
 * Serializable record for one tutorial entry; all five fields are required non-null strings with
 * no defaults.
 */
package ai.prinolix.tutorial.data

import kotlinx.serialization.Serializable

@Serializable
data class TutorialElement(
    val id: String,
    val icon: String,
    val title: String,
    val description: String,
    val asset: String
)
