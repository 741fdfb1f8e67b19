package navigation

import a7.m0_2
import android.os.Bundle
import com.mirator.galnorio.R

data class HomeToPurchase(
    val origin: String,
) : m0_2 {
    val actionId: Int = R.id.home_to_purchase

    /**
     * The returned bundle carries origin under the key "origin".
     */
    override fun a(): Bundle {
        val result = Bundle()
        result.putString("origin", this.origin)
        return result
    }

    override fun b(): Int = actionId
}
