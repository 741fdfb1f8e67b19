/*
 * Describes the navigation from the trial screen to the premium screen, which carries the origin
 * string as its only argument. equals and hashCode compare only origin.
 */
package trial

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mirator.galnorio.R

class TrialToPremiumAction(
  val origin: String 
) : NavDirections {
  override val arguments: Bundle
    get() {
      // A new Bundle is built on each access, so changes to one returned bundle do not affect
      // later reads.
      val result = Bundle()
        result.putString("origin", this.origin)
      return result
    }

  /**
   * The destination comes from this fixed action id, and origin only varies the argument bundle.
   */
  override val actionId: Int = R.id.action_trialFragment_to_premiumFragment
  
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other::class.java != TrialToPremiumAction::class.java) return false

    other as TrialToPremiumAction

    if (origin != other.origin) return false
    return true
  }

  override fun hashCode(): Int {
    var result = origin.hashCode()
    return result
  }

  override fun toString(): String {
    return "ActionTrialFragmentToPremiumFragment(origin=$origin)"
  }
}
