package app.rating2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.mirator.galnorio.R

/**
 * What the rating dialog shows for ratings up to [threshold]: the face [imageRes] and the rate
 * button's text [textRes].
 */
class RatingEmoji(
    val threshold: Int,
    @DrawableRes val imageRes: Int,
    @StringRes val textRes: Int = R.string.rate_us
)
