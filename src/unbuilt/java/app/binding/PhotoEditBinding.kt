/*
 * Holds a root ConstraintLayout with compare, primary and secondary image buttons and a slider,
 * and updates them from a bit mask of pending changes. i() marks bit 8 and l() marks bit 1, both
 * under synchronized(this); g() reports whether bits are pending, and d() takes and clears them,
 * then applies visibility, enabled state and listeners for whichever masks match.
 */
package app.binding

import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.q0_2
import app.util3.AndroidUtils
import binding.ToggleCompareListener
import cache.CacheKey
import com.google.android.material.slider.Slider
import com.mirator.galnorio.R

class PhotoEditBinding private constructor(
    view: View,
    objects: Array<Any?>
) : BasePhotoEditBinding(
    null,
    view,
    objects[4] as AppCompatImageButton,
    objects[2] as AppCompatImageButton,
    objects[1] as AppCompatImageButton,
    objects[3] as Slider
) {

    // Bit mask of pending binding changes
    var dirtyFlags: Long = -1L

    /**
     * Clears the tags of the five mapped views and registers this binding under R.id.dataBinding
     * on the root before the first i().
     */
    init {
        compareButton.tag = null
        primaryButton.tag = null
        secondaryButton.tag = null
        (objects[0] as ConstraintLayout).tag = null
        slider.tag = null
        view.setTag(R.id.dataBinding, this)
        i()
    }

    /**
     * Bit 8 lies in all three masks d() tests (0xa, 0xc, 0xd), so this marks every update.
     */
    override fun i() {
        synchronized(this) {
            dirtyFlags = 8L
        }
        n()
    }

    override fun g(): Boolean = synchronized(this) {
        dirtyFlags != 0L
    }

    override fun d() {
        var dirtyFlags: Long

        // Snapshot and clear under the lock, so bits set by l() or i() during this pass stay
        // pending for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        // 0xd covers bits 1, 4 and 8. After i() the flags are 8, so visibility is 4
        // (View.INVISIBLE) and all three blocks below run; without those bits visibility is 0
        // (View.VISIBLE).
        val hasMask = (dirtyFlags and 0xdL) != 0L

        val visibility: Int = if (hasMask) {

            p(0, null)

            if (hasMask) {
                dirtyFlags = dirtyFlags or 256L
            }
            if ((dirtyFlags and 0xdL) != 0L) {
                dirtyFlags = dirtyFlags or 64L
            }
            if ((dirtyFlags and 0xdL) != 0L) {
                dirtyFlags = dirtyFlags or 16L
            }
            if ((dirtyFlags and 0xdL) != 0L) {
                dirtyFlags = dirtyFlags or 1024L
            }
            4
        } else {
            0
        }
        // 0xa covers bits 2 and 8.
        if ((0xaL and dirtyFlags) != 0L) {
            compareButton.setOnTouchListener(ToggleCompareListener(null, compareButton))
        }
        if ((0xdL and dirtyFlags) != 0L) {
            AndroidUtils.setButtonEnabled(compareButton, false)

            compareButton.setVisibility(visibility)

            primaryButton.setVisibility(visibility)

            secondaryButton.setVisibility(visibility)
            slider.setVisibility(visibility)
        }
        // 0xc covers bits 4 and 8.
        if ((dirtyFlags and 0xcL) != 0L) {
            primaryButton.setOnClickListener(null)
            secondaryButton.setOnClickListener(null)
        }
    }

    /**
     * Only field 0 of local field 0 sets bit 1 and returns true; the cast throws if obj is
     * non-null and not a q0_2.
     */
    override fun l(localFieldId: Int, fieldId: Int, obj: Any?): Boolean {
        if (localFieldId != 0) {
            return false
        }
        obj as q0_2<*>?
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 1L
        }
        return true
    }

    /**
     * Maps five views from the root: 0 layout, 1 secondary, 2 primary, 3 slider, 4 compare button.
     */
    constructor(view: View) : this(view, CacheKey.mapBindings(view, 5, null, null))
}
