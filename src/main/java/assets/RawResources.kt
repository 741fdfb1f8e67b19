package assets

import ai.prinolix.photoeditor.glengine.extensions.readTextFileFromResource
import android.content.Context

/**
 * Reads a raw resource (a shader source) as text.
 */
fun readRawResource(context: Context, resourceId: Int): String =
    context.readTextFileFromResource(resourceId)
