/*
 * Returns DefaultViewModel when modelType is 0 and ModelViewModel for any other value, ignoring
 * modelClass.
 */
package viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import viewmodel.ModelViewModel

@Suppress("UNCHECKED_CAST")
class ViewModelFactory(val modelType: Int) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelType == 0) {
            DefaultViewModel() as T
        } else {
            ModelViewModel() as T
        }
    }

}
