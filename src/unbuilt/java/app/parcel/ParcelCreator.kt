/*
 * Rebuilds objects from a Parcel for the one type code given at construction, so a single class
 * serves as the Parcelable.Creator for many types. createFromParcel and newArray switch on the
 * same codes, 0 through 28, and any other code falls back to FallbackItem. The two switches must
 * stay in step so that arrays match the objects produced. Most branches hand the parcel to the
 * type's own constructor, while a few read fields inline, and those reads must follow the writer's
 * order exactly.
 */
package app.parcel

import android.content.Intent
import android.content.IntentSender
import android.graphics.Bitmap
import android.media.MediaDescription
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import androidx.appcompat.widget.n_2
import androidx.appcompat.widget.p0_2
import androidx.recyclerview.widget.l0_2
import androidx.recyclerview.widget.l2_2
import androidx.recyclerview.widget.m2_2
import androidx.versionedparcelable.ParcelImpl
import app.background.BackgroundBitmapPayload
import app.buffers.ByteBuffer
import app.chars.CharBuffer
import app.community.Community
import app.contacts.Avatar
import app.contacts.ContactInfo
import app.crypto.Cipher
import app.extents.Extent
import app.extents.ExtentSpan
import app.fallback.FallbackItem
import app.imageutils.ToastUtils
import app.intents.RecoveryOptionPreset
import app.intents.VideoAnnotation
import app.nodes.Leaf
import app.nodes.Node
import app.packets.BasePacket
import app.packets.Ping
import app.state.BaseState
import app.tutorial.TutorialStep
import app.video.ContentVideoItem

class ParcelCreator(val type: Int) : Parcelable.Creator<Any?> {

    override fun createFromParcel(parcel: Parcel): Any? {
        return when (type) {
            // Reads in the same order as InAppImage.writeToParcel: imageUri, then directory.
            0 -> InAppImage(parcel.readString()!!, parcel.readString()!!)
            // The enum is stored by name; valueOf throws IllegalArgumentException for an unknown
            // name, and !! throws on a null one.
            1 -> TutorialStep.valueOf(parcel.readString()!!)
            2 -> MediaItem(parcel)
            // Reads a framework MediaDescription and copies it field by field into a
            // MediaDescriptionCompat; if no description was read, the branch returns null.
            3 -> {
                val description = MediaDescription.CREATOR.createFromParcel(parcel)
                var result: Any? = null
                if (description != null) {
                    val builder = android.support.v4.media.c_2()
                    builder.a = android.support.v4.media.a_2.g(description)
                    builder.b = android.support.v4.media.a_2.i(description)
                    builder.c = android.support.v4.media.a_2.h(description)
                    builder.d = android.support.v4.media.a_2.c(description)
                    builder.e = android.support.v4.media.a_2.e(description)
                    builder.f = android.support.v4.media.a_2.f(description)
                    var bundle: Bundle? = android.support.v4.media.a_2.d(description)
                    if (bundle != null) {
                        bundle = ToastUtils.unparcelBundle(bundle)
                    }
                    // The media URI may travel inside the extras under this key, so it is read
                    // before the key is removed below.
                    val mediaUri: Uri? = if (bundle != null) {
                        bundle.getParcelable<Uri>("android.support.v4.media.description.MEDIA_URI")
                    } else {
                        null
                    }
                    // Extras that only carried the media URI and the null flag are dropped.
                    if (mediaUri != null) {
                        // Example: extras holding MEDIA_URI plus one other key have size 2 but no
                        // null flag, so MEDIA_URI is removed and the other key is kept. Extras
                        // holding exactly MEDIA_URI and NULL_BUNDLE_FLAG leave result null, so the
                        // compat gets null extras.
                        if (!bundle!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                            || bundle.size() != 2
                        ) {
                            bundle.remove("android.support.v4.media.description.MEDIA_URI")
                            bundle.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                            result = bundle
                        }
                    } else {
                        result = bundle
                    }
                    builder.h = result
                    // A URI found in the extras takes precedence, and b_2.a(description) is used
                    // only when the extras had none.
                    if (mediaUri != null) {
                        builder.g_4 = mediaUri
                    } else {
                        builder.g_4 = android.support.v4.media.b_2.a(description)
                    }
                    // The casts assume each builder field holds the listed type; a different type
                    // would throw ClassCastException here.
                    val compat = MediaDescriptionCompat(
                        builder.a as String?,
                        builder.b as CharSequence?,
                        builder.c as CharSequence?,
                        builder.d as CharSequence?,
                        builder.e as Bitmap?,
                        builder.f as Uri?,
                        builder.h as Bundle?,
                        builder.g_4 as Uri?
                    )
                    result = compat
                    compat.k = description
                }
                // Null when the parcel carried no description, otherwise the compat built above.
                result
            }
            4 -> MediaMetadataCompat(parcel)
            // Reads an int and then a float, matching the order in which they were written.
            5 -> RatingCompat(parcel.readInt(), parcel.readFloat())
            6 -> ContentVideoItem(parcel)
            7 -> VideoAnnotation(parcel)
            // The IntentSender must be present because of the !!, while the Intent may be null.
            // Both are read with their own class loaders before the two ints.
            8 -> RecoveryOptionPreset(
                parcel.readParcelable<IntentSender>(
                    IntentSender::class.java.classLoader
                    )!!,
                parcel.readParcelable<Intent>(Intent::class.java.classLoader),
                parcel.readInt(),
                parcel.readInt()
            )
            // These branches pass the parcel to each type's own Parcel constructor, which decides
            // the read order.
            9 -> n_2(parcel)
            10 -> p0_2(parcel)
            11 -> BackgroundBitmapPayload(parcel)
            12 -> BaseState(parcel)
            13 -> l0_2(parcel)
            14 -> l2_2(parcel)
            15 -> m2_2(parcel)
            16 -> ParcelImpl(parcel)
            17 -> Community(parcel)
            18 -> BasePacket(parcel)
            19 -> Ping(parcel)
            20 -> ContactInfo(parcel)
            21 -> Avatar(parcel)
            22 -> ByteBuffer(parcel)
            23 -> {
                // The string is read before the int even though CharBuffer takes the int first,
                // because the read order must follow the writer, not the constructor's argument
                // order.
                val text = parcel.readString()!!
                val number = parcel.readInt()
                CharBuffer(number, text)
            }
            24 -> Cipher(parcel)
            25 -> Extent(parcel)
            26 -> ExtentSpan(parcel)
            27 -> Node(parcel)
            28 -> Leaf(parcel)
            else -> FallbackItem(parcel)
        }
    }

    /**
     * Each branch creates an array of size nulls whose element type matches the createFromParcel
     * branch for the same code, then casts it to Array<Any?>. The runtime element type stays the
     * specific class, so storing any other type in it throws ArrayStoreException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (type) {
            0 -> arrayOfNulls<InAppImage>(size)
            1 -> arrayOfNulls<TutorialStep>(size)
            2 -> arrayOfNulls<MediaItem>(size)
            3 -> arrayOfNulls<MediaDescriptionCompat>(size)
            4 -> arrayOfNulls<MediaMetadataCompat>(size)
            5 -> arrayOfNulls<RatingCompat>(size)
            6 -> arrayOfNulls<ContentVideoItem>(size)
            7 -> arrayOfNulls<VideoAnnotation>(size)
            8 -> arrayOfNulls<RecoveryOptionPreset>(size)
            9 -> arrayOfNulls<n_2>(size)
            10 -> arrayOfNulls<p0_2>(size)
            11 -> arrayOfNulls<BackgroundBitmapPayload>(size)
            12 -> arrayOfNulls<BaseState>(size)
            13 -> arrayOfNulls<l0_2>(size)
            14 -> arrayOfNulls<l2_2>(size)
            15 -> arrayOfNulls<m2_2>(size)
            16 -> arrayOfNulls<ParcelImpl>(size)
            17 -> arrayOfNulls<Community>(size)
            18 -> arrayOfNulls<BasePacket>(size)
            19 -> arrayOfNulls<Ping>(size)
            20 -> arrayOfNulls<ContactInfo>(size)
            21 -> arrayOfNulls<Avatar>(size)
            22 -> arrayOfNulls<ByteBuffer>(size)
            23 -> arrayOfNulls<CharBuffer>(size)
            24 -> arrayOfNulls<Cipher>(size)
            25 -> arrayOfNulls<Extent>(size)
            26 -> arrayOfNulls<ExtentSpan>(size)
            27 -> arrayOfNulls<Node>(size)
            28 -> arrayOfNulls<Leaf>(size)
            else -> arrayOfNulls<FallbackItem>(size)
        } as Array<Any?>
    }
}
