package com.mirator.galnorio.ui.language

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.mirator.galnorio.R

class LanguageFragmentDirections private constructor() {
  companion object {
    /**
     * Action carries no arguments, so navigating passes no Bundle.
     */
    fun actionLanguageToPermission(): NavDirections =
        ActionOnlyNavDirections(R.id.action_language_to_permission)
  }
}
