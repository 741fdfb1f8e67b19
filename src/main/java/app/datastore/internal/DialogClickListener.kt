package app.datastore.internal

import ai.prinolix.editor.home.ui.container.HomeContainerFragment
import ai.prinolix.editor.home.ui.gallery.ExtendedGalleryFragment
import android.content.DialogInterface
import app.flow.observer.Event
import kotlin.jvm.functions.Function0

/**
 * The type of target depends on kind; kind 2 accepts null.
 */
class DialogClickListener(
    private val target: Any?,
    private val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {
            0 -> {
                val fragment = target as HomeContainerFragment
                fragment.galleryViewModel.openSettings.value = Event(Unit)
            }
            1 -> {
                val fragment = target as ExtendedGalleryFragment
                fragment.galleryViewModel.openSettings.value = Event(Unit)
            }
            2 -> {
                val function = target as Function0<*>?
                if (function != null) {
                    function.invoke()
                }
                // Dismisses even when no function was given.
                di.dismiss()
            }
        }
    }
}
