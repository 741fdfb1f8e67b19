/*
 * Carries the purchase screen's single required navigation argument, an origin string, to and from
 * a Bundle and a SavedStateHandle. Both writers store it under the key "origin" and both readers
 * look up that key. The readers never fall back to a default: an absent key and a key mapped to
 * null each raise IllegalArgumentException.
 */
package ai.prinolix.photoeditor.ui.detail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class PurchaseFragmentArgs(
    val origin: String
) : NavArgs {
    /**
     * Writes origin under the key fromBundle reads, so fromBundle(toBundle()) equals this
     * instance.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("origin", this.origin)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("origin", this.origin)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PurchaseFragmentArgs {
            // Sets this class's loader on the bundle before any value is read from it.
            bundle.setClassLoader(PurchaseFragmentArgs::class.java.classLoader)
            val __origin : String?
            if (bundle.containsKey("origin")) {
                __origin = bundle.getString("origin")
                if (__origin == null) {
                    throw IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"origin\" is missing and does not have an android:defaultValue")
            }
            return PurchaseFragmentArgs(__origin)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                PurchaseFragmentArgs {
            val __origin : String?
            if (savedStateHandle.contains("origin")) {
                // Same checks as fromBundle: a present but null value throws, and so does an
                // absent key.
                __origin = savedStateHandle["origin"]
                if (__origin == null) {
                    throw IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"origin\" is missing and does not have an android:defaultValue")
            }
            return PurchaseFragmentArgs(__origin)
        }
    }
}
