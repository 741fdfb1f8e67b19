package com.mirator.galnorio.ui.language

import androidx.lifecycle.ViewModel
import data.Repository
import kotlinx.coroutines.flow.MutableStateFlow

internal class LanguageViewModel(
    private val repository: Repository
) : ViewModel() {

    private val mutableDarkMode = MutableStateFlow(false)

    private val supportedLanguages = setOf("en", "pt", "es", "ar", "fr", "in-rID")

    /**
     * Starts empty: no language is selected until a value is set.
     */
    private val mutableSelectedLanguage = MutableStateFlow(emptyList<String>())

}
