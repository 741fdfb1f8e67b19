package ai.prinolix.photoeditor.ui.parent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.flow.observer.Event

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

    /** The purchase screen's close request; the screen answers with onPurchaseDone. */
    val closeEvent: MutableLiveData<Event<Unit>>
        get() = mutablePurchaseEvent

    /** The trial screen's close request, the same event as dismissEvent. */
    val mutableEvents: MutableLiveData<Event<Unit>>
        get() = mutableDismissEvent

    /** Closes the purchase screens: the parent dialog observes dismissEvent and dismisses. */
    fun onPurchaseDone() {
        mutableDismissEvent.postValue(Event(Unit))
    }
}
