/*
 * Loads the discount timer settings, preferring a cached JSON copy in the preference store and
 * falling back to the bundled asset file.
 */
package app.discount.timer

import android.content.Context
import app.prefs.PreferenceStore
import app.result.Success
import kotlinx.serialization.json.Json

class TimerInfoLoader(val prefs: PreferenceStore, val context: Context, val json: Json) : suspend () -> DiscountTimer {
    override suspend fun invoke(): DiscountTimer {
        // Loading from datastore
        val cacheInfo = (prefs.readValue("discount_timer") as? Success)
            ?.let { runCatching { Json.decodeFromString<DiscountTimer>(it.data) }.getOrNull() }

        // A read failure or decode error leaves cacheInfo null, so the asset is used instead.
        if (cacheInfo != null)
            return cacheInfo

        // Loading from Local JSON
        return context.assets.open("discount_timer.json").use {
            json.decodeFromString(it.readBytes().toString(Charsets.UTF_8))
        }
    }
}
