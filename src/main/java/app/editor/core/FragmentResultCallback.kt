/*
 * Turns a fragment result into an action by switching on callbackId. Most branches read the
 * purchaseFragmentDismiss flag and pass it to the screen the id expects. Branch 1 instead hands
 * the selected Uri to the home view model. Branches 3 and the default cast the fragment, so the id
 * must match the fragment's type or a ClassCastException is thrown. Branches 0, 3 and the default
 * run their work in the fragment's lifecycleScope, so that work ends with the fragment's
 * lifecycle.
 */
package app.editor.core

import ai.prinolix.editor.home.ui.container.HomeContainerFragment
import ai.prinolix.editor.home.ui.gallery.ExtendedGalleryFragment
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.mirator.galnorio.ui.onboarding.OnBoardingFragment
import com.mirator.galnorio.ui.splash.SplashFragment
import kotlinx.coroutines.launch

class FragmentResultCallback(
    val fragment: Fragment,
    val callbackId: Int
): ( /* requestKey = */ String, /* result = */ Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        when (this.callbackId) {
            0 -> {
                val bundle = result
                // getBoolean returns false when the key is absent, so a missing flag counts as not
                // dismissed.
                val fragmentDismiss = bundle.getBoolean("purchaseFragmentDismiss")
                fragment.lifecycleScope.launch {
                    // Unlike branches 3 and the default, this branch checks the type and does not
                    // cast, so any fragment is accepted.
                    onPurchaseDismissed(fragmentDismiss)
                }
            }
            1-> { // HomeContainerFragment
                val selectedUri: Parcelable? = result.getParcelable("selectedUri")
                // A missing selectedUri throws a NullPointerException here, and a Parcelable that
                // is not a Uri throws a ClassCastException.
                val validUri = selectedUri!! as Uri

                val fragment = fragment as HomeContainerFragment
                fragment.homeViewModel.launchEditor(validUri)
            }

            2 -> {
                val bundle = result
                val fragmentDismiss = bundle.getBoolean("purchaseFragmentDismiss")
                // Only a true flag opens the watermark; false or absent does nothing.
                if (fragmentDismiss) {
                    val frag = fragment as ExtendedGalleryFragment
                    frag.galleryViewModel.openWatermark()
                }
            }
            3 -> { // OnBoardingFragment
                val bundle = result
                val fragmentDismiss = bundle.getBoolean("purchaseFragmentDismiss")
                val fragment = fragment as OnBoardingFragment
                fragment.lifecycleScope.launch {
                    fragment.openEditor(fragmentDismiss)
                }
            }
            else-> { // SplashFragment
                // Every id other than 0 to 3 lands here and needs a SplashFragment.
                val bundle = result
                val fragmentDismiss = bundle.getBoolean("purchaseFragmentDismiss")
                val fragment = fragment as SplashFragment
                fragment.lifecycleScope.launch {
                    fragment.openEditor(fragmentDismiss)
                }
            }
        }
    }

    /**
     * Case 0: the purchase screen closed over a start screen, which then goes on to the editor;
     * other screens have nothing to continue.
     */
    private suspend fun onPurchaseDismissed(dismiss: Boolean) {
        when (val screen = fragment) {
            is SplashFragment -> screen.openEditor(dismiss)
            is OnBoardingFragment -> screen.openEditor(dismiss)
        }
    }
}
