/*
 * Carries one carousel entry: string resource IDs for the title, tag and description, a tag
 * colour, and the before and after bitmaps.
 */
package ai.prinolix.photoeditor.ui.adapters

import android.graphics.Bitmap
import androidx.annotation.ColorInt
import androidx.annotation.StringRes

data class CarouselUIItem(
    @StringRes val title: Int,
    @StringRes val tag: Int,
    @ColorInt val tagColor: Int,
    @StringRes val description: Int,
    val beforeImage: Bitmap,
    val afterImage: Bitmap,
)
