package com.mirator.galnorio.ui.language

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.compat.CompatHelper
import app.rating.RatingPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import languagemodel.LanguageItem

internal class LanguageViewModel(
    application: Application
) : AndroidViewModel(application) {

    private val repository = RatingPreferences(application)

    private val mutableDarkMode = MutableStateFlow(false)

    private val supportedLanguages = setOf("en", "pt", "es", "ar", "fr", "in-rID")

    /**
     * Starts empty: no language is selected until a value is set.
     */
    private val mutableSelectedLanguage = MutableStateFlow(emptyList<String>())

    /**
     * Codes of the languages the app offers, in list order.
     */
    val languageCodes: Set<String> get() = supportedLanguages

    /**
     * The listed languages, the selected one marked.
     */
    val languages = MutableLiveData<List<LanguageItem>>()

    /**
     * The code stored by the last choice; empty while none was made.
     */
    val storedLanguage: String get() = repository.preferences.getString(LANGUAGE_KEY, "") ?: ""

    private val mutableCurrentLanguage = MutableSharedFlow<String>()

    /**
     * Each language the user picks, once it is stored and applied.
     */
    val currentLanguage: Flow<String> = mutableCurrentLanguage

    /**
     * Marks the item, stores its code and applies it as the app's language.
     */
    fun select(item: LanguageItem) {
        languages.value = languages.value?.map { LanguageItem(it.language, it.language == item.language) }
        val code = item.language.locale
        mutableSelectedLanguage.value = listOf(code)
        CompatHelper.putPreference(LANGUAGE_KEY, code, repository.preferences)
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(item.language.toLocale()))
        viewModelScope.launch { mutableCurrentLanguage.emit(code) }
    }

    companion object {
        const val LANGUAGE_KEY = "app_language"
    }
}
