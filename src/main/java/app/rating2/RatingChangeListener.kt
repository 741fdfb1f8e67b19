package app.rating2

import app.ui.binding.RatingBase
import com.willy.ratingbar.BaseRatingBar

/**
 * Follows the rating bar of [dialog]: keeps the chosen rating and updates the face and button
 * text to match it.
 */
class RatingChangeListener(
    private val binding: RatingBase,
    private val kind: Int,
    private val dialog: RatingDialog
) : BaseRatingBar.OnRatingChangeListener {

    override fun onRatingChange(ratingBar: BaseRatingBar, rating: Float, fromUser: Boolean) {
        dialog.rating = rating
        dialog.updateRatingView(rating)
    }
}
