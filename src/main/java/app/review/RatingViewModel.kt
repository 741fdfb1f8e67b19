package app.review

import androidx.lifecycle.ViewModel
import app.rating.RatingPreferences

/**
 * View model of the rating prompt (ScopedProvider id 10): holds the rating preferences.
 */
class RatingViewModel(val preferences: RatingPreferences) : ViewModel()
