package app.toolbar

import androidx.lifecycle.MutableLiveData

/** Supplies the hub toolbar's state and receives its before/after toggle. */
interface ToolbarActionListener {
    fun getState(): MutableLiveData<ToolbarState>

    fun onToggle(isOriginalActive: Boolean)
}
