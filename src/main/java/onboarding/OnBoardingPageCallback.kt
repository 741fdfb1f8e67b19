package onboarding

import android.util.Log
import androidx.viewpager2.widget.ViewPager2

/**
 * Follows the onboarding pager: logs each page as it is shown.
 */
class OnBoardingPageCallback : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        Log.d("OnBoarding", "page $position")
    }
}
