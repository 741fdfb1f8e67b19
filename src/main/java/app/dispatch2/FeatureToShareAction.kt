/*
 * Navigation directions for feature_to_share that carry one content Uri. Each read of arguments
 * builds a new Bundle holding it under the key "contentUri".
 */
package app.dispatch2

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.mirator.galnorio.R
import java.io.Serializable

data class FeatureToShareAction(
    val contentUri: Uri
) : NavDirections {
    override val actionId = R.id.feature_to_share

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Android's Uri implements Parcelable, so it is stored with putParcelable. The
            // fallback stores a Serializable value instead, and throws
            // UnsupportedOperationException for a type that implements neither.
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putParcelable("contentUri", this.contentUri as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    throw UnsupportedOperationException(
                        Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                result.putSerializable("contentUri", this.contentUri as Serializable)
            }
            return result
        }

    override fun toString(): String = "FeatureToShare(contentUri=" + contentUri + ")"
}
