/*
 * Runs one of four requests on the activity, chosen by mode. Mode 0 reads the launch intent and
 * either posts a destination or hands an image URI to mainViewModel, ending with "Base" when
 * nothing matches. Mode 1 opens the feature activity from a FeatureResult and finishes. Mode 2
 * loads an InAppImage into the editor and then opens the feature activity. Other modes show an
 * ErrorDialog whose callback re-runs mode 2 with the same image. The cast on result means each
 * mode expects its own argument type.
 */
package app.main

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import com.mirator.galnorio.R
import com.mirator.galnorio.ui.MainActivity
import remoteconfig.RemoteConfigManager
import app.click.ErrorDialog
import app.flow.observer.Event
import kotlin.text.Regex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.parcel.InAppImage
import result.FeatureResult
import util.FeatureIntents

/**
 * Class to handle various requests of [MainActivity].
 * - [0] Handles the intent the activity was started with.
 * - [1] Opens the feature activity.
 * - [2] Loads an in-app image into the editor.
 * - [else] Error dialog creation request.
 */
class MainIntentHandler(
    private val activity: MainActivity,
    private val mode: Int,
) : Function1<Any?, Unit> {

    override fun invoke(result: Any?) {
        activity.run {
            when (mode) {
                0 -> {
                    val activityIntent: Intent = intent
                    val imageType = Regex("(^image)(\\/)[a-zA-Z0-9_\\*]*")
                    val externalBkg = activityIntent.getStringExtra("destination")
                    // The extra counts only with ACTION_MAIN; a MAIN intent without it falls
                    // through to the final branch and posts "Base".
                    if (activityIntent.action == Intent.ACTION_MAIN && externalBkg != null) {
                        mainViewModel.mutableDestination.postValue(Event(externalBkg))
                    } else if (activityIntent.action == Intent.ACTION_SEND && activityIntent.type != null && imageType.matches(
                            activityIntent.type!!
                        )
                    ) {
                        // The safe cast gives null when the stream extra is missing or is not a
                        // Uri; then nothing is loaded and no destination is posted.
                        val uri = activityIntent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri
                        uri?.let { mainViewModel.loadImage(this, it) }
                    } else if (activityIntent.action != null && activityIntent.action == Intent.ACTION_EDIT && activityIntent.data != null && activityIntent.type != null && imageType.matches(
                            activityIntent.type!!
                        )
                    ) {
                        // The condition above has already checked that data is non-null.
                        mainViewModel.loadImage(this, activityIntent.data!!)
                    } else mainViewModel.mutableDestination.postValue(Event("Base"))
                }

                1 -> {
                    // Any result that is not a FeatureResult throws ClassCastException here.
                    val data = result as FeatureResult
                    startActivity(FeatureIntents.create(this, data.value, 2))
                    finish()
                }

                2 -> {
                    val data = result as InAppImage
                    // Decoding runs on the IO dispatcher, and the nested Main launch brings the
                    // follow-up back to the UI thread; as a child job, it is cancelled along with
                    // viewModelScope.
                    editorViewModel.viewModelScope.launch(Dispatchers.IO) {
                        editorViewModel.loadImage(data)
                        // Mode 3 reaches the else branch of MainActivityTask, which starts the
                        // feature activity and finishes this one.
                        launch(Dispatchers.Main) { MainActivityTask(this@run, 3).invoke() }
                    }
                }

                else -> {
                    val data = result as InAppImage
                    // The dialog is given mode 3 of MainActivityTask, and its trailing lambda
                    // retries the load through mode 2 with the same image.
                    val dialog = ErrorDialog(
                        this,
                        remoteConfig,
                        MainActivityTask(this, 3),
                        R.string.discard
                    ) { MainIntentHandler(this, 2).invoke(data) }
                    // This ties the dialog to the activity that creates it.
                    dialog.setOwnerActivity(this)
                    dialog.show()
                }
            }
        }
    }
}
