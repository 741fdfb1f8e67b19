package app.datastore.internal

import ai.prinolix.editor.home.ui.container.HomeContainerFragment
import ai.prinolix.editor.home.ui.gallery.ExtendedGalleryFragment
import android.content.DialogInterface
import app.flow.observer.Event
import com.facebook.login.DeviceAuthDialog
import com.facebook.login.LoginManager
import com.facebook.login.widget.LoginButton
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
                fragment.getGalleryViewModel().openSettings.k(Event(Unit))
            }
            1 -> {
                val fragment = target as ExtendedGalleryFragment
                fragment.getGalleryViewModel().openSettings.k(Event(Unit))
            }
            2 -> {
                val function = target as Function0<*>?
                if (function != null) {
                    function.invoke()
                }
                // Dismisses even when no function was given.
                di.dismiss()
            }
            // Kinds 3 and above pass the click to the Facebook SDK handlers with the same
            // arguments.
            3 -> DeviceAuthDialog.m(target as DeviceAuthDialog, di, i)
            else -> LoginButton.LoginClickListener.a(target as LoginManager, di, i)
        }
    }
}
