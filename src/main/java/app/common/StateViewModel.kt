package app.common

import androidx.lifecycle.ViewModel

/**
 * View model with no dependencies (ScopedProvider id 18).
 */
class StateViewModel : ViewModel()
