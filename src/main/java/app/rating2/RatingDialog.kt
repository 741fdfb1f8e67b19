/*
 * Shows a full-screen rating dialog with a transparent background, whose emoji and button text
 * follow the chosen star count. onCreate inflates the layout, draws the view for the current
 * rating field, and wires the rating bar, close image and rate button to listeners that hold this
 * dialog. Back presses and outside touches can't cancel the dialog. It closes only through those
 * click listeners, which call onDismissDialog or onRateUsDialog before dismissing it.
 */
package app.rating2

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import app.dispatch2.DispatchRunnable
import app.ui.binding.RatingBase
import bindings.DataBindingBase
import com.mirator.galnorio.R

class RatingDialog(
    context: Context,
    val onDismissDialog: () -> Unit,
    val onRateUsDialog: (Float) -> Unit
) : Dialog(context) {
    var binding: RatingBase? = null
    var rating: Float = 0f

    /**
     * Takes the first ratingEmojis entry whose threshold is at least the rating. For example, 2.5
     * stops at threshold 3 and shows the depressed emoji. A rating above 5 matches nothing, so the
     * views stay as they are.
     */
    fun updateRatingView(rating: Float) {

        for (financialItemCamera in ratingEmojis) {
            if (rating <= financialItemCamera.threshold) {
                val b = binding
                if (b != null) {
                    b.smileyImageView.setImageResource(financialItemCamera.imageRes)
                    b.rateButton.text = context.getText(financialItemCamera.textRes)
                }
                break
            }
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Colour 0 is fully transparent, so only the layout's own card shows.
        this.window?.setBackgroundDrawable(ColorDrawable(0))

        binding = DataBindingBase.inflateBinding(
            this.layoutInflater, R.layout.layout_rating_dialog, null, false, null
        ) as RatingBase
        setContentView(binding!!.root)
        // The window fills the screen; the layout draws its card centred, as ErrorDialog's does.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        setCancelable(false)

        val dialogRatingBinding = binding

        if (dialogRatingBinding != null) {
            updateRatingView(rating)

            val listener = RatingChangeListener(dialogRatingBinding, 0, this)
            dialogRatingBinding.ratingBar.setOnRatingChangeListener(listener)

            dialogRatingBinding.imageView.setOnClickListener(
                RatingDialogClickListener(this, 0)
            )
            dialogRatingBinding.rateButton.setOnClickListener(
                RatingDialogClickListener(this, 1)
            )

            val ratingBar = dialogRatingBinding.ratingBar
            // Posted rather than run here, so it runs from the bar's message queue after onCreate
            // returns.
            ratingBar.post(DispatchRunnable(dialogRatingBinding, 2))
        }
    }

    companion object {
        val ratingEmojis: List<RatingEmoji> = listOf(
            RatingEmoji(0, R.drawable.ic_emoji_sad),
            RatingEmoji(1, R.drawable.ic_emoji_sad),
            RatingEmoji(2, R.drawable.ic_emoji_confused),
            RatingEmoji(3, R.drawable.ic_emoji_depressed),
            RatingEmoji(4, R.drawable.ic_emoji_happy),
            RatingEmoji(
                5, R.drawable.ic_emoji_in_love,
                R.string.rate_on_playstore
            )
        )
    }
}
