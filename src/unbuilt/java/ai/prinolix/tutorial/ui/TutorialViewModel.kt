/*
 * Exposes a list of tutorials to the UI as read-only LiveData backed by a private mutable holder,
 * keeping a repository and a tracker as constructor properties.
 */
package ai.prinolix.tutorial.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import model.Tutorial
import repository.TutorialRepository
import utils.Tracker

internal class TutorialViewModel(
    private val repository: TutorialRepository,
    private val tracker: Tracker
) : ViewModel() {

    private val mutableTutorials = MutableLiveData<List<Tutorial>>()
    val tutorials: LiveData<List<Tutorial>> = mutableTutorials
}
