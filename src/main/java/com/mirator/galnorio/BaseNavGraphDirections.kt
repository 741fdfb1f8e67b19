/*
 * Gives an argument-free navigation action to the home destination.
 */
package com.mirator.galnorio

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class BaseNavGraphDirections private constructor() {

    companion object {
        fun actionToHome(): NavDirections = ActionOnlyNavDirections(R.id.action_to_home)
    }

}
