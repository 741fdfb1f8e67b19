package app.toolbar

import android.view.View

/** Receives the remove and erase buttons of the hub. */
interface ClickListener {
    fun onRemoveClicked(view: View)

    fun onEraseClicked(view: View)
}
