package app.imageutils

import android.content.Context
import android.content.res.Resources
import android.widget.Toast
import androidx.fragment.app.Fragment

/**
 * Short toasts shown from a context or a fragment, and the dp conversion the custom views use.
 * A fragment that is no longer attached shows nothing.
 */
object ToastUtils {
    @JvmStatic
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(fragment: Fragment, message: String) {
        fragment.context?.let { showToast(it, message) }
    }

    @JvmStatic
    fun show(context: Context, message: String) = showToast(context, message)

    @JvmStatic
    fun show(fragment: Fragment, message: String) = showToast(fragment, message)

    /**
     * Converts dp to pixels with the system display density.
     */
    @JvmStatic
    fun dpToPx(value: Number): Float = value.toFloat() * Resources.getSystem().displayMetrics.density
}

/**
 * A short toast from this context.
 */
fun Context.showToast(message: String) = ToastUtils.showToast(this, message)
