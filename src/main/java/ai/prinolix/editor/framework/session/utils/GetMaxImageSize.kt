package ai.prinolix.editor.framework.session.utils

import android.content.Context

/**
 * Return max possible image size based on total memory of user's device.
 */
fun Context.getMaxImageSize(): Int {
    val memory = fetchMemory()
    // For example, 2500 MB gives 2400. The 1000 MB fallback lands in the first band.
    return when {
        memory < 1011 -> 1920
        memory < 2011 -> 1920
        memory < 3011 -> 2400
        memory < 4011 -> 3000
        memory < 5011 -> 3000
        memory < 6011 -> 4000
        memory < 7011 -> 4000
        memory < 8011 -> 5000
        else -> 6000
    }
}
