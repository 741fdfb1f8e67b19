/*
 * Keeps one shared FragmentLifecycleCallbacks object that passes each newly resumed, visible
 * fragment to a callback, skipping the fragment it last passed. Registering from an activity swaps
 * in the new callback and attaches the object, recursively, to that activity's fragment manager.
 */
package com.telriro.premiumhelper.util

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

private val fragmentLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {

    var lastFragmentInterstitial: Fragment? = null
    var onFragmentViewCreated: ((Fragment) -> Unit)? = null

    override fun onFragmentResumed(fm: FragmentManager, currentFragment: Fragment) {
        super.onFragmentResumed(fm, currentFragment)

        // Resuming the fragment that was last reported does nothing until a different fragment has
        // been reported.
        if (lastFragmentInterstitial != currentFragment &&
            currentFragment.isVisible &&
            currentFragment.userVisibleHint
        ) {
            onFragmentViewCreated?.invoke(currentFragment)
            lastFragmentInterstitial = currentFragment
        }
    }
}

fun Activity.registerFragmentLifecycleCallbacks(onFragmentViewCreated: (Fragment) -> Unit) {
    // Activities that are not a FragmentActivity are skipped without registering anything.
    if (this is FragmentActivity) {
        fragmentLifecycleCallbacks.apply {
            // Unregistering first keeps the shared object from being added twice to the same
            // manager.
            this@registerFragmentLifecycleCallbacks.supportFragmentManager
                .unregisterFragmentLifecycleCallbacks(this)
            this.onFragmentViewCreated = onFragmentViewCreated
            this@registerFragmentLifecycleCallbacks.supportFragmentManager
                .registerFragmentLifecycleCallbacks(this, true)
        }
    }
}
