/*
 * Builds an android.resource URI whose authority is this context's package name and whose path is
 * the numeric resource id.
 */
package ai.prinolix.photoeditor.ui.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri

fun Context.getResourceUri(resourceId: Int): Uri {
    return Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(packageName)
        .path("$resourceId")
        .build()
}
