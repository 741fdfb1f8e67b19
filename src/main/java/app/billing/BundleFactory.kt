package app.billing

import android.os.Bundle

/**
 * Builds the small parameter bundles the analytics events carry.
 */
object BundleFactory {
    /**
     * A Bundle holding firstKey -> firstValue and secondKey -> secondValue, written in that order,
     * so when both keys are equal the second value is the one kept.
     */
    @JvmStatic
    fun createBundle(firstValue: String?, firstKey: String, secondKey: String, secondValue: String?): Bundle =
        Bundle().apply {
            putString(firstKey, firstValue)
            putString(secondKey, secondValue)
        }
}
