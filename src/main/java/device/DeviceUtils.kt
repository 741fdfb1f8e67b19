package device

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import app.util3.openMarketPage

/**
 * Screen-density conversions that need no Context (they use the system display metrics).
 */
object DeviceUtils {

    /** Opens the app's page in the store (the rating answer, UiCallback kind 4). */
    fun openStoreListing(context: Context) = context.openMarketPage()

    /** [dp] in pixels, e.g. 80 dp is 160 px at density 2. */
    fun dpToPx(dp: Number): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics)
}
