/*
 * Feeds each discount timer state to a mode 1 HomeEventHandler, which updates the top card,
 * through LiveData bound to the view lifecycle so that updates stop with the view.
 */
package app.home.editor

import ai.prinolix.editor.home.ui.editor.EditorHomeFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData

public fun EditorHomeFragment.observeDiscountTimerCoroutine() {
    val timer = getDiscountTimer.invoke().asLiveData()
    val owner = viewLifecycleOwner
    val handler = HomeEventHandler(this, 1)
    timer.observe(owner, Observer { handler(it) })
}
