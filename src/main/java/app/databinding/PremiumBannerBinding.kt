package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.mirator.galnorio.R
import app.ads.layout.NativeAdViewBinder
import app.callback.BindingCallback
import app.callback.ClickCallback
import app.flow.observer.Event
import app.home.editor.EditorHomeViewModel

/**
 * Indexes into bindings are fixed: 0 is the root, 5 is an optional view handed to
 * NativeAdViewBinder, and the rest fill the banner views, so the layout and this array must stay
 * in step.
 */
class PremiumBannerBinding private constructor(
    view: View,
    bindings: Array<Any?>
) : ItemCardBinding(null, view, bindings[3] as MaterialButton, bindings[6] as CardView,
    bindings[2] as CardView, bindings[1] as ShapeableImageView, bindings[4] as FrameLayout,
    bindings[8] as TextView), BindingCallback {
    // This class implements an interface, it is due to the fact that callbacks are used

    constructor(view: View) : this(view, mapBindings(null, view, 11, null, sViewsWithIds))

    companion object {
        // Maps the ids of views without bound variables to their index in the bindings array
        val sViewsWithIds: SparseIntArray
        init {
            // Indices 6 to 10 continue after the 0 to 5 slots, which is why the constructor asks
            // for an array of 11.
            val tempSparseIntArray = SparseIntArray().apply {
                put(R.id.discountBanner, 6)
                put(R.id.imageView1, 7)
                put(R.id.textView, 8)
                put(R.id.btnPremium, 9)
                put(R.id.tvEditPhoto, 10)
            }
            sViewsWithIds = tempSparseIntArray
        }
    }

    /**
     * Starting at -1 sets every bit, so hasPendingBindings() reports pending bindings even before invalidateAll() runs.
     */
    var mDirtyFlags: Long = -1

    // Click listener forwarding clicks with id 1 to handleClick
    val mCallback1: ClickCallback? = ClickCallback(this, 1, 0)

    // Click listener forwarding clicks with id 2 to handleClick
    val mCallback2: ClickCallback? = ClickCallback(this, 2, 0)

    init {
        cardButton.tag = null
        topCard.tag = null
        cardImage.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        // Index 5 may be null, and the ad view is bound only when the layout has it.
        bindings[5]?.let {
            NativeAdViewBinder.bind(it as View)
        }
        cardFrame.tag = null

        view.setTag(R.id.dataBinding, this)
        invalidateAll() // Invalidate all bindings
    }

    // Reports whether bindings are pending
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() { // Invalidate bindings
        synchronized(this) {
            // 0x2 is the only bit d() tests, so this one value triggers the full rebind.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    // runs when a variable in the layout is changed
    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return false
    }

    // handles click events for views in the layout
    override fun handleClick(sourceId: Int) {
        // Both ids post the same Unit event, and a click is dropped while viewModel is null.
        when (sourceId) {
            1 -> {
                val viewModel = mItemModel
                if (viewModel != null) {
                    viewModel.mutableState.postValue(Event(Unit))
                }
            }
            2 -> {
                val viewModel = mItemModel
                if (viewModel != null) {
                    viewModel.mutableState.postValue(Event(Unit))
                }
            }
        }
    }

    /**
     * Variable 21 is the view model (the home view model whose state the banner clicks post to).
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 21) {
            mItemModel = variable as EditorHomeViewModel?
            return true
        }
        return false
    }

    // Executes the bindings
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            // Flags are read and cleared under the same lock, so an invalidation after this point
            // sets them again for the next pass.
            mDirtyFlags = 0
        }
        // The 0 fallback is never loaded, because bannerRes is used only inside the matching 0x2
        // branch.
        val bannerRes = if (dirtyFlags and 0x2L != 0L) R.drawable.home_banner else 0
        if (dirtyFlags and 0x2L != 0L) {
            cardButton.setOnClickListener(mCallback2)
            bottomCard.setOnClickListener(mCallback1)
            cardImage.run {
                // Loads the banner drawable with rounded corners
                val resources = resources
                val imageRadius =
                    resources.getDimensionPixelSize(R.dimen.banner_corner_radius)
                val rm = Glide.with(context)
                rm.load(bannerRes).transform(CenterCrop(), RoundedCorners(imageRadius)).into(this)
            }
        }
    }
}
