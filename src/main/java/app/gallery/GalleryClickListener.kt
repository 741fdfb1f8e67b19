/*
 * Handles clicks on the gallery screen, and the kind fixed at construction picks the action. The
 * actions are: toggling an album popup, continuing past image selection, starting the camera
 * through a debouncer, or closing the popup or the screen. The album popup is stored on the
 * fragment as popupWindow, and other handlers check popupWindow.isShowing to choose between
 * dismissing it and acting. Its open state is mirrored on actionButton, which is set selected when
 * the popup is shown and cleared by PopupDismissListener on dismiss.
 */
package app.gallery

import app.gallery2.GalleryAdapter
import ai.prinolix.editor.home.ui.gallery.ExtendedGalleryFragment
import android.transition.TransitionInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.mirator.galnorio.R
import navigation.HomeToPurchase
import app.analytics.AppEvent
import app.ads2.AppUtils
import navigation.FragmentNavigation

class GalleryClickListener(
    private val fragment: ExtendedGalleryFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {

            0 -> {
                // A click while the popup is showing closes it, so this button toggles the album
                // list.
                if (fragment.popupWindow?.isShowing == true) {
                    fragment.dismissPopup()
                }
                else {
                    val state = fragment.galleryViewModel.galleryState.value
                    val root = fragment.binding?.root?.rootView as ViewGroup
                    val inflater = fragment.layoutInflater.inflate(R.layout.albums_layout, root, false)
                    val recyclerView = inflater.findViewById<RecyclerView>(R.id.rvAlbums)

                    val listener = GalleryObserver(fragment, 3)
                    val albumAdapter = GalleryAdapter(listener)
                    val albums = state?.data
                    // A null state or null data shows an empty album list.
                    albumAdapter.submitList(albums ?: emptyList())

                    recyclerView.adapter = albumAdapter

                    val height = fragment.binding?.root?.height
                    val toolbarHeight = fragment.binding?.toolbar?.height

                    // The popup fills the screen below the toolbar. For example, a root of 2000 px
                    // and a toolbar of 160 px give 1840. Without a binding, the height falls back
                    // to WRAP_CONTENT.
                    val popupHeight = if (height != null && toolbarHeight != null) {
                        height - toolbarHeight
                    } else {
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    }

                    PopupWindow(inflater, ViewGroup.LayoutParams.MATCH_PARENT, popupHeight).let {

                        // Disable click outside to collapse
                        it.isOutsideTouchable = false
                        // Being focusable lets the popup take key input, so the back key closes
                        // it.
                        it.isFocusable = true

                        val inflater = TransitionInflater.from(fragment.requireContext())
                        // The same slide_top transition is used both for entering and for leaving.
                        val enter = inflater.inflateTransition(android.R.transition.slide_top)
                        val exit = inflater.inflateTransition(android.R.transition.slide_top)
                        it.enterTransition = enter
                        it.exitTransition = exit

                        it.setOnDismissListener(PopupDismissListener(fragment))

                        val xPosition = fragment.binding?.toolbar?.y?.toInt()
                        // Anchored under the clicked view and shifted down by the toolbar's y
                        // position.
                        it.showAsDropDown(view, 0, xPosition!!, 0)
                        fragment.popupWindow = it
                    }
                    fragment.binding?.actionButton?.isSelected = true
                }

            }

            1 -> {
                // When the remote flag is on, a non-premium user with network goes to the purchase
                // screen instead of proceeding. Users who are offline or premium close the popup
                // and proceed.
                val shouldShowIAP = fragment.remoteConfig.config.getBoolean("show_iap_on_image_selection")
                if(shouldShowIAP){
                    val onResult: () -> Unit = { fragment.dismissPopup() }

                    if (AppUtils.isNetworkAvailable(fragment.requireContext()) &&
                        !fragment.purchaseHelper.isPremium()
                    ) {
                        val entry = HomeToPurchase("Gallery")
                        FragmentNavigation.navigate(fragment, entry)
                    } else {
                        onResult.invoke()
                        fragment.galleryViewModel.proceed()
                    }
                }
                else{
                    fragment.galleryViewModel.proceed()
                }
                // Logged on every path, including the purchase redirect, with the premium state
                // read at click time.
                fragment.eventLogger.onResult(
                    AppEvent.GalleryImageSelection(fragment.purchaseHelper.isPremium())
                )

            }

            2 -> {
                fragment.delayedDebouncer.launch(fragment.lifecycleScope, CameraRequestTask(fragment, null))
            }

            else -> {
                // The first click dismisses an open popup, and a later click leaves the screen.
                if (fragment.popupWindow?.isShowing == true) {
                    fragment.dismissPopup()
                } else {
                    FragmentNavigation.navigateUp(fragment)
                }
            }
        }
    }
}
