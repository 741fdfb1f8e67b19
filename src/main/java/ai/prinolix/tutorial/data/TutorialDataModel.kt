/*
 * Serializable root that holds the list of tutorial elements decoded by kotlinx.serialization.
 */
package ai.prinolix.tutorial.data

import kotlinx.serialization.Serializable

@Serializable
data class TutorialDataModel(val elements: List<TutorialElement>)
