package app.home.editor

import ai.prinolix.editor.home.ui.editor.EditorHomeFragment
import androidx.lifecycle.Observer
import pk.a_2

public fun EditorHomeFragment.observeDiscountTimerCoroutine() {
    val timer = a_2.d(getDiscountTimer.invoke())
    val owner = viewLifecycleOwner
    val handler = HomeEventHandler(this, 1)
    // Bound to the view lifecycle, so updates stop when the view is destroyed.
    timer.observe(owner, Observer { handler(it) })
}
