/*
 * Wraps a list of trial configurations in one object serialized as TrialConfigurations.
 */
package app.effect.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("TrialConfigurations")
data class TrialConfigurations(
    val configurations: List<TrialConfiguration>
)
