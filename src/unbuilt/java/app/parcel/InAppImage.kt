package app.parcel

import android.os.Parcel
import android.os.Parcelable

/**
 * A Parcelable pair of strings, written in declaration order and read back by ParcelCreator type
 * 0.
 */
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
        result = 31 * result + directory.hashCode()
        return result
    }

    override fun toString(): String {
        return com.mbridge.msdk.activity.a_2.k(
            StringBuilder("InAppImage(imageUri=").append(imageUri).append(", directory="),
            directory,
            ")"
        )
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(imageUri)
        out.writeString(directory)
    }

    companion object {
        /**
         * Index 0 selects the InAppImage branch in ParcelCreator.
         */
        @JvmField val CREATOR = ParcelCreator(0)
    }
}
