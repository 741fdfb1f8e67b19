/*
 * Receives activity results for the gallery screen and reads the value according to the kind fixed
 * at construction: a boolean capture outcome, a map of permission results, or any ActivityResult.
 * A successful capture opens the uri that cameraCapture stored on the fragment. Granted
 * permissions load the gallery, and any other result asks for storage permissions again.
 */
package app.gallery

import ai.prinolix.editor.home.ui.gallery.ExtendedGalleryFragment
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.datastore.internal.DialogClickListener
import app.datastore.internal.DismissClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mirator.galnorio.R

class GalleryObserver(
    val fragment: ExtendedGalleryFragment,
    private val kind: Int
) : ActivityResultCallback<Any> {
    override fun onActivityResult(value: Any) {
        when (kind) {
            0 -> {
                val granted = value as Boolean
                if (granted) {
                    fragment.cameraUri?.let {
                        fragment.galleryViewModel.openUri(it)
                    }
                } else {
                    Log.d("ExtendedGalleryFragment", "No picture was taken")
                }
            }

            1 -> {
                val result = value as Map<*, *>
                // all returns true for an empty map, so an empty result also loads the gallery.
                val isGranted = result.values.all { it as Boolean }

                if (isGranted) {
                    fragment.loadGalleryContent()
                } else {
                    // Asks explanation if required.
                    val rationale = fragment
                        .shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")

                    // The settings dialog appears only when no rationale should be shown and
                    // isFirstDeny returns false; otherwise the denial passes silently.
                    if (rationale.not()) {
                        if (!fragment.settings.isFirstDeny()) {
                            val builder = MaterialAlertDialogBuilder(fragment.requireContext())
                            builder.setCancelable(true)
                            builder.setMessage(fragment.getString(R.string.no_permission_go_settings))
                            builder.setNegativeButton(fragment.getString(R.string.close), DismissClickListener(1))
                            builder.setPositiveButton(fragment.getString(R.string.open_settings), DialogClickListener(fragment, 1))
                            builder.create().show()
                        }
                    }
                }
            }

            else -> {
                val event = value as ActivityResult
                // The contents of the result are ignored, and every result leads to a new
                // permission request.
                fragment.requestStoragePermissions()
            }
        }
    }
}
