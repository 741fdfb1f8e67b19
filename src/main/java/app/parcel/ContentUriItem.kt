/*
 * Pairs a content Uri with an enabled flag as a SaveResult.
 */
package app.parcel

import android.net.Uri

class ContentUriItem(
    val enabled: Boolean,
    val contentUri: Uri
) : SaveResult()
