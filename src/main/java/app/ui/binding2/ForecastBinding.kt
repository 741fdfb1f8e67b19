/*
 * Binds a dialog's close icon, two buttons, progress bar and info text to the view model's events
 * LiveData. When that LiveData changes or the binding is invalidated, change bits are recorded
 * under the object's lock. A later executeBindings reads the current state from them. It shows the
 * progress bar while the state is a LoadingState, and the buttons and explanation text once it is
 * a LoadedState. The close icon's listener leads back to handleClick, which runs the onClick
 * action.
 */
package app.ui.binding2

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.mirator.galnorio.R
import app.callback.BindingCallback
import app.callback.ClickCallback
import app.purchase2.LoadedState as ForecastLoaded
import app.purchase2.LoadingState as ForecastLoading
import app.purchase2.UiState as ForecastState
import app.galnorio.ui.ResourceText

/**
 * Receives the 20-slot array from mapBindings. The base takes slots 1, 4, 5, 18 and 3, while init
 * takes slot 2 (progress bar) and slot 0 (root layout).
 */
class ForecastBinding private constructor(
        view: View,
        os: Array<Any?>
) : ButtonsDialogBinding(null,
        view,
        os[1] as ImageView,
        os[4] as AppCompatButton,
        os[5] as AppCompatButton,
        os[18] as View,
        os[3] as TextView), BindingCallback {
    /**
     * Bit 0x1 means the events LiveData changed (set by onFieldChange), and bit 0x8 comes from
     * invalidateAll. The starting -1 lasts only until init's invalidateAll replaces it with 0x8.
     */
    var dirtyFlags = -1L
    val progressBar: ProgressBar
    val clickListener: ClickCallback
    /**
     * The id is not checked, since the only listener here is built with id 1. A click runs onClick
     * if it is set and does nothing when it is null.
     */
    override fun handleClick(id: Int) {
        val callback = this.onCloseClick
        callback?.invoke()
    }
    override fun executeBindings() {
        // The bits are read and cleared under the same lock that onFieldChange and invalidateAll
        // write under. A change that arrives during this pass lands in the fresh zero and causes
        // another pass instead of being lost.
        var flags = synchronized(this) {
            val pending = this.dirtyFlags
            this.dirtyFlags = 0L
            pending
        }
        val model = this.viewModel
        // 0xd is 0x1 | 0x4 | 0x8, so both a LiveData change and invalidateAll recompute the
        // state-dependent views.
        val stateFlags = flags and 0xdL
        var text: ResourceText? = null
        val loaded: ForecastLoaded?
        val progressVisibility: Int
        val isLoaded: Boolean
        val buttonsVisibility: Int
        if (stateFlags != 0L) {
            val events = model?.events
            // Registering the LiveData in local slot 0 on every pass is what later routes its
            // changes to onFieldChange with localFieldId 0. A null model registers null.
            this.updateLiveDataRegistration(0, events)
            // A null state (no model, no LiveData or no value yet) counts as neither loading nor
            // loaded.
            val state = events?.value as ForecastState?
            val loading: Boolean
            if (state != null) {
                loading = state is ForecastLoading
                loaded = state as? ForecastLoaded
            } else {
                loaded = null
                loading = false
            }
            if (stateFlags != 0L) {
                flags = flags or if (loading) 512L else 256L
            }
            // 0 and 4 are View.VISIBLE and View.INVISIBLE. For a LoadingState this gives a
            // progress bar of 0, isLoaded false and buttons of 4, and flags gain 0x10 and 0x40 but
            // not 0x80.
            progressVisibility = if (loading) 0 else 4
            isLoaded = loaded != null
            if ((flags and 0xdL) != 0L) {
                flags = if (isLoaded) flags or 0x20L or 0x80L else flags or 0x10L or 0x40L
            }
            buttonsVisibility = if (isLoaded) 0 else 4
        } else {
            loaded = null
            progressVisibility = 0
            isLoaded = false
            buttonsVisibility = 0
        }
        // The explanation is read only when the loaded branch above set 0x80. Otherwise text stays
        // null and the info text ends hidden.
        val loadedText = if ((flags and 0x80L) != 0L && loaded != null) {
            loaded.explanationText
        } else {
            null
        }
        val changed = flags and 0xdL
        if (changed != 0L && isLoaded) {
            text = loadedText
        }
        // The close listener is attached only on a full invalidation (0x8), not on every state
        // change.
        if ((flags and 8L) != 0L) {
            closeImage.setOnClickListener(clickListener)
        }
        if (changed != 0L) {
            firstButton.visibility = buttonsVisibility
            secondButton.visibility = buttonsVisibility
            progressBar.visibility = progressVisibility
            val infoView = infoText
            if (text != null) {
                infoView.visibility = View.VISIBLE
                val context = infoView.context
                // Every format argument is taken as a String. With an empty collection, getString
                // gets no arguments and shows the resource string as it is.
                @Suppress("UNCHECKED_CAST")
                val params = (text.params as Collection<String>).toTypedArray()
                infoView.text = context.getString(text.stringResource, *params)
            } else {
                infoView.visibility = View.INVISIBLE
            }
            // the loaded state's visibility wins over the text's own
            infoText.visibility = buttonsVisibility
        }
    }
    /**
     * True while any change bit is waiting for executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }
    /**
     * This assigns rather than ORs, so earlier bits are replaced by 0x8. That bit alone still
     * falls in the 0xd mask and also re-attaches the close listener.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x8L
        }
        requestRebind()
    }
    /**
     * Only a value change (fieldId 0) of the LiveData in slot 0 sets 0x1 and returns true. Every
     * other case is reported as unhandled.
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
                        this.dirtyFlags = this.dirtyFlags or 0x1L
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
    companion object {
        /**
         * Maps layout ids to slots 6 to 19 of the array that mapBindings fills. Of these, only
         * slot 18 (dummyView) is used, passed to the base.
         */
        @JvmField
        val viewIds = SparseIntArray()
        init {
            viewIds.put(R.id.titleText, 6)
            viewIds.put(R.id.infoCL, 7)
            viewIds.put(R.id.gradientImage, 8)
            viewIds.put(R.id.todayIcon, 9)
            viewIds.put(R.id.todayTitleText, 10)
            viewIds.put(R.id.todayDescriptionText, 11)
            viewIds.put(R.id.inFiveDaysIcon, 12)
            viewIds.put(R.id.inFiveDaysTitleText, 13)
            viewIds.put(R.id.inFiveDaysDescriptionText, 14)
            viewIds.put(R.id.inSevenDaysIcon, 15)
            viewIds.put(R.id.inSevenDaysTitleText, 16)
            viewIds.put(R.id.inSevenDaysDescriptionText, 17)
            viewIds.put(R.id.dummyView, 18)
            viewIds.put(R.id.actionButtonsCl, 19)
        }
    }
    init {
        closeImage.tag = null
        firstButton.tag = null
        secondButton.tag = null
        (os[0] as ConstraintLayout).tag = null
        this.progressBar = os[2] as ProgressBar
        progressBar.tag = null
        infoText.tag = null
        view.setTag(R.id.dataBinding, this)
        // Built with this binding and id 1, and attached to the close icon in executeBindings.
        this.clickListener = ClickCallback(this, 1, 3)
        // Schedules the first bind with only 0x8 set.
        this.invalidateAll()
    }
    /**
     * Collects the layout's views into a 20-slot array keyed by viewIds and hands it to the
     * private constructor.
     */
    constructor(view: View): this(view, mapBindings(null, view, 20, null, viewIds))
    /** The dialog's views and close action under the names this binding uses for them. */
    private val closeImage: ImageView
        get() = icon
    private val firstButton: AppCompatButton
        get() = primaryButton
    private val secondButton: AppCompatButton
        get() = secondaryButton
    private val infoText: TextView
        get() = title
    private val onCloseClick: (() -> Any?)?
        get() = onClick as (() -> Any?)?

    /** The view model and close action are set as fields, not as variables. */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
}
