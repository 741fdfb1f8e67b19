package app.datastore.internal

import ai.prinolix.editor.home.ui.container.HomeContainerFragment
import androidx.activity.result.ActivityResultCallback
import androidx.navigation.ActionOnlyNavDirections
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mirator.galnorio.R
import androidx.navigation.fragment.NavHostFragment

/**
 * Kind 0 handles a permission-result map; any other kind requests storage permissions again.
 */
class HomeResultListener(
    private val fragment: HomeContainerFragment,
    private val kind: Int,
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                val map = result as Map<*, *>
                // Every requested permission must be granted to open the gallery; an empty map
                // counts as granted.
                if (map.values.all { it as Boolean }) {
                    NavHostFragment.findNavController(fragment).navigate(ActionOnlyNavDirections(R.id.home_to_gallery))
                } else if (!fragment.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE") && !fragment.galleryPreferences.isFirstDeny()) {
                    val builder = MaterialAlertDialogBuilder(fragment.requireContext())
                    builder.setCancelable(true)
                    builder.setMessage(fragment.getString(R.string.no_permission_go_settings))
                    builder.setNegativeButton(fragment.getString(R.string.close), DismissClickListener(0))
                    builder.setPositiveButton(fragment.getString(R.string.open_settings), DialogClickListener(fragment, 0))
                    builder.create().show()
                }
            }
            else -> {
                fragment.requestStoragePermissions()
            }
        }
    }
}
