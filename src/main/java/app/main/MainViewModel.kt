package app.main

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mirator.galnorio.ui.MainActivity
import app.flow.observer.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.parcel.InAppImage
import app.rating.RatingPreferences

/**
 * ViewModel class for MainActivity.
 */
class MainViewModel(val preferenceManager: RatingPreferences) : ViewModel() {

    /**
     * Show onboarding or not.
     */
    val showOnBoarding = preferenceManager.preferences.getBoolean("show_on_boarding", false) ?: true

    /**
     * Received image for external request.
     */
    val mutableImage = MutableLiveData<Event<InAppImage>>()
    /**
     * Read-only view of mutableImage for observers.
     */
    val image: LiveData<Event<InAppImage>> = mutableImage

    val mutableStatus = MutableLiveData<Event<Any>>()
    val status: LiveData<Event<Any>> = mutableStatus

    /**
     * Home destination to navigate to.
     */
    val mutableDestination = MutableLiveData<Event<String>>()
    val destination: LiveData<Event<String>> = mutableDestination


    /**
     * The activity reference is held until the save finishes.
     */
    fun loadImage(
        context: MainActivity,
        imageUri: Uri,
    ) {
        // Runs off the main thread; saveImage reports through postValue, which delivers on the
        // main thread.
        viewModelScope.launch(Dispatchers.IO) {
            saveImage(context, imageUri, this@MainViewModel)
        }
    }

    /**
     * The stored preferences; the onboarding keeps its shown flag there.
     */
    val repository: RatingPreferences get() = preferenceManager

    /**
     * Requests to open the premium offer, with the screen that asks; MainActivity navigates.
     */
    val mutablePremium = MutableLiveData<Event<String>>()
    val premium: LiveData<Event<String>> = mutablePremium

    fun showPremium() {
        mutablePremium.postValue(Event("Onboarding"))
    }

    /**
     * Each change of the app language, so screens showing text recreate the activity.
     */
    private val mutableCurrentLanguage = MutableLiveData<Event<Unit>>()
    val currentLanguage: LiveData<Event<Unit>> = mutableCurrentLanguage

    fun setCurrentLanguage() {
        mutableCurrentLanguage.value = Event(Unit)
    }
}
