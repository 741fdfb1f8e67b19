package app.galnorio.ui

import androidx.annotation.StringRes

/**
 * Defines a resource in [R.string] with optional [Any] parameters.
 */
data class ResourceText(
    @StringRes val stringResource: Int,
    val params: List<Any>
)
