/*
 * Keeps one mutable flag, adShown, that lives as long as this ViewModel does, so it survives
 * configuration changes.
 */
package ai.prinolix.ads.ui

import androidx.lifecycle.ViewModel

class OpenAppAdViewModel : ViewModel() {

    var adShown: Boolean = false
}
