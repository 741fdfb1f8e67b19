/*
 * Holds three Landmark LiveData slots, each unset at first. Each public name points to the same
 * MutableLiveData as its mutable field, and the constructor's preferences argument is not stored.
 */
package app.datastore.internal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.rating.RatingPreferences

class PrefsViewModel(sharedPreferences: RatingPreferences) : ViewModel() {
    val mutablePrimary = MutableLiveData<Landmark>()
    val primary: MutableLiveData<Landmark> = mutablePrimary
    val mutableSecondary = MutableLiveData<Landmark>()
    val secondary: MutableLiveData<Landmark> = mutableSecondary
    val mutableTertiary = MutableLiveData<Landmark>()
    val tertiary: MutableLiveData<Landmark> = mutableTertiary
}
