/*
 * Holds the navigation arguments of the trial screen, which is a single required, non-null origin
 * string. fromBundle validates a Bundle and builds an instance, and equality and hashing depend
 * only on origin.
 */
package trial

import android.os.Bundle
import androidx.navigation.NavArgs

class TrialInfoFragmentArgs(
  val origin: String 
) : NavArgs {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // The exact runtime classes are compared, so an instance of a subclass is never equal to one
    // of this class.
    if (other == null || other::class.java != TrialInfoFragmentArgs::class.java) return false

    other as TrialInfoFragmentArgs

    if (origin != other.origin) return false
    return true
  }

  override fun hashCode(): Int {
    var result = origin.hashCode()
    return result
  }

  override fun toString(): String {
    return "TrialInfoFragmentArgs(origin=$origin)"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TrialInfoFragmentArgs {
      // The class loader is set before any value is read from the bundle.
      bundle.setClassLoader(TrialInfoFragmentArgs::class.java.getClassLoader())
      val __origin : String?
      if (bundle.containsKey("origin")) {
        __origin = bundle.getString("origin")
        // A present key holding null is rejected the same way as a missing key, so the returned
        // origin is never null.
        if (__origin == null) {
          throw IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"origin\" is missing and does not have an android:defaultValue")
      }
      return TrialInfoFragmentArgs(__origin)
    }
  }
}
