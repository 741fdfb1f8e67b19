/*
 * Pairs a string resource id with its format arguments.
 */
package ai.prinolix.photoeditor.ui.models

import androidx.annotation.StringRes

data class ResourceText(
    @StringRes val stringResource: Int,
    val params: List<String>
)
