/*
 * Reports an earned reward by invoking adEvent with true and then showing a short toast. The
 * variant changes only the capitalisation of the toast text.
 */
package app.ads

import android.app.Activity
import android.widget.Toast
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

class RewardListener(
    private val adEvent: (Boolean) -> Unit,
    private val activity: Activity,
    private val variant: Int
) :
    OnUserEarnedRewardListener {
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        // True is sent only from here, so a user who closes the ad before earning the reward gets
        // nothing from this listener.
        adEvent.invoke(true)
        if (variant == 0) {
            Toast.makeText(activity, "Reward granted", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "Reward Granted", Toast.LENGTH_SHORT).show();
        }
    }
}
