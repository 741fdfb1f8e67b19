/*
 * Rebuilds ShareFragment navigation arguments from a Bundle. The Bundle must hold a non-null Uri
 * under "contentUri". A missing key and a null value each throw IllegalArgumentException, with
 * different messages.
 */
package app.dialog

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class ShareFragmentArgs(val contentUri: Uri) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShareFragmentArgs {
            // The class loader is set before reading, so that the Parcelable Uri can be
            // unmarshalled from the Bundle.
            bundle.classLoader = ShareFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("contentUri")) {
                throw IllegalArgumentException("Required argument \"contentUri\" is missing and does not have an android:defaultValue")
            }

            // Uri implements Parcelable, so this test passes and the value is read with
            // `bundle.get`.
            val contentUri = if (Parcelable::class.java.isAssignableFrom(Uri::class.java) || Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                bundle.get("contentUri") as Uri? ?: throw IllegalArgumentException("Argument \"contentUri\" is marked as non-null but was passed a null value.")
            } else {
                throw UnsupportedOperationException(Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return ShareFragmentArgs(contentUri)
        }
    }
}
