package splash

import app.analytics2.DeferredInitializer
import com.mirator.galnorio.ui.splash.SplashFragment

/**
 * Result of the splash ads: whether an ad was shown or not, the splash then moves on to the next
 * screen (DeferredInitializer kind 20 navigates to the language screen or home).
 */
class SplashCallback(private val fragment: SplashFragment, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(adShown: Boolean) {
        if (fragment.isAdded) {
            DeferredInitializer(fragment, 20).invoke()
        }
    }
}
