/*
 * Data-binding adapters that push layout attribute values into views: a muted, endlessly looping
 * raw-resource video for an ExoPlayer view or a VideoView, banner and price text built from a
 * string resource plus a bound value, and the selected or checked state of premium package rows.
 * Package rows match when their wrapped products' titles are equal. Each adapter runs on its own
 * whenever its bound values change. The only thing carried between calls is the player left
 * attached to the view.
 */
package ai.prinolix.photoeditor.ui.bindings

import billing.SkuDetailsWrapper as VyroSkuDetails
import ai.prinolix.photoeditor.ui.utils.getResourceUri
import android.media.AudioManager
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.databinding.BindingAdapter
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView

/** The title the selection adapters compare packages by: the wrapped product's title. */
private val VyroSkuDetails.title: String get() = skuDetails.title

@BindingAdapter("exoRes")
fun StyledPlayerView.loadVideo(resId: Int) {
    // Each binding builds a new player on the application context and attaches it to this view;
    // the one it replaces is released.
    val player = SimpleExoPlayer.Builder(context.applicationContext).build()
    // The previous player must be released before its reference is overwritten, or it would keep
    // its decoder and playback running with nothing left to release it.
    this.player?.release()
    this.player = player
    player.volume = 0.0f
    player.playWhenReady = true
    // REPEAT_MODE_ONE replays the single media item forever, so the clip loops without any
    // listener.
    player.repeatMode = Player.REPEAT_MODE_ONE
    useController = false
    player.volume = 0.0f
    // The resource id is turned into a URI because the player only loads media items from URIs.
    val uri = context.getResourceUri(resId)
    val mediaItem = MediaItem.fromUri(uri)
    player.setMediaItem(mediaItem)
    // Prepare and play the video.
    player.prepare()
    player.play()
}

@BindingAdapter("bannerTextValue", "saveResourceId")
fun TextView.setBannerTextValue(bannerTextValue: String?, resourceId: Int) {
    // A null value or a resource id of 0 hides the view; INVISIBLE keeps its layout space.
    // Otherwise the text is the resource string, a space, then the value, so a resource reading
    // "Save" with "50%" shows "Save 50%".
    if (bannerTextValue == null || resourceId == 0) {
        visibility = View.INVISIBLE
        return
    }

    text = context.getString(resourceId) + " " + bannerTextValue
    visibility = View.VISIBLE
}

@BindingAdapter("selectedPackage", "presentPackage")
fun ImageView.setPremiumItemSelection(selectedPackage: VyroSkuDetails?, presentPackage: VyroSkuDetails?) {
    Log.d("ImageView", "setPremiumItemSelection: ${selectedPackage?.title} | ${presentPackage?.title}")
    // Selected only when both packages are non-null and their titles are equal, so two different
    // wrapper objects with the same title still match; the radio-button variant below uses the
    // same rule for isChecked.
    isSelected = selectedPackage != null && presentPackage != null && selectedPackage.title == presentPackage.title
}

@BindingAdapter("selectedPackage", "presentPackage")
fun AppCompatRadioButton.setPremiumItemSelection(selectedPackage: VyroSkuDetails?, presentPackage: VyroSkuDetails?) {
    Log.d("AppCompatRadioButton", "setPremiumItemSelection: ${selectedPackage?.title} | ${presentPackage?.title}")
    isChecked = selectedPackage != null && presentPackage != null && selectedPackage.title == presentPackage.title
}

@BindingAdapter("priceTextValue", "presentPackage", "resourceFromId")
fun TextView.setPricePackages(priceText: String, skuDetails: VyroSkuDetails?, resourceId: Int?) {


    // With a price of "$4.99" and a resource reading "month" the text becomes "$4.99/month"; a
    // null or 0 id leaves the price on its own.
    text = if (resourceId != null && resourceId != 0) {
        priceText + "/" + context.getString(resourceId)
    } else {
        priceText
    }
}

@BindingAdapter("textFromResourceId")
fun TextView.setTextFromId(resourceId: Int?) {
    resourceId.let { resource ->
        if (resource == null || resource == 0) {
            // A null or 0 id returns early, leaving the current text and focus unchanged.
            return
        }
        this.requestFocus()
        text = context.getString(resource)
    }
}

@BindingAdapter("res")
fun VideoView.setVideo(resId: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // On API 26 and later, passing AUDIOFOCUS_NONE lets this video start without taking audio
        // focus from other playback.
        setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
    }

    val uri = context.getResourceUri(resId)

    // Adding needed functionality to play an endless loop of video
    // As soon as the video is prepared to play, fire our listener
    setVideoURI(uri)

    setOnPreparedListener { mp ->
        mp.isLooping = true
    }

    // start() is called right after the URI is set, and VideoView begins playing once preparation
    // finishes.
    start()
}
