package app.datastore.internal

import androidx.lifecycle.v0_2
import androidx.lifecycle.y1_2
import app.rating.RatingPreferences

class PrefsViewModel(sharedPreferences: RatingPreferences) : y1_2() {
    val mutablePrimary = v0_2<Landmark>()
    /**
     * Each public property is the same object as its mutable field, so writes through either are
     * shared.
     */
    val primary: v0_2<Landmark> = mutablePrimary
    val mutableSecondary = v0_2<Landmark>()
    val secondary: v0_2<Landmark> = mutableSecondary
    val mutableTertiary = v0_2<Landmark>()
    val tertiary: v0_2<Landmark> = mutableTertiary
}
