/*
 * Holds the trial screen's state and turns a purchase request into a product event. purchase acts
 * only when trialState holds TrialState.Ready, and then posts that state's product to
 * mutablePurchaseEvent.
 */
package ai.prinolix.photoeditor.ui.trial

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import billing.BillingRepository
import events.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import products.Product
import strings.StringProvider
import trial.TrialState

class TrialInfoViewModel(
    app: Application,
    private val trialRepository: BillingRepository,
    private val stringProvider: StringProvider,
) : AndroidViewModel(app) {

    private val mutablePurchaseEvent = MutableLiveData<Event<Product>>()
    private val purchaseEvent = mutablePurchaseEvent
    private val mutableTrialState = MutableLiveData<TrialState>()
    val trialState = mutableTrialState

    fun purchase() {
        // Any other state, or no value yet, returns at once. The Ready state read here fixes which
        // product the coroutine posts.
        val state = mutableTrialState.value as? TrialState.Ready ?: return
        viewModelScope.launch(Dispatchers.Default) {
            mutablePurchaseEvent.postValue(Event(state.product))
        }
    }
}
