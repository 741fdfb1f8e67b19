package app.imageutils

import app.database.ImageSource
import geometry.BaseDimensions

/** Size of the image behind this source (decoded bounds only for files and resources). */
fun ImageSource.asBaseDimensions(): BaseDimensions = resolveImageSize(this)

/** The object remover's name for [scaleBitmapToFit]: [image] fitted into [maxSize]. */
fun resizeBitmap(image: android.graphics.Bitmap, maxSize: BaseDimensions, filter: Boolean): android.graphics.Bitmap =
    ImageUtils.scaleBitmapToFit(image, maxSize, filter)

/** Width and height of [bitmap] (logged by the mask renderers). */
fun barSize(bitmap: android.graphics.Bitmap): BaseDimensions = BaseDimensions(bitmap.width, bitmap.height)
