package app.dispatch2

import androidx.navigation.NavController
import androidx.navigation.NavDirections

/** Navigates to the destination of [directions], with its arguments. */
fun NavController.navigateTo(directions: NavDirections) {
    navigate(directions)
}
