/*
 * Handles callbacks for ShareFragment by `kind`. invoke loads a preview Uri for kind 7 and submits
 * a list to the adapter for kinds above 7 or below 0; kinds 0 to 6 go to `handle`. In `handle`,
 * kind 0 drives the loading overlay from a share status and kind 1 stores the exported Uri and
 * hides the success overlay. Kind 2 starts a share Intent, kind 3 loads an image path, and kinds 4
 * to 6 dismiss, retry or launch a URL.
 */
package app.dialog

import ai.prinolix.editor.share.ShareFragment
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import app.analytics2.DeferredInitializer
import app.parcel.ShareStatus
import app.parcel.ShareStatuses
import com.bumptech.glide.Glide
import com.mirator.galnorio.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.imageutils.ToastUtils

class ShareFragmentHandler (private val fragment: ShareFragment,private val kind: Int): Function1<Any?, Unit>{
    /**
     * Called only for kinds 0 to 6, with `data` already of the type that kind casts to.
     */
    private fun handle(data:Any?) {
        fragment.apply {
            when(kind){
                0 -> {
                    val shareStatus = data as ShareStatus
                    when (shareStatus) {
                        // Show makes the overlay visible and then calls `f()` on the lottie view.
                        ShareStatuses.Show -> {
                            binding?.loadingOverlay?.overlay?.visibility = View.VISIBLE
                            binding?.loadingOverlay?.lottieView?.f()
                        }
                        ShareStatuses.HideDelayed -> {
                            // The hide runs in the fragment's lifecycleScope after 1000 ms, so it
                            // does not run if that scope is cancelled first. The binding is read
                            // again after the delay, so a null binding skips it.
                            lifecycleScope.launch {
                                delay(1000)
                                binding?.loadingOverlay?.overlay?.visibility = View.GONE
                            }
                        }
                        else -> {}
                    }
                }
                1 -> {
                    val imageUri = data as Uri
                    shareViewModel.imageUri.value = imageUri
                    binding?.successOverlay?.overlay?.visibility = View.GONE
                }
                2 ->{
                    val intent = data as Intent
                    try {
                        // The share text extra is added, and the Intent started, only when some
                        // activity resolves it; otherwise, or on ActivityNotFoundException, a
                        // toast is shown instead.
                        if (intent.resolveActivity(requireActivity().packageManager) != null) {
                            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message))
                            requireContext().startActivity(intent)
                        } else
                             context?.let { context ->
                                     context.getApplicationContext()?.let {
                                         // The toast uses the application context, and is skipped
                                         // when the fragment has no context.
                                         ToastUtils.show(it, "Supporting application not found.")
                                }
                            }
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                        context?.let { context ->
                            context.getApplicationContext()?.let {
                                ToastUtils.show(it, "Supporting application not found.")
                            }
                        }
                    }
                }
                3 ->{
                    val  imageUri = data as String
                    // When `c_2.l` returns false, the image is not loaded here.
                    // ToastUtils.ensurePermission gets the context and a DeferredInitializer built
                    // from the fragment and 5.
                    if (com.bumptech.glide.c_2.l(requireContext())) {
                            editorViewModel.loadImage(imageUri)
                    } else {
                        ToastUtils.ensurePermission(requireContext(), DeferredInitializer(
                            this,
                            5
                        ))
                    }
                }
                4 ->{
                    dismiss()
                }
                5 ->{
                    editorViewModel.retry()
                }
                else -> {
                    // Only kind 6 reaches this else, since invoke routes kinds 0 to 6 here.
                    val url = data as String
                    activityLauncher.launch(url)
                }
            }
        }
    }

    override fun invoke(p1: Any?){
        val data = p1
        when(kind){
            // Kinds 0 to 6 share `handle`, and kind 7 loads the preview image. Any other kind,
            // including negatives, treats `data` as a list.
            0,1,2,3,4,5,6 ->{
                handle(data)
            }
            7 ->{
                val imageUri = data as Uri
                // The non-null cast throws if the binding or previewImage is null.
                val target = fragment.binding?.previewImage as ImageView
                Glide.with(fragment.requireContext()).load(imageUri).into(target)
            }
            else ->{
                // The list cast is unchecked, so its elements are not checked here before reaching
                // the adapter.
                val items = data as List<Nothing>
                fragment.adapter.submitList(items)
            }
        }
    }
}
