/*
 * Binds the purchase screen to the view model's state LiveData: three package cards, a progress
 * bar, a continue label and five click targets. While the state is Loading the progress bar shows.
 * When it is a LoadedState, the cards receive its yearlyCard, weeklyCard and lifetimeCard, and the
 * label receives its action text. Each card is an included binding: its state is pushed in and its
 * bindings run in the same pass through executeBindingsOn. Clicks come through ClickCallback into
 * handleClick, which launches the matching action in the view model's scope on the main
 * dispatcher.
 */
package app.ui.binding2

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import com.mirator.galnorio.R
import app.callback.BindingCallback
import app.callback.ClickCallback
import app.premium.ReloadAction as LastCardAction
import app.premium.RestoreAction as MiddleCardAction
import app.premium.UnlockAction as FirstCardAction
import app.premium.ShowFeedbackAction
import app.galnorio.ui.LoadedState
import app.galnorio.ui.PackageCardState
import app.galnorio.ui.PaywallState.Loading as PricingLoading
import app.galnorio.ui.PaywallState as PricingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * In the 17-slot array from mapBindings, the included card bindings sit at 5, 6 and 7, the close
 * icon at 1, the click layout at 3, the text at 15 and the pager at 8. init reads slots 0, 2 and
 * 4.
 */
class PackagesFragmentBinding private constructor(
        view: View,
        os: Array<Any?>
) : PurchaseBinding(null,
        view,
        os[1] as ImageView,
        os[3] as LinearLayout,
        os[7] as PlanFooterBinding,
        os[5] as PlanFooterBinding,
        os[6] as PlanItemBinding,
        os[15] as TextView,
        os[8] as ViewPager2), BindingCallback {
    /**
     * Bit 0x1 means the state LiveData changed, and 0x2, 0x4 and 0x8 come from onFieldChange slots
     * 1 to 3. Bit 0x40 comes from invalidateAll, which replaces the starting -1 during init.
     */
    var dirtyFlags = -1L
    val progressBar: ProgressBar
    val continueText: AppCompatTextView
    /**
     * Built in init, where each gets the id that decides what handleClick runs.
     */
    val monthlyClickListener: ClickCallback
    val yearlyClickListener: ClickCallback
    val restoreClickListener: ClickCallback
    val termsClickListener: ClickCallback
    val closeClickListener: ClickCallback
    /**
     * Every branch does nothing while viewModel is null.
     */
    override fun handleClick(id: Int) {
        when (id) {
            1 -> {
                val callback = this.onCloseClick
                callback?.invoke()
            }
            // Ids 2, 3 and 4 launch FirstCardAction, MiddleCardAction and LastCardAction in
            // viewModelScope on Dispatchers.Main. They are therefore cancelled if the view model
            // is cleared.
            2 -> {
                val model = this.viewModel
                if (model != null) {
                    model.viewModelScope.launch(Dispatchers.Main, block = FirstCardAction(model, null) as suspend CoroutineScope.() -> Unit)
                }
            }
            3 -> {
                val model = this.viewModel
                if (model != null) {
                    model.viewModelScope.launch(Dispatchers.Main, block = MiddleCardAction(model, null) as suspend CoroutineScope.() -> Unit)
                }
            }
            4 -> {
                val model = this.viewModel
                if (model != null) {
                    model.viewModelScope.launch(Dispatchers.Main, block = LastCardAction(model, null) as suspend CoroutineScope.() -> Unit)
                }
            }
            5 -> {
                val model = this.viewModel
                if (model != null) {
                    // Id 5 reads latestState, not the state LiveData bound below. It launches
                    // ShowFeedbackAction only when that state is a LoadedState, and otherwise the
                    // click does nothing.
                    val loadedState = model.latestState.value as? LoadedState
                    if (loadedState != null) {
                        model.viewModelScope.launch(Dispatchers.Main, block = ShowFeedbackAction(loadedState, model, null) as suspend CoroutineScope.() -> Unit)
                    }
                }
            }
        }
    }
    override fun executeBindings() {
        // Bits are taken and zeroed inside the lock that the change handlers also use, so anything
        // that arrives mid-pass is kept for the next pass.
        var flags = synchronized(this) {
            val pending = this.dirtyFlags
            this.dirtyFlags = 0L
            pending
        }
        val model = this.viewModel
        // 0x61 is 0x1 | 0x20 | 0x40. Bits 0x2, 0x4 and 0x8 fall outside it, so a pass caused only
        // by them skips every update here and just runs the cards' pending bindings at the end.
        val stateFlags = flags and 0x61L
        val loadedState: LoadedState?
        var cardVisibility: Int
        val progressVisibility: Int
        val isLoaded: Boolean
        if (stateFlags != 0L) {
            val state = model?.state
            // Registering in slot 0 on each pass is what sends later changes of this LiveData to
            // onFieldChange's first branch.
            this.updateLiveDataRegistration(0, state)
            val pricingState = state?.value as PricingState?
            val loading: Boolean
            if (pricingState != null) {
                loading = pricingState is PricingLoading
                loadedState = pricingState as? LoadedState
            } else {
                loadedState = null
                loading = false
            }
            if (stateFlags != 0L) {
                flags = flags or if (loading) 16384L else 8192L
            }
            // The cards and the continue label start at 4 (invisible) and become 0 (visible) only
            // for a LoadedState.
            cardVisibility = 4
            progressVisibility = if (loading) 0 else 4
            isLoaded = loadedState != null
            if ((flags and 0x61L) != 0L) {
                // The loaded branch sets 0x100, 0x1000, 0x10000 and 0x40000, which gate the reads
                // of weeklyCard, yearlyCard, actionBtnText and lifetimeCard below.
                flags = if (isLoaded) {
                    flags or 0x100L or 0x400L or 0x1000L or 0x10000L or 0x40000L
                } else {
                    flags or 0x80L or 0x200L or 0x800L or 0x8000L or 0x20000L
                }
            }
            if (isLoaded) {
                cardVisibility = 0
            }
        } else {
            loadedState = null
            cardVisibility = 0
            progressVisibility = 0
            isLoaded = false
        }
        // For a Loading state none of those bits is set. All four values stay null, every card
        // gets a null state and the label falls back to R.string.continue_btn.
        val lastPackage = if ((flags and 0x40000L) != 0L && loadedState != null) {
            loadedState.lifetimeCard
        } else {
            null
        }
        var buttonText = if ((flags and 0x10000L) != 0L && loadedState != null) {
            loadedState.actionBtnText
        } else {
            null
        }
        var firstPackage = if ((flags and 0x1000L) != 0L && loadedState != null) {
            loadedState.yearlyCard
        } else {
            null
        }
        var middlePackage = if ((flags and 0x100L) != 0L && loadedState != null) {
            loadedState.weeklyCard
        } else {
            null
        }
        // When no state bit changed these values go unused, because every view update below also
        // depends on changed.
        val changed = flags and 0x61L
        val lastCardState: PackageCardState?
        if (changed != 0L) {
            if (!isLoaded) {
                middlePackage = null
            }
            if (!isLoaded) {
                firstPackage = null
            }
            if (!isLoaded) {
                buttonText = null
            }
            lastCardState = if (isLoaded) lastPackage else null
        } else {
            lastCardState = null
            middlePackage = null
            buttonText = null
            firstPackage = null
        }
        // Listeners are attached only on invalidateAll (0x40). The close icon gets id 1,
        // purchaseLayout id 5, lastCard id 4, firstCard id 2 and middleCard id 3.
        if ((flags and 0x40L) != 0L) {
            closeImage.setOnClickListener(closeClickListener)
            purchaseLayout.setOnClickListener(restoreClickListener)
            lastCard.rootView.setOnClickListener(monthlyClickListener)
            firstCard.rootView.setOnClickListener(yearlyClickListener)
            middleCard.rootView.setOnClickListener(termsClickListener)
        }
        if (changed != 0L) {
            // lastCard gets lifetimeCard, firstCard gets yearlyCard and middleCard gets
            // weeklyCard, or null when the state is not loaded.
            lastCard.rootView.visibility = cardVisibility
            val last = lastCard as PackageLongCardBinding
            last.cardState = lastCardState
            // Bit 1 is ORed in under the card's own lock, the same one the card clears its bits
            // under. This makes the card's mask of 3 redraw it.
            synchronized(last) {
                last.dirtyFlags = last.dirtyFlags or 1L
            }
            // After notifying property id 20, rebind asks the card to schedule its pass. The
            // executeBindingsOn call at the end of this pass runs it straight away.
            last.notifyPropertyChanged(20)
            last.rebind()
            firstCard.rootView.visibility = cardVisibility
            val first = firstCard as PackageLongCardBinding
            first.cardState = firstPackage
            synchronized(first) {
                first.dirtyFlags = first.dirtyFlags or 1L
            }
            first.notifyPropertyChanged(20)
            first.rebind()
            middleCard.rootView.visibility = cardVisibility
            val middle = middleCard as PackageShortCardBinding
            middle.cardState = middlePackage
            synchronized(middle) {
                middle.dirtyFlags = middle.dirtyFlags or 1L
            }
            middle.notifyPropertyChanged(20)
            middle.rebind()
            progressBar.visibility = progressVisibility
            val button = continueText
            // Made visible before its text is set, then overwritten below by cardVisibility. It
            // therefore ends invisible unless the state is loaded.
            button.visibility = View.VISIBLE
            val label: String
            if (buttonText != null) {
                val context = button.context
                // Action text arguments are taken as strings and passed as format arguments to its
                // string resource.
                @Suppress("UNCHECKED_CAST")
                val params = (buttonText.params as Collection<String>).toTypedArray()
                label = context.getString(buttonText.stringResource, *params)
            } else {
                label = button.context.getString(R.string.continue_btn)
            }
            button.text = label
            continueText.visibility = cardVisibility
        }
        // Runs each card's pending bindings now, so the cards match this pass even when nothing
        // here changed.
        executeBindingsOn(firstCard)
        executeBindingsOn(middleCard)
        executeBindingsOn(lastCard)
    }
    /**
     * Pending if this binding or any of the three cards still has bits waiting.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (firstCard.hasPendingBindings()) {
            return true
        }
        if (middleCard.hasPendingBindings()) {
            return true
        }
        if (lastCard.hasPendingBindings()) {
            return true
        }
        return false
    }
    /**
     * Replaces this binding's bits with 0x40, which is inside the state mask and also attaches the
     * listeners. It fully invalidates each card before scheduling the rebind.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x40L
        }
        firstCard.invalidateAll()
        middleCard.invalidateAll()
        lastCard.invalidateAll()
        requestRebind()
    }
    /**
     * Slot 0 is the state LiveData, and slots 1 to 3 map to bits 2, 4 and 8. Only fieldId 0 counts
     * as a change, and any other slot or field returns false.
     */
    override fun onFieldChange(
            localFieldId: Int,
            obj: Any?,
            fieldId: Int
                              ): Boolean {
        when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 1L
                    }
                    return true
                } else {
                    return false
                }
            }
            // Slots 1 and 3 expect a PlanFooterBinding and slot 2 a PlanItemBinding.
            1 -> {
                obj as PlanFooterBinding?
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 2L
                    }
                    return true
                } else {
                    return false
                }
            }
            2 -> {
                obj as PlanItemBinding?
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 4L
                    }
                    return true
                } else {
                    return false
                }
            }
            3 -> {
                obj as PlanFooterBinding?
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 8L
                    }
                    return true
                } else {
                    return false
                }
            }
            else -> {
                return false
            }
        }
    }
    /**
     * Passes the owner on so the included card bindings share it with this binding.
     */
    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        firstCard.setLifecycleOwner(owner)
        middleCard.setLifecycleOwner(owner)
        lastCard.setLifecycleOwner(owner)
    }
    companion object {
        /**
         * Sized for the same 17 slots that the constructor asks mapBindings to fill.
         */
        private val includes: IncludedLayouts = IncludedLayouts(17)
        @JvmField
        val viewIds = SparseIntArray()
        init {
            // Under the root at slot 0, slots 5, 6 and 7 receive bindings for the named included
            // layouts, which are listed with their layout resources.
            includes.setIncludes(0,
                              arrayOf("layout_package_short_card",
                                      "layout_package_long_card",
                                      "layout_package_short_card"),
                              intArrayOf(5, 6, 7),
                              intArrayOf(R.layout.layout_package_short_card,
                                         R.layout.layout_package_long_card,
                                         R.layout.layout_package_short_card))
            // These fill slots 8 to 16. Only the pager (8) and txt_toc (15) reach the base.
            viewIds.put(R.id.vpCarousel, 8)
            viewIds.put(R.id.tvLabel1, 9)
            viewIds.put(R.id.tvLabel2, 10)
            viewIds.put(R.id.tvLabel3, 11)
            viewIds.put(R.id.tvLabel4, 12)
            viewIds.put(R.id.barrierPackages, 13)
            viewIds.put(R.id.txt_details, 14)
            viewIds.put(R.id.txt_toc, 15)
            viewIds.put(R.id.cancel_any_time, 16)
        }
    }
    init {
        closeImage.tag = null
        purchaseLayout.tag = null
        // included card bindings report their changes to this binding
        if (lastCard != null) {
            setContainedBinding(lastCard)
        }
        if (firstCard != null) {
            setContainedBinding(firstCard)
        }
        if (middleCard != null) {
            setContainedBinding(middleCard)
        }
        (os[0] as ConstraintLayout).tag = null
        // Slot 2 (progress bar) and slot 4 (continue label) are kept here rather than by the base.
        this.progressBar = os[2] as ProgressBar
        progressBar.tag = null
        this.continueText = os[4] as AppCompatTextView
        continueText.tag = null
        view.setTag(R.id.dataBinding, this)
        // The second argument is the id handleClick switches on. The id, not the field name, picks
        // the action: 4 the last card, 2 the first, 5 feedback, 3 the middle and 1 close.
        this.monthlyClickListener = ClickCallback(this, 4, 3)
        this.yearlyClickListener = ClickCallback(this, 2, 3)
        this.restoreClickListener = ClickCallback(this, 5, 3)
        this.termsClickListener = ClickCallback(this, 3, 3)
        this.closeClickListener = ClickCallback(this, 1, 3)
        invalidateAll()
    }
    /**
     * Fills a 17-slot array with the layout's views, the included card bindings and the viewIds
     * entries, then calls the private constructor.
     */
    constructor(view: View): this(view, mapBindings(null, view, 17, includes, viewIds))
    /** The screen's views under the names this binding uses for them. */
    private val closeImage: ImageView
        get() = icon
    private val purchaseLayout: LinearLayout
        get() = container
    private val firstCard: PlanFooterBinding
        get() = rightPlan
    private val middleCard: PlanItemBinding
        get() = bottomPlan
    private val lastCard: PlanFooterBinding
        get() = leftPlan
    private val ViewDataBinding.rootView: View
        get() = root

    /** The view model is set as a field (viewModel), not as a variable. */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
}
