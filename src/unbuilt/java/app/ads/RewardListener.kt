package app.ads

import android.app.Activity
import android.widget.Toast
import com.google.android.gms.internal.ads.sa_2
import td.o_2

class RewardListener(
    private val adEvent: (Boolean) -> Unit,
    private val activity: Activity,
    private val variant: Int
) :
    o_2 {
    /**
     * Reports success to adEvent before any toast; variant only changes the toast's
     * capitalisation.
     */
    override fun e(rewardItem: sa_2) {
        adEvent.invoke(true)
        if (variant == 0) {
            Toast.makeText(activity, "Reward granted", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "Reward Granted", Toast.LENGTH_SHORT).show();
        }
    }
}
