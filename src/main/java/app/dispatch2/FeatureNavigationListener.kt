/*
 * Reacts to every FeatureActivity navigation change by posting DispatchRunnable with kind 0 to the
 * main looper after 500 ms. If the current destination is parentPurchaseFragment, it sets
 * FeatureActivity.storagePermissionPending. Otherwise it posts DelayedTask(2) after the same
 * delay.
 */
package app.dispatch2

import ai.prinolix.editor.feature.FeatureActivity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.mirator.galnorio.R

class FeatureNavigationListener(
    val activity: FeatureActivity
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(activity, 0), 500)

        if (controller.currentDestination?.id == R.id.parentPurchaseFragment) {
            Log.d("MainFragmentMY","onDestinationChanged: featureActivity "+ destination.displayName +" || "+ destination.label)
            // This listener only ever sets this flag to true and never clears it.
            FeatureActivity.storagePermissionPending = true
        } else {
            Handler(Looper.getMainLooper()).postDelayed(DelayedTask(2), 500)
        }
    }
}
