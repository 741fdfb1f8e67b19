package ai.prinolix.tutorial.ui

import android.os.Parcel
import android.os.Parcelable

/**
 * Names which tutorial set to show, and can be passed in a Bundle as a Parcelable. Each value is
 * written as its name and restored with valueOf. Because of this, renaming a constant makes
 * parcels that were written under the old name fail to restore.
 */
enum class TutorialSource : Parcelable {

    Sky,
    Backdrop,
    Clothes,
    GalnoRio;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<TutorialSource> {

        override fun createFromParcel(parcel: Parcel): TutorialSource {
            // A null string fails the non-null assertion. A name that matches no constant makes
            // valueOf throw IllegalArgumentException.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TutorialSource?> {
            return arrayOfNulls(size)
        }
    }
}
