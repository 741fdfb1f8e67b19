/*
 * Holds the single required origin string passed to the trial info screen. It converts to and from
 * a Bundle or a SavedStateHandle using the fixed key "origin". Either reader rejects a missing key
 * or a null value with IllegalArgumentException rather than building an instance, so any renamed
 * key must change in every method together.
 */
package ai.prinolix.photoeditor.ui.trial

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TrialInfoFragmentArgs(
    val origin: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("origin", this.origin)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("origin", this.origin)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TrialInfoFragmentArgs {
            // The class loader is set before getString so that unparcelling uses this app's
            // loader.
            bundle.setClassLoader(TrialInfoFragmentArgs::class.java.classLoader)
            val __origin : String
            if (bundle.containsKey("origin")) {
                // A present key with a null value fails through the elvis branch, while an absent
                // key falls to the else branch. Callers therefore see different messages for the
                // two cases.
                __origin = bundle.getString("origin") ?:
                        throw IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"origin\" is missing and does not have an android:defaultValue")
            }
            return TrialInfoFragmentArgs(__origin)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TrialInfoFragmentArgs {
            val __origin : String?
            if (savedStateHandle.contains("origin")) {
                // Reading through the handle yields String?, and only after the null check does
                // the compiler accept it as the non-null origin.
                __origin = savedStateHandle["origin"]
                if (__origin == null) {
                    throw IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"origin\" is missing and does not have an android:defaultValue")
            }
            return TrialInfoFragmentArgs(__origin)
        }
    }
}
