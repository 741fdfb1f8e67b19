/*
 * Navigation arguments for the purchase screen, carrying the required origin string read back from
 * a Bundle.
 */
package app.premium

import android.os.Bundle
import androidx.navigation.NavArgs

data class PurchaseFragmentArgs(
    val origin: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PurchaseFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = PurchaseFragmentArgs::class.java.classLoader
            val __origin: String?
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
    }
}
