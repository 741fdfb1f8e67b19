package app.datastore.internal

import ai.prinolix.editor.home.ui.container.HomeContainerFragment
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import app.flow.observer.Event
import com.mirator.galnorio.ui.language.LanguageFragment
import events.ActionEvent
import models.LanguageItem
import java.util.ArrayList
import java.util.Locale

/**
 * Kind 0 expects a HomeContainerFragment and a SwitchCompat; other kinds expect a LanguageFragment
 * and a LanguageItem.
 */
class CheckedChangeListener(
    private val fragment: Fragment,
    private val arg: Any,
    private val kind: Int,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, z: Boolean) {
        when (kind) {
            0 -> {
                val fragment = fragment as HomeContainerFragment
                val compat = arg as SwitchCompat
                if (!z) return
                fragment.getGalleryViewModel().openPremium.k(Event("HomeContainerFragment"))
                // The switch is reset at once, so turning it on only opens premium.
                compat.setChecked(false)
                fragment.analytics.log(ActionEvent(2))
            }
            else -> {
                val fragment = fragment as LanguageFragment
                val item = arg as LanguageItem
                val code = item.language.code
                // The locale is built from the language code alone, with no region.
                val locale = Locale(code)
                Locale.setDefault(locale)
                val configuration = (fragment.getActivity()?.getApplicationContext()?.getResources())?.getConfiguration()
                // Throws when the fragment has no activity, because configuration is then null.
                configuration!!.setLocale(locale)
                val activity = fragment.getActivity()
                if (activity != null) {
                    val applicationContext = activity.applicationContext
                    if (applicationContext != null) {
                        applicationContext.createConfigurationContext(configuration)
                    }
                }
                val viewModel = fragment.getLanguageViewModel()
                val language = item.language
                val languages = viewModel.languages
                val value = languages.value
                // Capacity matches the current size; 10 is the fallback when value is not a
                // Collection.
                val list = ArrayList<LanguageItem>(if (value is Collection<*>) value.size else 10)
                for (current in value) {
                    val currentLanguage = current.language
                    val updated: LanguageItem
                    if (currentLanguage == language) {
                        // Selecting the already selected language changes nothing
                        if (current.isSelected) {
                            // Returns before writing, so languages keeps its old value.
                            return
                        }
                        // Exactly the chosen language ends up selected; all others are cleared.
                        updated = LanguageItem(currentLanguage, true)
                    } else {
                        updated = LanguageItem(currentLanguage, false)
                    }
                    list.add(updated)
                }
                // A new list is assigned instead of mutating the old one.
                languages.value = list
            }
        }
    }
}
