package app.datastore.internal

import ai.prinolix.editor.home.ui.container.HomeContainerFragment
import ai.prinolix.photoeditor.lines.LinesFragment
import android.view.View
import androidx.core.view.GravityCompat
import app.dispatch.AnalyticsEvents
import app.lines.ui.TaskBarUpdate
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import databinding.HomeContainerBinding
import gallery.MediaAdapter
import imagemodels.InstanceImageItem
import instances.InstanceImageAdapter
import lines.LinesItem
import media.Media
import utils.BitmapUtils

/**
 * Casts depend on kind: 0 binding and fragment, 1 adapter and media, 2 fragment and item, 3
 * adapter and image item, otherwise snackbar and listener.
 */
class DispatchClickListener(
    private val owner: Any,
    private val kind: Int,
    private val extra: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val binding = owner as HomeContainerBinding
                val fragment = extra as HomeContainerFragment
                binding.drawerLayout.openDrawer(GravityCompat.START)
                AnalyticsEvents.track("opened", 14, fragment.analytics)
            }
            1 -> {
                val adapter = owner as MediaAdapter
                val media = extra as Media
                adapter.itemClickListener.invoke(media)
            }
            2 -> {
                val fragment = owner as LinesFragment
                val item = extra as LinesItem
                // The update is launched in the fragment's lifecycle scope before navigating up.
                fragment.taskLauncher.launch(BitmapUtils.lifecycleScope(fragment), TaskBarUpdate(item, null))
                BitmapUtils.navigateUp(fragment)
            }
            3 -> {
                val adapter = owner as InstanceImageAdapter
                val imageItem = extra as InstanceImageItem
                adapter.onItemClickListener.invoke(imageItem)
            }
            else -> {
                val snackbar: BaseTransientBottomBar<*> = owner as Snackbar
                val listener = extra as View.OnClickListener
                listener.onClick(view)
                // Dismissing after the listener runs reports the action-button reason to snackbar
                // callbacks.
                snackbar.dispatchDismiss(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION)
            }
        }
    }
}
