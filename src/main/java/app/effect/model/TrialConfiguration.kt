package app.effect.model

import kotlinx.serialization.Serializable

/**
 * Both properties default to null, which the serializer leaves out when encoding.
 */
@Serializable(with = TrialConfigurationSerializer::class)
data class TrialConfiguration(
    val origin: String? = null,
    val showDialog: Boolean? = null
)
