/*
 * Gives the splash screen its home navigation by reusing BaseNavGraphDirections' actionToHome.
 */
package com.mirator.galnorio.ui.splash

import androidx.navigation.NavDirections
import com.mirator.galnorio.BaseNavGraphDirections

class SplashFragmentDirections private constructor() {
  companion object {
    fun actionToHome(): NavDirections = BaseNavGraphDirections.actionToHome()
  }
}
