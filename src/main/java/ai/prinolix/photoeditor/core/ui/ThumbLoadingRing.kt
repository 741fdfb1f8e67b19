/*
 * Builds a spinning ring drawable in the primary blue colour for thumbnails that are still
 * loading. It calls start() when created, so the ring animates as soon as it is drawn.
 */
package ai.prinolix.photoeditor.core.ui

import ai.prinolix.theme.R
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

fun ThumbLoadingRing(
    context: Context
): Drawable {
    return CircularProgressDrawable(context).apply {
        setColorSchemeColors(
            ResourcesCompat.getColor(
                context.resources,
                R.color.primary_blue,
                null
            )
        )
        strokeWidth = 5f
        centerRadius = 30f
        start()
    }
}
