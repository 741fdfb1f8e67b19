package app.datastore.internal

import ai.prinolix.editor.home.ui.container.HomeContainerFragment
import android.view.MenuItem
import app.dispatch.AnalyticsEvents
import app.flow.observer.Event

class HomeMenuClickListener(
    private val fragment: HomeContainerFragment,
) : MenuItem.OnMenuItemClickListener {

    /**
     * Opens premium, logs the event, and consumes the click by returning true.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        fragment.galleryViewModel.openPremium.value = Event("HomeContainerFragment")
        AnalyticsEvents.track("opened", 13, fragment.analytics)
        return true
    }
}
