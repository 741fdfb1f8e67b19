/*
 * Handles each collected value in one of five ways picked by kind, casting target and payload per
 * branch, so a mismatched pairing throws ClassCastException. Kind 0 updates the view model's
 * gallery state. Kinds 1 and 3 read a string key from a Preferences snapshot and emit a wrapped
 * result to the collector in target. Kind 2 stores a flag and emits true, and other kinds pass a
 * count to startOnce.
 */
package app.gallery

import android.util.Log
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.purchases.SubscriptionStore
import app.failures.PreferenceErrors
import app.misc.AlbumsResult
import model.ImageRef
import app.outcome.Failure
import app.outcome.Outcome
import app.outcome.Success
import app.settings.SettingsKeys
import app.settings.SettingsRepository
import app.settings.StoredSetting
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

// Flow collector whose handling of each value depends on [kind].
class GalleryStepHandler(val target: Any?, val kind: Int, val payload: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Generic arguments are erased, so only the AlbumsResult type is checked here.
                val raw = value as AlbumsResult<Map<String, ImageRef>>
                val fav = target as GalleryViewModel
                val album = AlbumSelectionMapper(payload as String, 0, fav)
                val result = raw.map(album)
                Log.d("GalleryViewModel", "Albums: $result")
                fav.mutableGalleryState.value = result
            }
            1 -> {
                val noInternet = target as FlowCollector<Any?>
                val preferences = value as Preferences
                val name = payload as String
                // A missing key yields null, which becomes Failure(NOT_FOUND) rather than an
                // error.
                val jsonText = preferences[stringPreferencesKey(name)] as String?
                val result: Outcome = if (jsonText != null) Success(jsonText) else Failure(PreferenceErrors.NOT_FOUND)
                noInternet.emit(result)
            }
            2 -> {
                value as Boolean
                val sub = target as SubscriptionStore
                sub.preferences.edit().putBoolean("sub_key", true).apply()
                val sub2 = payload as FlowCollector<Any?>
                sub2.emit(true)
            }
            3 -> {
                val downloadState = target as FlowCollector<Any?>
                val data = value as Preferences
                payload as SettingsRepository
                SettingsRepository.Companion
                // Unlike kind 1, a missing key is not a failure: it yields a StoredSetting holding
                // null.
                val result = StoredSetting(data[SettingsKeys.KEY] as String?)
                downloadState.emit(result)
            }
            else -> {
                val v = value as Number
                startOnce(v.toInt())
            }
        }
    }

    // Emits START the first time a positive count arrives.
    suspend fun startOnce(lifecycle: Int) {
        // A zero or negative count leaves the flag unset, so a later positive count can still
        // start.
        if (lifecycle <= 0) return
        val started = target as Ref.BooleanRef
        if (started.element) return
        started.element = true
        (payload as FlowCollector<Any?>).emit(SharingCommand.START)
    }
}
