/*
 * Builds the navigation directions for two actions out of the feature graph. Callers get a
 * NavDirections from the companion factories, and the navigation component reads each object's
 * action id and argument Bundle. The getter builds a new Bundle on every read of arguments, so no
 * Bundle is shared between reads.
 */
package ai.prinolix.editor.feature

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable

class FeatureNavGraphDirections private constructor() {
  companion object {
    fun featureToPremium(origin: String): NavDirections =
        FeatureToPremium(origin)

    fun featureToShare(contentUri: Uri): NavDirections =
        FeatureToShare(contentUri)
  }

  private data class FeatureToPremium(
    public val origin: String,
  ) : NavDirections {
    override val actionId: Int = R.id.feature_to_premium

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("origin", this.origin)
        return result
      }
  }

  private data class FeatureToShare(
    public val contentUri: Uri,
  ) : NavDirections {
    override val actionId: Int = R.id.feature_to_share

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Uri is stored as Parcelable when possible, otherwise as Serializable
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
          result.putParcelable("contentUri", this.contentUri as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
          result.putSerializable("contentUri", this.contentUri as Serializable)
        } else {
          // This branch runs only if Uri implements neither interface, and then every read of
          // arguments throws.
          throw UnsupportedOperationException(Uri::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
