/*
 * Carries the one required string argument, origin, to the purchase parent screen. toBundle and
 * toSavedStateHandle write it under the key "origin", and fromBundle and fromSavedStateHandle read
 * that same key back. Both readers throw IllegalArgumentException when the key is absent or holds
 * null, so the key name must match in all four methods.
 */
package ai.prinolix.photoeditor.ui.parent

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PurchaseParentFragmentArgs(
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
        fun fromBundle(bundle: Bundle): PurchaseParentFragmentArgs {
            // Points the bundle at this class's class loader before any value is read, so that any
            // values it unparcels resolve against the app's classes.
            bundle.setClassLoader(PurchaseParentFragmentArgs::class.java.classLoader)
            val __origin : String
            // There are two distinct failures here: the key is missing entirely, or the key is
            // present but maps to null. Each gets its own message.
            if (bundle.containsKey("origin")) {
                __origin = bundle.getString("origin") ?:
                        throw IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"origin\" is missing and does not have an android:defaultValue")
            }
            return PurchaseParentFragmentArgs(__origin)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                PurchaseParentFragmentArgs {
            val __origin : String?
            if (savedStateHandle.contains("origin")) {
                // The handle lookup is untyped, so the value is read as String?, and the null
                // check below narrows it before it reaches the non-null constructor parameter.
                __origin = savedStateHandle["origin"]
                if (__origin == null) {
                    throw IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"origin\" is missing and does not have an android:defaultValue")
            }
            return PurchaseParentFragmentArgs(__origin)
        }
    }
}
