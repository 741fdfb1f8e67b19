/*
 * One carousel page: string resources for its texts, a color for its tag, and two bitmaps to
 * compare.
 */
package app.ui.carousel

import android.graphics.Bitmap
import androidx.annotation.ColorInt
import androidx.annotation.StringRes

data class CarouselUIItem(
    @StringRes val title: Int,
    @StringRes val tag: Int,
    @ColorInt val tagColor: Int,
    @StringRes val description: Int,
    val beforeImage: Bitmap,
    val afterImage: Bitmap
)
