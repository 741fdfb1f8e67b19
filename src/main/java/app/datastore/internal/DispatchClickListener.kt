package app.datastore.internal

import ai.prinolix.editor.home.ui.container.HomeContainerFragment
import android.view.View
import androidx.core.view.GravityCompat
import app.dispatch.AnalyticsEvents
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import app.databinding.HomeBinding
import viewholders.ItemClickViewHolder as MediaAdapter
import app.misc.GalleryItem as Media

/**
 * Casts depend on kind: 0 binding and fragment, 1 view holder and demo image, otherwise snackbar
 * and listener.
 */
class DispatchClickListener(
    private val owner: Any,
    private val kind: Int,
    private val extra: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val binding = owner as HomeBinding
                val fragment = extra as HomeContainerFragment
                binding.drawerLayout.openDrawer(GravityCompat.START)
                AnalyticsEvents.track("opened", 14, fragment.analytics)
            }
            1 -> {
                val adapter = owner as MediaAdapter
                val media = extra as Media
                adapter.itemClickListener.invoke(media)
            }
            else -> {
                val snackbar: BaseTransientBottomBar<*> = owner as Snackbar
                val listener = extra as View.OnClickListener
                listener.onClick(view)
                // The snackbar is dismissed after the listener runs.
                snackbar.dismiss()
            }
        }
    }
}
