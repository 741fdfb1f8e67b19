/*
 * Adapts one backing object, held in target, to many unrelated listener, loader and callback
 * interfaces: each method casts target to the type it needs and forwards the call there. The
 * constructor that builds an instance decides what target holds, so only the methods that match
 * that object can be used on that instance; any other method hits a ClassCastException at its
 * cast. The loader methods treat target as an array of child SequenceableLoaders and merge their
 * positions. The state methods treat it as a MutableStateFlow changed by compare-and-set. The
 * web-message path turns boundary handlers into Message objects before handing them to a
 * MessageListener target.
 */
package app.bridge

import android.app.ActivityOptions
import android.content.Context
import android.net.Uri
import android.os.BadParcelableException
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.MenuItem
import android.webkit.WebView
import android.widget.TextView

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.work.impl.WorkDatabase

import accessibility.NodeInfo
import accessibility.NodeProviderApi19
import accessibility.NodeProviderApi26

import adutil.PangleErrors

import analytics.AnalyticsCore
import analytics.AnalyticsService
import analytics.EventSink

import audio.AudioErrorTask
import audio.AudioRenderer

import com.bumptech.glide.load.data.DataRewinder
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.google.ads.mediation.pangle.PangleMediationAdapter
import com.google.android.gms.internal.measurement.EventListenerProxy
import com.google.android.gms.internal.measurement.MappedRewardItem
import com.google.android.gms.internal.measurement.MeasurementSdk
import com.google.android.gms.internal.measurement.RegisterListenerTask
import com.google.android.gms.internal.play_billing.ProductLists
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

import common.Product

import emoji.TextViewHelper

import errors.UnmatchedStateException

import eventlistener.EventListener

import flow.MutableStateFlow
import flow.StateFlow

import gesture.OnFingerStateListener

import java.io.ByteArrayInputStream
import java.io.InputStream
import java.lang.reflect.InvocationHandler
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.atomic.AtomicReference

import loader.ByteConverter
import loader.Loader
import loader.LoaderRegistry
import loader.Provider

import logging.Logger

import media.SequenceableLoader

import model.ModelOptions

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface

import pangle.PangleRewardedAd

import port.MessagePortHandle

import reflection.BoundaryUtil

import sentinel.Symbols

import state.FinalState
import state.IdleState
import state.ProgressState
import state.ReplaceableState
import state.State

import stream.UrlStreamLoader

import toolbar.ToolbarMenuListener

import ui.MenuBuilder
import ui.MenuCallback
import ui.SwitchTask

import utils.ConsentTracker
import app.imageutils.ImageUtils

import webfeature.Feature
import webfeature.ReplyProxy
import webfeature.ReplyProxyFactory

import webmessage.Message
import webmessage.MessageListener

import work.PreferenceDao

/**
 * Open so that subclasses can override the accessibility hooks createAccessibilityNodeInfo,
 * findFocus and performAction, which here return null or false.
 */
open class ProxyAdapter : MenuCallback, WebMessageListenerBoundaryInterface, ByteConverter, Provider, DataRewinder<Any>,
        PAGRewardedAdInteractionListener, SequenceableLoader, UserMessagingPlatform.OnConsentFormLoadSuccessListener,
        ConsentInformation.OnConsentInfoUpdateSuccessListener, EventSink {

    /**
     * The single backing object that every method casts. JvmField exposes it to Java as a plain
     * field, and setProductList replaces it after construction.
     */
    @JvmField
    var target: Any? = null

    constructor(proxy: Any?) {
        this.target = proxy
    }

    constructor(core: AnalyticsCore) {
        this.target = core
    }

    constructor(onFingerStateListener: OnFingerStateListener) {
        this.target = onFingerStateListener
    }

    // The variant selects which backing object is created.
    constructor(i: Int) {
        // Codes with no branch, such as 0 or 14, fall back to an empty ArrayDeque, the same as
        // code 13.
        when (i) {
            6 -> {
                // The node provider is given this adapter. The API-26 class is chosen from SDK 26
                // upward and the API-19 class below it.
                this.target = if (Build.VERSION.SDK_INT >= 26) NodeProviderApi26(this) else NodeProviderApi19(this)
            }
            7 -> {
                // Starts the flow at IDLE, which updateState treats as a state that may be
                // overwritten.
                this.target = ImageUtils.stateFlowOf(IdleState.IDLE)
            }
            13 -> {
                this.target = ArrayDeque<Any>()
            }
            15 -> {
                this.target = MessagePortHandle(null as ModelOptions?)
            }
            17 -> {
                this.target = ArrayList<Any>()
            }
            18 -> {
                this.target = PriorityBlockingQueue<Any>()
            }
            else -> {
                this.target = ArrayDeque<Any>()
            }
        }
    }

    constructor(view: TextView?) {
        // Checked up front so that a null view fails with a clear message before TextViewHelper is
        // built.
        if (view == null) {
            throw NullPointerException("textView cannot be null")
        }
        this.target = TextViewHelper(view)
    }

    constructor(context: Context, uri: Uri) {
        // acquireUnstableContentProviderClient returns null when no provider matches the uri, and
        // that null is stored in target as it is.
        this.target = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    constructor(activityOptions: ActivityOptions) {
        this.target = activityOptions
    }

    constructor()

    /**
     * With an empty or null appId the event is not logged: a warning is written, or nothing at all
     * happens when core is null. Otherwise the event is posted as a SwitchTask to the service's
     * scheduler.
     */
    final override fun logEvent(bundle: Bundle, appId: String?, name: String?) {
        if (TextUtils.isEmpty(appId)) {
            val core = (target as AnalyticsService).core
            if (core != null) {
                val logger = core.logger
                AnalyticsCore.checkInitialized(logger)
                logger.warn.log(name, "AppId not known when logging event")
                return
            }
        } else {
            (target as AnalyticsService).getScheduler().post(SwitchTask(this, appId, name, bundle, 14))
        }
    }

    /**
     * Matches convert, which wraps raw bytes in a ByteArrayInputStream.
     */
    final override fun getDataClass(): Class<*> {
        return InputStream::class.java
    }

    final override fun cleanup() {}

    /**
     * Makes repeated passes over the child loaders for as long as any pass reports progress. A
     * child is advanced when it sits at the overall earliest next-load position, or when it has
     * not finished and is at or behind positionUs. Example with positionUs 300 and children at 100
     * and 500: the first pass advances only the child at 100; if that child then reports 400, it
     * is the earliest, so the next pass advances it again. Returns true if any pass made progress.
     */
    final override fun continueLoading(positionUs: Long): Boolean {
        var progressed = false
        var madeProgressThisIteration: Boolean
        do {
            val nextLoadPositionUs = getNextLoadPositionUs()
            // MIN_VALUE means every child has finished, so there is nothing left to drive.
            if (nextLoadPositionUs == Long.MIN_VALUE) {
                return progressed
            }
            val loaders = target as Array<SequenceableLoader>
            madeProgressThisIteration = false
            for (loader in loaders) {
                val loaderNextLoadPositionUs = loader.getNextLoadPositionUs()
                if (loaderNextLoadPositionUs == nextLoadPositionUs || (loaderNextLoadPositionUs != Long.MIN_VALUE && loaderNextLoadPositionUs <= positionUs)) {
                    madeProgressThisIteration = madeProgressThisIteration or loader.continueLoading(positionUs)
                }
            }
            progressed = progressed or madeProgressThisIteration
        } while (madeProgressThisIteration)
        return progressed
    }

    /**
     * Resets the position to zero so the same bytes can be read again from the start. The cast
     * through Buffer calls the position method that Buffer declares.
     */
    final override fun rewindAndGet(): Any {
        (target as ByteBuffer as Buffer).position(0)
        return target as ByteBuffer
    }

    /**
     * Forwards only when the ActionMenuView has a builder callback set.
     */
    final override fun onMenuModeChange(menu: MenuBuilder) {
        val callback = (target as ActionMenuView).mMenuBuilderCallback
        if (callback != null) {
            callback.onMenuModeChange(menu)
        }
    }

    /**
     * Returns true only when a click listener is set and the toolbar's menu host helper consumes
     * the item.
     */
    final override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        val menuView = target as ActionMenuView
        var handled = false
        if (menuView.mOnMenuItemClickListener != null) {
            val listener = menuView.mOnMenuItemClickListener as ToolbarMenuListener
            if ((listener.toolbar as Toolbar).mMenuHostHelper.onMenuItemSelected(item)) {
                handled = true
            }
        }
        return handled
    }

    /**
     * Takes the smallest buffered position among children that have not finished. If every child
     * reports MIN_VALUE, the MAX_VALUE start value is mapped back to MIN_VALUE. Example: children
     * at 200, MIN_VALUE and 150 give 150.
     */
    final override fun getBufferedPositionUs(): Long {
        var bufferedPositionUs = Long.MAX_VALUE
        for (loader in target as Array<SequenceableLoader>) {
            val loaderBufferedPositionUs = loader.getBufferedPositionUs()
            if (loaderBufferedPositionUs != Long.MIN_VALUE) {
                bufferedPositionUs = Math.min(bufferedPositionUs, loaderBufferedPositionUs)
            }
        }
        return if (bufferedPositionUs == Long.MAX_VALUE) Long.MIN_VALUE else bufferedPositionUs
    }

    /**
     * Same merge as getBufferedPositionUs, applied to next-load positions. continueLoading uses
     * the result to decide which children to advance.
     */
    final override fun getNextLoadPositionUs(): Long {
        var nextLoadPositionUs = Long.MAX_VALUE
        for (loader in target as Array<SequenceableLoader>) {
            val loaderNextLoadPositionUs = loader.getNextLoadPositionUs()
            if (loaderNextLoadPositionUs != Long.MIN_VALUE) {
                nextLoadPositionUs = Math.min(nextLoadPositionUs, loaderNextLoadPositionUs)
            }
        }
        return if (nextLoadPositionUs == Long.MAX_VALUE) Long.MIN_VALUE else nextLoadPositionUs
    }

    /**
     * Declares the web message listener and array-buffer payload features, which onPostMessage
     * handles.
     */
    final override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    /**
     * True as soon as one child is loading; an empty array gives false.
     */
    final override fun isLoading(): Boolean {
        for (loader in target as Array<SequenceableLoader>) {
            if (loader.isLoading()) {
                return true
            }
        }
        return false
    }

    open fun createAccessibilityNodeInfo(virtualViewId: Int): NodeInfo? {
        return null
    }

    open fun findFocus(focus: Int): NodeInfo? {
        return null
    }

    final override fun convert(bytes: ByteArray): Any {
        return ByteArrayInputStream(bytes)
    }

    /**
     * target must be a MutableStateFlow, such as the one built by code 7, whose value is a State.
     */
    fun getState(): State {
        return ((target as StateFlow) as MutableStateFlow).value as State
    }

    /**
     * Inside an outer transaction, reads the counter stored under name, writes back that value
     * plus one and returns the value read before the write. A missing key counts as 0, so the
     * first call stores 1 and returns 0. The outer transaction commits only because
     * setTransactionSuccessful runs before the endTransaction in finally.
     */
    fun nextIdFor(name: String): Int {
        (target as WorkDatabase).beginTransaction()
        return try {
            val intValue = (target as WorkDatabase).preferenceDao().getLongValue(name)?.toInt() ?: 0
            // At Int.MAX_VALUE the stored counter wraps to 0 instead of overflowing to a negative
            // number.
            val nextId = if (intValue != Int.MAX_VALUE) intValue + 1 else 0
            val dao = (target as WorkDatabase).preferenceDao()
            val preference = PreferenceDao(name, nextId)
            val database = dao.database
            // Throws when called on the main thread, so callers must run this method off it.
            database.assertNotMainThread()
            database.beginTransaction()
            try {
                dao.insertionAdapter.insert(preference)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
            (target as WorkDatabase).setTransactionSuccessful()
            intValue
        } finally {
            (target as WorkDatabase).endTransaction()
        }
    }

    /**
     * Logs the error first, then reports it through the handler of the renderer's dispatcher. With
     * no handler, the error is only logged.
     */
    fun onAudioSinkError(e: Exception) {
        Logger.error("MediaCodecAudioRenderer", "Audio sink error", e)
        val dispatcher = (target as AudioRenderer).eventDispatcher
        val handler = dispatcher.handler as Handler?
        if (handler != null) {
            handler.post(AudioErrorTask(dispatcher, e, 0))
        }
    }

    /**
     * This and the other rewarded-ad callbacks do nothing while rewardedAdCallback is still null.
     */
    final override fun onAdClicked() {
        val callback = (target as PangleRewardedAd).rewardedAdCallback
        if (callback != null) {
            callback.reportAdClicked()
        }
    }

    final override fun onAdDismissed() {
        val callback = (target as PangleRewardedAd).rewardedAdCallback
        if (callback != null) {
            callback.onAdClosed()
        }
    }

    /**
     * Showing the ad reports the ad as opened and then records an impression, in that order.
     */
    final override fun onAdShowed() {
        val callback = (target as PangleRewardedAd).rewardedAdCallback
        if (callback != null) {
            callback.onAdOpened()
            (target as PangleRewardedAd).rewardedAdCallback.reportAdImpression()
        }
    }

    /**
     * Stores the loaded form in the shared AtomicReference, where any other holder of that
     * reference can read it.
     */
    final override fun onConsentFormLoadSuccess(form: ConsentForm) {
        (target as AtomicReference<Any?>).set(form)
    }

    /**
     * Clears the pending flag under the tracker's lock, so code that reads it under the same lock
     * sees the change.
     */
    final override fun onConsentInfoUpdateSuccess() {
        val tracker = target as ConsentTracker
        synchronized(tracker.lock) {
            tracker.updatePending = false
        }
    }

    /**
     * Wraps each port in a MessagePortHandle. The Message is built from the typed payload when
     * ARRAY_BUFFER is supported, or from the plain data string otherwise. Payload type 0 is read
     * as a string and type 1 as an array buffer; any other type gives no message, and the listener
     * is not called.
     */
    final override fun onPostMessage(view: WebView, message: InvocationHandler, uri: Uri, isMainFrame: Boolean,
            replyProxy: InvocationHandler) {
        val messageBoundary = BoundaryUtil.castTo(WebMessageBoundaryInterface::class.java, message) as WebMessageBoundaryInterface
        val ports = messageBoundary.ports
        val portHandles = arrayOfNulls<MessagePortHandle>(ports.size)
        for (i in ports.indices) {
            portHandles[i] = MessagePortHandle(ports[i])
        }
        val webMessage: Message?
        if (Feature.ARRAY_BUFFER.isSupportedByWebView()) {
            val payload = BoundaryUtil.castTo(WebMessagePayloadBoundaryInterface::class.java,
                    messageBoundary.messagePayload) as WebMessagePayloadBoundaryInterface
            val type = payload.type
            webMessage = when (type) {
                0 -> Message(payload.asString, portHandles)
                1 -> Message(payload.asArrayBuffer, portHandles)
                else -> null
            }
        } else {
            webMessage = Message(messageBoundary.data, portHandles)
        }
        if (webMessage != null) {
            val replyBoundary: IsomorphicObjectBoundaryInterface = BoundaryUtil.castTo(JsReplyProxyBoundaryInterface::class.java,
                    replyProxy) as JsReplyProxyBoundaryInterface
            // The reply peer comes from getOrCreatePeer, which is given a factory for the case
            // where no peer exists yet.
            val peer = replyBoundary.getOrCreatePeer(ReplyProxyFactory(replyBoundary, 0)) as ReplyProxy
            (target as MessageListener).onPostMessage(view, webMessage, uri, isMainFrame, peer)
        }
    }

    /**
     * The callback receives a MappedRewardItem that wraps this item, not the raw PAGRewardItem.
     */
    final override fun onUserEarnedReward(item: PAGRewardItem) {
        val reward = MappedRewardItem(this, item, 24)
        val callback = (target as PangleRewardedAd).rewardedAdCallback
        if (callback != null) {
            callback.onUserEarnedReward(reward)
        }
    }

    /**
     * A failed reward is only logged at debug level; no callback is notified.
     */
    final override fun onUserEarnedRewardFail(code: Int, message: String) {
        val error = PangleErrors.createSdkError(code, String.format("Failed to reward user: %s", message))
        Log.d(PangleMediationAdapter.TAG, error.toString())
    }

    open fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    /**
     * Adds the listener at most once, paired with a new proxy, while holding the list's lock; a
     * duplicate gets a warning and is ignored. The method then tries to register the proxy with
     * the measurement service directly. If the service is null, or the call throws one of the
     * listed exception types, a RegisterListenerTask is queued instead. Any other exception is
     * rethrown.
     */
    fun registerEventListener(listener: EventListener) {
        val sdk = target as MeasurementSdk
        val proxy: EventListenerProxy
        synchronized(sdk.eventListeners) {
            for (i in 0 until sdk.eventListeners.size) {
                // Each entry is a pair, and the duplicate check compares against its first
                // element, the original listener.
                if (listener.equals((sdk.eventListeners[i] as Pair<*, *>).first)) {
                    Log.w(sdk.tag, "OnEventListener already registered.")
                    return
                }
            }
            proxy = EventListenerProxy(listener)
            sdk.eventListeners.add(Pair(listener, proxy))
        }
        val service = sdk.measurementService
        if (service != null) {
            try {
                service.registerOnMeasurementEventListener(proxy)
                return
            } catch (e: Exception) {
                if (e is RemoteException || e is BadParcelableException || e is IllegalArgumentException
                        || e is IllegalStateException || e is NetworkOnMainThreadException || e is NullPointerException
                        || e is SecurityException || e is UnsupportedOperationException) {
                    Log.w(sdk.tag, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
                } else {
                    throw e
                }
            }
        }
        sdk.enqueue(RegisterListenerTask(sdk, proxy, 2))
    }

    /**
     * Builds the loader from the port handle held in target; the registry argument is not used.
     */
    final override fun build(registry: LoaderRegistry): Loader {
        return UrlStreamLoader(target as MessagePortHandle)
    }

    /**
     * Passes the position to every child, in array order.
     */
    final override fun reevaluateBuffer(positionUs: Long) {
        for (loader in target as Array<SequenceableLoader>) {
            loader.reevaluateBuffer(positionUs)
        }
    }

    /**
     * Rejects an empty list, and rejects a list that mixes product types; play_pass_subs entries
     * are left out of that check. Example: subs with play_pass_subs passes, but subs with inapp
     * throws. On success, target is replaced with the result of ProductLists.copyOf.
     */
    fun setProductList(list: ArrayList<*>) {
        if (list.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        val set = HashSet<Any?>()
        for (product in list as ArrayList<Product>) {
            if ("play_pass_subs" != product.productType) {
                set.add(product.productType)
            }
        }
        if (set.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        target = ProductLists.copyOf(list)
    }

    // Retries until the state flow accepts the merged state.
    fun updateState(newState: State) {
        val flow = target as StateFlow
        var stateFlow: MutableStateFlow
        var value: Any?
        var next: Any?
        do {
            stateFlow = flow as MutableStateFlow
            value = stateFlow.value
            val current = value as State?
            next = current
            // A current value of IDLE or any ReplaceableState is overwritten outright. A
            // ProgressState is replaced only by a state of strictly higher level, so level 2
            // replaces level 1 but 1 never replaces 2. A FinalState is kept. Any other value,
            // including null, throws UnmatchedStateException.
            if (if (next is ReplaceableState) false else next != IdleState.IDLE) {
                if (next !is ProgressState) {
                    if (next !is FinalState) {
                        throw UnmatchedStateException()
                    }
                } else if (newState.level > next.level) {
                    next = newState
                }
            } else {
                next = newState
            }
            // Symbols.NULL stands in for null on both sides of the compare-and-set.
            val nullSymbol = Symbols.NULL
            if (value == null) {
                value = nullSymbol
            }
            if (next == null) {
                next = nullSymbol
            }
        } while (!stateFlow.compareAndSet(value, next))
    }

    /**
     * True only when appId is empty and the logger is loggable at level 3; whenever an appId is
     * set, it returns false.
     */
    fun shouldLogDebug(): Boolean {
        if (TextUtils.isEmpty((target as AnalyticsCore).appId)) {
            val logger = (target as AnalyticsCore).logger
            AnalyticsCore.checkInitialized(logger)
            if (logger.isLoggable(3)) {
                return true
            }
        }
        return false
    }
}
