package onboardingmodel

import androidx.annotation.DrawableRes

/**
 * One onboarding page: its picture, title and text, the label of its button, and what the button
 * does.
 */
data class OnBoardingStep(
    @DrawableRes val image: Int,
    val title: String,
    val text: String,
    val button: String,
    val onNext: () -> Unit,
) {
    /**
     * A page whose button reads "Next".
     */
    constructor(@DrawableRes image: Int, title: String, text: String, onNext: () -> Unit) :
        this(image, title, text, "Next", onNext)
}
