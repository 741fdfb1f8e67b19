package app.gallery

import ai.prinolix.editor.home.ui.gallery.ExtendedGalleryFragment
import alert.AlertBuilder
import com.mirator.galnorio.R
import listeners.CloseClickListener
import listeners.OpenSettingsClickListener
import logging.AppLog
import logging.LogTree
import results.ResultCallback
import results.ResultData

/**
 * Kind picks how the result is read: 0 expects a Boolean, 1 a map of Boolean grants, and any other
 * kind requests permissions again.
 */
class GalleryObserver(
    private val fragment: ExtendedGalleryFragment,
    private val kind: Int
) : ResultCallback<Any> {
    override fun onResult(value: Any) {
        when (kind) {
            0 -> {
                val granted = value as Boolean
                if (granted) {
                    // cameraCapture stores cameraUri before launching, so a true result opens that
                    // file; a null uri opens nothing.
                    fragment.cameraUri?.let {
                        fragment.galleryViewModel.openUri(it)
                    }
                } else {
                    AppLog.tree.tag("ExtendedGalleryFragment")
                    LogTree.log()
                }
            }

            1 -> {
                val result = value as Map<*, *>
                // Every entry must be true. An empty map counts as granted because all() is true
                // on empty input.
                val isGranted = result.values.all { it as Boolean }

                if (isGranted) {
                    fragment.loadGalleryContent()
                } else {
                    // Asks explanation if required.
                    val rationale = fragment
                        .shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")

                    // The settings dialog appears only when no rationale is due and this is not
                    // the first denial.
                    if (rationale.not()) {
                        if (!fragment.galleryPreferences.isFirstDeny()) {
                            val builder = AlertBuilder(fragment.requireContext())
                            builder.params.apply {
                                cancelable = true
                                message = fragment.getString(
                                    R.string.no_permission_go_settings
                                )
                                negativeText = fragment.getString(R.string.close)
                                negativeListener = CloseClickListener(1)
                                positiveText = fragment.getString(R.string.open_settings)
                                positiveListener = OpenSettingsClickListener(fragment, 1)
                            }
                            builder.create().show()
                        }
                    }
                }
            }

            else -> {
                val event = value as ResultData
                fragment.requestPermissions()
            }
        }
    }
}
