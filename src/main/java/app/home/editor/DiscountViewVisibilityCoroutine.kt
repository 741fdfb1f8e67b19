/*
 * Reveals the top discount card when showDiscount returns true; otherwise, or with no binding,
 * visibility stays as it is.
 */
package app.home.editor

import ai.prinolix.editor.home.ui.editor.EditorHomeFragment
import android.view.View

public suspend fun EditorHomeFragment.discountViewVisibilityCoroutine() {
    if (showDiscount.invoke()) binding?.topCard?.visibility = View.VISIBLE
}
