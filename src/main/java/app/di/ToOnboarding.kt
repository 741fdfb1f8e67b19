/*
 * A navigation direction to the onboarding destination that carries one string argument, origin,
 * defaulting to "Splash Fragment". Two directions are equal, and hash alike, only when they are
 * the same class and their origin strings match.
 */
package app.di

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mirator.galnorio.R

class ToOnboarding(val origin: String = "Splash Fragment") : NavDirections {
    override val actionId = R.id.to_onboarding
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ToOnboarding

        if (origin != other.origin) return false

        return true
    }

    override fun hashCode(): Int {
        return origin.hashCode()
    }

    override fun toString(): String {
        return "ToOnboarding(origin=$origin)"
    }

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The destination reads the value under the key origin; each access builds a new
            // Bundle.
            result.putString("origin", this.origin)
            return result
        }
}
