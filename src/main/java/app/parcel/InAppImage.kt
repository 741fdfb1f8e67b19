/*
 * Holds an image URI and a directory as strings and carries them through Parcels. Equality,
 * hashing and the text form all use both fields.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable

class InAppImage(
    val imageUri: String,
    val directory: String
) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InAppImage) return false
        if (imageUri != other.imageUri) return false
        if (directory != other.directory) return false
        return true
    }

    override fun hashCode(): Int {
        var result = imageUri.hashCode()
        // Uses the same two fields as equals, so equal images always produce equal hash codes.
        result = 31 * result + directory.hashCode()
        return result
    }

    override fun toString(): String {
        return StringBuilder("InAppImage(imageUri=").append(imageUri).append(", directory=")
            .append(directory).append(")").toString()
    }

    /**
     * CREATOR and ParcelCreator type 0 both read imageUri first and then directory, so this write
     * order must not change.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(imageUri)
        out.writeString(directory)
    }

    companion object {
        /**
         * Reads the two strings in the order writeToParcel wrote them (the InAppImage branch of
         * the shared ParcelCreator, type 0).
         */
        @JvmField val CREATOR = object : Parcelable.Creator<InAppImage> {
            // If the parcel held a null string, the !! throws NullPointerException instead of
            // building an image.
            override fun createFromParcel(parcel: Parcel) = InAppImage(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<InAppImage>(size)
        }
    }
}
