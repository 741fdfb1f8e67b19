package ai.prinolix.photoeditor.ui.parent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import events.Event

class SharedPurchaseViewModel : ViewModel() {

    private val mutablePurchaseEvent = MutableLiveData<Event<Unit>>()
    val purchaseEvent = mutablePurchaseEvent

    private val mutableDismissEvent = MutableLiveData<Event<Unit>>()
    val dismissEvent = mutableDismissEvent


    fun triggerPurchase() {
        // postValue lets this run from any thread; calls made before dispatch deliver only the
        // latest.
        mutablePurchaseEvent.postValue(Event(Unit))
    }
}
