package ai.prinolix.editor.framework.session.utils

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns

/**
 * Returns the display name of [contentUri], or null if the query returns no cursor.
 */
fun ContentResolver.getFileName(contentUri: Uri): String? {
    // use{} closes the cursor even if reading the name throws.
    return query(contentUri, null, null, null, null)?.use { cursor ->
        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        cursor.moveToFirst()
        cursor.getString(nameIndex)
    }
}
