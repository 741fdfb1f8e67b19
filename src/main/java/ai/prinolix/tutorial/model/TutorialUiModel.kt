package ai.prinolix.tutorial.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Display-ready tutorial entry. description and icon hold Android resource ids rather than text or
 * images.
 */
data class TutorialUiModel(
    val id: String,
    val title: String,
    @StringRes val description: Int,
    @DrawableRes val icon: Int,
    val mediaUrl: String,
)
