/*
 * Packs several lazy initializer bodies into one function object, where kind picks which body
 * invoke runs and the type the target is cast to. Used as lazy(DeferredInitializer(...)), invoke
 * runs on the first read of the Lazy value. Kinds 0, 1 and 2 produce a value, while 3, 4, 5 and 20
 * run handleAction for side effects and yield Unit.
 */
package app.analytics2

import ai.prinolix.editor.feature.FeatureActivity
import ai.prinolix.editor.home.ui.container.HomeContainerFragment
import ai.prinolix.editor.home.ui.gallery.ExtendedGalleryFragment
import ai.prinolix.editor.share.ShareFragment
import androidx.navigation.fragment.NavHostFragment
import com.appsflyer.AppsFlyerLib
import com.mirator.galnorio.R
import com.mirator.galnorio.ui.splash.SplashFragment
import editing.EditingSession

// One class for many lazy initializers; kind picks the body.
class DeferredInitializer(
    private val target: Any,
    private val kind: Int
) : () -> Any {

    /**
     * Kind 4 refreshes the extended albums. Kind 20 reaches else and navigates the splash fragment
     * to the language screen when the remote flag show_language_screen is true, and to home
     * otherwise. Kinds 3 and 5 only cast the target.
     */
    private fun handleAction() {
        when (kind) {
            3 -> target as HomeContainerFragment
            4 -> (target as ExtendedGalleryFragment).galleryViewModel.fetchExtendedAlbums()
            5 -> target as ShareFragment
            else -> (target as SplashFragment).let { frag ->
                if (frag.remoteConfig.config.getBoolean("show_language_screen"))
                    NavHostFragment.findNavController(frag).navigate(R.id.action_splash_fragment_to_language_fragment)
                else
                    NavHostFragment.findNavController(frag).navigate(R.id.action_to_home)
            }
        }
    }

    /**
     * Kind sets both the type the target must have and the result. A target of the wrong type
     * throws ClassCastException. Kinds not listed here throw IllegalArgumentException.
     */
    override fun invoke(): Any {
        return when(kind) {
            0 -> {
                val appsFlyer = AppsFlyerLib.getInstance()
                (target as AppsFlyerTracker).let {
                    // Initialises AppsFlyer with the tracker's context and starts it, and the
                    // library instance becomes the lazy value.
                    val lib = appsFlyer.init(
                        "APPSFLYER_DEV_KEY",
                        null,
                        it.context
                    )
                    lib.start(it.context)
                    lib
                }
            }
            // A missing fragment gives null, and the cast then throws.
            1 -> (target as FeatureActivity)
                .supportFragmentManager
                .findFragmentById(R.id.feature_nav_host_fragment)
                .let {
                    (it as NavHostFragment).navController
                }
            2 -> (target as EditingSession).state
            3 -> handleAction()
            4 -> handleAction()
            5 -> handleAction()
            20 -> handleAction()
            else -> throw IllegalArgumentException("DeferredInitializer kind $kind")
        }
    }
}
