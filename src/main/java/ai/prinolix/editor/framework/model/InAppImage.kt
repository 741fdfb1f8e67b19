/*
 * Carries an image URI string and a directory string between Android components by writing both
 * into a Parcel and rebuilding them in the same order.
 */
package ai.prinolix.editor.framework.model

import android.os.Parcel
import android.os.Parcelable

data class InAppImage(
    val imageUri: String,
    val directory: String,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<InAppImage> {

        override fun createFromParcel(parcel: Parcel): InAppImage {
            // Reads must follow the write order in writeToParcel; a null string read from the
            // parcel throws here.
            val imageUri = parcel.readString()!!
            val directory = parcel.readString()!!

            return InAppImage(imageUri, directory)
        }

        override fun newArray(size: Int): Array<InAppImage?> =
            arrayOfNulls(size)
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(imageUri)
            writeString(directory)
        }
    }
}
