/*
 * Keeps two flags in a private shared-preferences file: the first permission denial and whether
 * the purchase screen was shown. The fetch methods read a flag and then overwrite it, so their
 * results depend on call order.
 */
package ai.prinolix.editor.home.core

import ai.prinolix.photoeditor.core.utils.exts.set
import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

open class GalleryPreferences @Inject constructor(@ApplicationContext private val context: Context){

    private val PREFS_NAME = "SharedPreferencePhotoStudio"
    private val preferences: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun clearPrefs() {
        preferences.edit().clear().apply()
    }

    companion object {
        const val IS_FIRST_DENY = "is_first_deny"
        const val IS_IAP_SHOWN = "is_iap_shown"
    }


    // Fetch value from preference and set false if true

    fun getFetchIsFirstDenyAndSetFalseIfTrue(): Boolean{
        // Defaults to true, so the first call ever returns true and every later call returns false
        // until the flag is reset.
        val value = preferences.getBoolean(IS_FIRST_DENY, true)
        preferences[IS_FIRST_DENY] = false
        return value
    }

    // Fetch value from preference and set true if false

    fun getFetchIsIAPShownAndSetToTrueIfFalse(): Boolean{
        // Defaults to false, so only the first call returns false until setIsIAPShown(false) or
        // clearPrefs runs.
        val value = preferences.getBoolean(IS_IAP_SHOWN, false)
        preferences[IS_IAP_SHOWN] = true
        return value
    }

    fun setIsFirstDeniedFalse(){
        preferences[IS_FIRST_DENY] = true
    }

    fun setIsIAPShown(isShown: Boolean){
        preferences[IS_IAP_SHOWN] = isShown
    }
}
