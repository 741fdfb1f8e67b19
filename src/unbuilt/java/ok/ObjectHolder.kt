/*
 * A multipurpose holder with two untyped slots, first and second, that a constructor fills and
 * that methods later read back by casting them to the types they need. Media load and DRM
 * callbacks remap a period through resolvePeriod and post a task to the SourceList's event
 * handler. The inset listener folds child insets into the Rect in first. The bitmap pool methods
 * pair the KeyPool in first with the store in second. The key cache, lock release, font, card and
 * text-field helpers each expect their own pair of objects. The kind field records which
 * constructor or branch ran and steers equals, hashCode, toString and read; each method trusts its
 * casts, so it works only on a holder built for its use.
 */
package ok

import app.bridge.ProxyAdapter
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.Rect
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.text.method.KeyListener
import android.text.method.NumberKeyListener
import android.util.AttributeSet
import android.util.Log
import android.util.Pair
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import androidx.cardview.widget.CardView
import androidx.lifecycle.v0_2
import basepool.KeyPoolBase
import bitmappool.BitmapStore
import bitmappool.ByteArrayPool
import bitmappool.KeyPool
import bitmappool.PoolStrategy
import bitmappool.SizeKey
import app.util3.BoundedCache
import cache.BufferUtils
import cache.CacheUtils
import callbacks.FailureTask
import app.compat.CompatHelper
import com.applovin.impl.ct
import com.bytedance.sdk.openadsdk.api.init.BiddingTokenCallback
import com.google.ads.mediation.mintegral.MintegralMediationAdapter
import com.google.android.gms.internal.ads.sa_2
import com.google.android.gms.internal.measurement.a5
import com.mbridge.msdk.out.SDKInitStatusListener
import decoding.HeaderListener
import drm.DrmEventListener
import emoji.EditTextHelper
import engine.HashUtils
import engine.ResourceRef
import events.CounterTask
import factories.ItemFactory
import fontload.FontResult
import fontload.ResultTask
import net.jalvovia.TypedHolder
import handlers.LooperTaskHandler
import helpers.ErrorFactory
import helpers.PoolFactory
import app.removal.Tracer
import imaging.CacheKey
import imaging.HeaderParser
import imaging.HeaderReader
import imaging.LoadOptions
import imaging.ResourceWriter
import insets.InsetBox
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Collections
import java.util.IdentityHashMap
import java.util.Queue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import jobs.IndexedTask
import keys.DigestContainer
import keys.WriteLock
import media.LoadData
import media.LoadInfo
import media.PeriodId
import media.SourceEventListener
import options.Flags
import playback.DrmEventTask
import playback.EventListener
import playback.LoadEventTask
import playback.SourceHolder
import playback.SourceList
import playback.SourceTimeline
import resources.BitmapHolder
import resources.BufferedStream
import resources.DrawableResource
import serial.JsonCodec
import state.StateStore
import stats.Counters
import styles.Attrs
import support.InsetsBuilder
import support.LogTarget
import app.clone.DispatchRunnable
import tracking.Tracker
import app.util3.AndroidUtils
import transport.EventLogger
import transport.LoggerRegistry
import transport.LoggerSettings
import util.ObjectPool
import util.ValuePair
import viewcore.InsetsBuilderImpl
import viewcore.InsetsListener
import viewcore.InsetsWrapper
import app.util2.ViewCompatCache

/**
 * Implements several unrelated listener and strategy interfaces at once; on a given instance only
 * the methods whose casts match the stored slots can run without failing at a cast.
 */
class ObjectHolder : InsetsListener, HeaderReader, PoolStrategy, ResourceWriter,
    SDKInitStatusListener, BiddingTokenCallback, SourceEventListener, DrmEventListener
{
    // Set once by a constructor and read by equals, hashCode, toString and read: 9 gives value
    // equality and Pair-style text, 13 makes read parse a ByteBuffer, and 16 prints the contents
    // of the store in second.
    val kind: Int

    // The meaning of both slots depends on the constructor that ran; clear() sets both back to
    // null.
    var first: Any? = null
    var second: Any? = null

    // Builds fresh collaborators chosen by kind and never reads o. For example, kind 15 gets two
    // empty HashMaps, and kind 18 gets a cache bounded at 1000 plus a thread-safe pool of 10 items
    // whose factory refers back to this holder.
    constructor(kind: Int, o: Any?) {
        this.kind = kind
        when (kind) {
            15 -> {
                first = HashMap<Any, Any>()
                second = HashMap<Any, Any>()
            }
            16 -> {
                first = KeyPool(0)
                second = a5(17)
            }
            17 -> {
                first = HashMap<Any, Any>()
                second = ProxyAdapter(13)
            }
            18 -> {
                first = BoundedCache(1000L)
                second = PoolFactory.threadSafe(10, ItemFactory(this, 11))
            }
            21 -> {
                first = AtomicReference<Any>()
                second = StateStore()
            }
            24 -> {
                first = null
                second = null
            }
            25 -> {
                first = null
                second = null
            }
            26 -> {
                first = null
                second = null
            }
            else -> {
                // Kinds without a branch store one instance in both slots, so first and second
                // always refer to the same object.
                second = v0_2(Flags(false, false, false, false))
                first = second
            }
        }
    }

    // Only the kind is kept; m is not stored and both slots stay null.
    constructor(kind: Int, m: HashUtils) {
        this.kind = kind
        first = null
        second = null
    }

    // Kind 2 holder of a Context and a JsonCodec.
    constructor(c: Context, d: JsonCodec) {
        kind = 2
        first = c
        second = d
    }

    // Stores the arguments exactly as given. Because the kind sits in the middle, this overload
    // does not clash with the next one, which takes the kind last.
    constructor(first: Any?, kind: Int, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    // Same effect as the previous constructor, but the argument order is second, first, kind.
    constructor(second: Any?, first: Any?, kind: Int) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    // Kind 0 holder of the log target and an EventLogger created for the "common" settings by the
    // shared LoggerRegistry in AndroidUtils.instance.
    constructor(c: LogTarget) {
        kind = 0
        val logger: EventLogger
        synchronized(AndroidUtils::class.java) {
            // Both required settings are always present, so this check never fails.
            val flags: Byte = (1 or 2).toByte()
            if (flags.toInt() != 3) {
                val builder = StringBuilder()
                if ((flags.toInt() and 1) == 0) {
                    builder.append(" enableFirelog")
                }
                if ((flags.toInt() and 2) == 0) {
                    builder.append(" firelogEventType")
                }
                throw IllegalStateException("Missing required properties:" + builder.toString())
            }
            val settings = LoggerSettings("common", true, 1)
            // The registry is created lazily under the AndroidUtils class lock, so concurrent
            // constructors create at most one. The inner lock is the same monitor as the outer one
            // and is reentrant, so it does not block here.
            synchronized(AndroidUtils::class.java) {
                if (AndroidUtils.instance == null) {
                    AndroidUtils.instance = LoggerRegistry(0)
                }
                logger = AndroidUtils.instance.create(settings) as EventLogger
            }
        }
        first = c
        second = logger
    }

    // Kind 7: the set in first is backed by an IdentityHashMap, so it compares members by
    // reference rather than by equals.
    constructor(d: Tracker) {
        kind = 7
        first = Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())
        second = d
    }

    // Kind 3 holder of a text field and an EditTextHelper over it; loadAttributes,
    // createInputConnection and filterKeyListener all go through that helper's impl.
    constructor(c: EditText) {
        kind = 3
        first = c
        second = EditTextHelper(c)
    }

    // Kind 29 holder of a Handler and an EventListener.
    constructor(c: Handler, d: EventListener) {
        kind = 29
        first = c
        second = d
    }

    // Kind 8: the Rect in first is scratch storage that onApplyInsets overwrites on every call, so
    // overlapping calls on one holder would share it.
    constructor(k: androidx.viewpager.widget.k_2) {
        kind = 8
        second = k
        first = Rect()
    }

    // Kind 4: first stays null; only the CardView in second is used, by preventsCornerOverlap and
    // setShadowPadding.
    constructor(view: CardView) {
        kind = 4
        second = view
    }


    companion object{
        /**
         * Decodes the source with a HeaderListener built from i, i1 and options and wraps the
         * drawable in a DrawableResource. A static image also yields a drawable here, so it is
         * rejected with an IOException.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimated(
            source: ImageDecoder.Source,
            i:Int,i1:Int,options:LoadOptions
        ):DrawableResource{
            val drawable =
                ImageDecoder.decodeDrawable(source, HeaderListener(i,i1,options))
            // Only animated drawables can be wrapped into the resulting resource.
            if (drawable !is AnimatedImageDrawable) {
                throw IOException(
                    "Received unexpected drawable type for animated image, failing: $drawable"
                )
            }
            return DrawableResource(drawable, 2)
        }

        /**
         * Formats the width, height and config, e.g. 100, 50, ARGB_8888 gives "[100x50],
         * ARGB_8888"; a null config prints as "null".
         */
        @JvmStatic
        fun describeSize(i: Int, i1: Int, config: Bitmap.Config?): String {
            return "[$i" + "x" + i1 + "], " + config
        }

    }



    // Each media and DRM callback follows the same pattern. It maps the window index and period
    // through resolvePeriod and drops the event when the period is unknown. Otherwise it posts a
    // task carrying the mapped pair to the SourceList's handler, so listeners run on that
    // handler's thread. LoadEventTask's last argument separates started (0), completed (1) and
    // canceled (2).
    override fun onLoadStarted(i: Int, periodId: PeriodId, loadInfo: LoadInfo, loadData: LoadData) {
            val pair = resolvePeriod(i, periodId)
            if (pair != null) {
                val handler = (second as SourceList).eventHandler
                val task = LoadEventTask(this, pair, loadInfo, loadData, 0)
                (handler as LooperTaskHandler).post(task)
            }
        }

    // The exception and the wasCanceled flag travel with the posted task, so the listener can tell
    // a canceled load from a failed one.
    override fun onLoadError(i: Int, periodId: PeriodId, loadInfo: LoadInfo, loadData: LoadData, e: IOException, wasCanceled: Boolean) {
        val pair = resolvePeriod(i, periodId)
        if (pair != null) {
            val handler = (second as SourceList).eventHandler
            val task = ct(this, pair, loadInfo, loadData, e, wasCanceled, 1)
            (handler as LooperTaskHandler).post(task)
        }
    }

    override fun onLoadCompleted(i: Int, periodId: PeriodId, loadInfo: LoadInfo, loadData: LoadData) {
        val pair = resolvePeriod(i, periodId)
        if (pair != null) {
            val handler = (second as SourceList).eventHandler
            val task = LoadEventTask(this, pair, loadInfo, loadData, 1)
            (handler as LooperTaskHandler).post(task)
        }
    }

    override fun onLoadCanceled(i: Int, periodId: PeriodId, loadInfo: LoadInfo, loadData: LoadData) {
        val pair = resolvePeriod(i, periodId)
        if (pair != null) {
            val handler = (second as SourceList).eventHandler
            val task = LoadEventTask(this, pair, loadInfo, loadData, 2)
            (handler as LooperTaskHandler).post(task)
        }
    }

    // A format change carries no LoadInfo, so only the load data goes into the task.
    override fun onFormatChanged(i: Int, periodId: PeriodId, loadData: LoadData) {
            val pair = resolvePeriod(i, periodId)
            if (pair != null) {
                val handler = (second as SourceList).eventHandler
                val task = DispatchRunnable(
                    14,
                    this,
                    pair,
                    loadData
                )
                (handler as LooperTaskHandler).post(task)
            }
        }

    // The extra value i1 is forwarded to the task unchanged.
    override fun onSessionAcquired(i: Int, periodId: PeriodId, i1: Int) {
        val pair = resolvePeriod(i, periodId)
        if (pair != null) {
            val handler = (second as SourceList).eventHandler
            val task = IndexedTask(
                this,
                pair,
                i1,
                4
            )
            (handler as LooperTaskHandler).post(task)
        }
    }

    // The session error is handed to the task as is; it is not logged or rethrown here.
    override fun onSessionError(i: Int, periodId: PeriodId, e: Exception) {
            val pair = resolvePeriod(i, periodId)
            if (pair != null) {
                val handler = (second as SourceList).eventHandler
                val task = DispatchRunnable(15, this, pair, e)
                (handler as LooperTaskHandler).post(task)
            }
        }

    // The four key and session events share DrmEventTask and differ only in its code: loaded 0,
    // restored 1, removed 2, released 3.
    override fun onSessionReleased(i: Int, periodId: PeriodId) {
        val pair = resolvePeriod(i, periodId)
        if (pair != null) {
            val handler = (second as SourceList).eventHandler
            val task = DrmEventTask(this, pair, 3)
            (handler as LooperTaskHandler).post(task)
        }
    }

    override fun onKeysRestored(i: Int, periodId: PeriodId) {
        val pair = resolvePeriod(i, periodId)
        if (pair != null) {
            val handler = (second as SourceList).eventHandler
            val task = DrmEventTask(this, pair, 1)
            (handler as LooperTaskHandler).post(task)
        }
    }

    override fun onKeysLoaded(i: Int, periodId: PeriodId) {
        val pair = resolvePeriod(i, periodId)
        if (pair != null) {
            val handler = (second as SourceList).eventHandler
            val task = DrmEventTask(this, pair, 0)
            (handler as LooperTaskHandler).post(task)
        }
    }

    override fun onKeysRemoved(i: Int, periodId: PeriodId) {
        val pair = resolvePeriod(i, periodId)
        if (pair != null) {
            val handler = (second as SourceList).eventHandler
            val task = DrmEventTask(this, pair, 2)
            (handler as LooperTaskHandler).post(task)
        }
    }

    // Sets the AtomicBoolean in first to true; the signal argument is not read.
    fun markReady(signal: a5) {
        (first as AtomicBoolean).set(true)
    }


    // Applies insets to the container itself, then dispatches the result to each child and keeps,
    // per edge, the smallest inset any child returned. For example, an applied top of 24 with
    // children returning 24 and 0 gives a top of 0. Insets the container already consumed are
    // returned unchanged, and no child sees them.
    override fun onApplyInsets(view: View, insets: InsetsWrapper): InsetsWrapper {
        val applied: InsetsWrapper = ViewCompatCache.applyInsets(view, insets)
        if (applied.impl.isConsumed()) {
            return applied
        }
        // The Rect starts at the applied insets, so a container with no children returns them as
        // they are.
        val c: Rect = (first as Rect)
        c.left = applied.getLeftInset()
        c.top = applied.getTopInset()
        c.right = applied.getRightInset()
        c.bottom = applied.getBottomInset()
        val childCount: Int = (second as androidx.viewpager.widget.k_2).getChildCount()
        for (i in 0 until childCount) {
            val childInsets: InsetsWrapper = ViewCompatCache.dispatchInsets((second as androidx.viewpager.widget.k_2).getChildAt(i), applied)
            c.left = Math.min(childInsets.getLeftInset(), c.left)
            c.top = Math.min(childInsets.getTopInset(), c.top)
            c.right = Math.min(childInsets.getRightInset(), c.right)
            c.bottom = Math.min(childInsets.getBottomInset(), c.bottom)
        }
        val left: Int = c.left
        val top: Int = c.top
        val right: Int = c.right
        val bottom: Int = c.bottom
        // Seeding the builder with the applied insets keeps their other fields while only the
        // inset box is replaced.
        val builder = InsetsBuilder(applied)
        val box = InsetBox.of(left, top, right, bottom)
        (builder.impl as InsetsBuilderImpl).setInsets(box)
        return builder.build()
    }

    // Fills a pooled SizeKey with the bitmap's width, height and config and gives the key and
    // bitmap to the store in second, so get can find the bitmap with the same three values.
    override fun put(bitmap: Bitmap) {
        val c: KeyPoolBase = (first as KeyPool)
        val width = bitmap.width
        val height = bitmap.height
        val config = bitmap.config
        val key = c.obtain() as SizeKey
        key.width = width
        key.height = height
        key.config = config
        (second as a5).m(key, bitmap)
    }

    // Builds a key the same way put does; the result is nullable, so callers must handle the case
    // where the store returns nothing.
    override fun get(width:Int,height:Int,config:Bitmap.Config?):Bitmap?{
        val key = (first as KeyPool).obtain() as SizeKey
        key.width = width
        key.height = height
        key.config = config
        return (second as a5).g(key) as Bitmap?
    }

    // Delegates to the store in second and passes its result through, including null.
    public override fun removeLast(): Bitmap? {
        return (second as a5).n() as Bitmap?
    }



    override fun sizeOf(bitmap: Bitmap): Int {
        return CacheUtils.bitmapSize(bitmap)
    }

    // Both describe methods go through describeSize, so a bitmap and its raw dimensions produce
    // the same text.
    override fun describe(i: Int, i1: Int, config: Bitmap.Config?): String {
        return describeSize(i, i1, config)
    }

    override fun describeBitmap(bitmap: Bitmap):String{
        return describeSize(bitmap.width, bitmap.height, bitmap.config)
    }

    // For kind 9, equality holds only when other is also a kind-9 holder and both fields are equal
    // to the other's fields. Other kinds use identity.
    override fun equals(other: Any?): Boolean {
        when(kind){
            9->{
                var z = false
                if (other is ObjectHolder && other.kind == 9) {
                    if (first == other.first && second == other.second) {
                        z = true
                    }
                }
                return z
            }
        }
        return super.equals(other)
    }

    // Matches equals for kind 9: the XOR of the two slot hashes, with null counting as 0. Swapping
    // first and second gives the same hash even though equals is then false.
    override fun hashCode(): Int {
        return when(kind){
            9->{
                val first1 = first?.hashCode() ?: 0
                val second2 = second?.hashCode() ?: 0
                first1.xor(second2)
            }
            else->{
                super.hashCode()
            }
        }
    }

    // Kind 9 prints both slots as "Pair{a b}", and kind 16 prints a header followed by the store's
    // text; other kinds use the default.
    override fun toString(): String {
        return when(kind){
            9->{
                "Pair{$first $second}"
            }
            16->{
                "AttributeStrategy:\n  " + second as a5
            }
            else->{
                super.toString()
            }
        }
    }

    fun preventsCornerOverlap():Boolean{
        return (second as CardView).preventCornerOverlap
    }

    // Reads index 14 of Attrs.editText for the text field and enables the helper with it,
    // defaulting to true when the attribute is absent. The array is recycled in finally, so it is
    // released even if reading throws.
    fun loadAttributes(set: AttributeSet?, i: Int) {
        val typedArray =
            (first as EditText).context.obtainStyledAttributes(set,
                Attrs.editText,i, 0)

        val value:Boolean
        try {
            value = if (typedArray.hasValue(14)) {
                 (typedArray.getBoolean(14, true))
            } else {
                 true
            }
        } finally {
            typedArray.recycle()
        }
        ((second as EditTextHelper).impl as Tracer).setEnabled(value)

    }


    // A null connection stays null and is never wrapped; otherwise the helper wraps it together
    // with the editor info.
    fun createInputConnection(connection:InputConnection?,info: EditorInfo?):InputConnection?{
        val d = second as EditTextHelper
        return if (connection == null) null
        else (d.impl as Tracer).wrapInputConnection(connection, info)
    }

    // A NumberKeyListener is returned untouched; any other listener, null included, goes to the
    // helper to be wrapped.
    fun filterKeyListener(listener: KeyListener?):KeyListener?{
        return if (listener !is NumberKeyListener)
            ((second as EditTextHelper).impl as Tracer).wrapKeyListener(listener) else listener
    }



    // Maps a period id into the uid space of the holder; null if the holder does not know it.
    fun resolvePeriod(i:Int,periodId:PeriodId?):Pair<*,*>? {
        var mapped: PeriodId? = null
        // A null period skips the search and yields a pair whose second element is null.
        if (periodId != null) {
            val holder = (first as SourceHolder)
            var i1: Int = 0
            while (true) {
                if (i1 < holder.periodIds.size) {
                    // Periods are matched only by sequence number and the first match wins; its
                    // period uid is replaced by a Pair of the holder's uid and the original uid.
                    if ((holder.periodIds.get(i1) as PeriodId).sequenceNumber == periodId.sequenceNumber) {
                        val uid = holder.uid
                        val m = SourceTimeline.placeholderIndex
                        mapped = periodId.withPeriodUid(android.util.Pair.create(uid, periodId.periodUid))
                        break
                    }
                    i1++
                    continue
                }
                mapped = null
                break
            }
            if (mapped == null) {
                return null
            }
        }
        // The window index is shifted by the holder's first window index, e.g. 2 with
        // firstWindowIndex 5 gives 7.
        return android.util.Pair.create(i + (first as SourceHolder).firstWindowIndex, mapped)
    }

    // Unwraps the BitmapDrawable behind the reference and re-wraps its bitmap in a BitmapHolder
    // tied to the BitmapStore in first, so the writer in second receives a bitmap resource instead
    // of a drawable.
    override fun write(o: Any?, file: File, options: LoadOptions): Boolean {
        return (second as ResourceWriter).write(
            BitmapHolder(((o as ResourceRef).get() as BitmapDrawable).bitmap,(first as BitmapStore)),
            file,
            options)
    }

    override fun getWriteStrategy(options: LoadOptions): Int {
        return (second as ResourceWriter).getWriteStrategy(options)
    }

    override fun onInitSuccess() {
        (first as sa_2).l()
    }

    // Builds an error from code 105 and the message, passes its detail to the object in first, and
    // logs the full error as a warning.
    override fun onInitFail(message: String) {
        val failure = ErrorFactory.create(105, message)
        (first as sa_2).k(failure.detail)
        Log.w(MintegralMediationAdapter.TAG, failure.toString())
    }

    override fun onBiddingTokenCollected(token: String?) {
        (first as sa_2).m(token)
    }

    // Kind 13 parses straight from the ByteBuffer in first and passes the buffer to
    // BufferUtils.reset in finally, even when parsing throws. Every other kind opens a stream on
    // the file descriptor from first, reads it through a BufferedStream backed by the
    // ByteArrayPool, and releases the stream afterwards.
    override fun read(parser: HeaderParser): Int {
        when(kind){
            13->{
                try {
                    return parser.orientationOf(first as ByteBuffer, second as ByteArrayPool)
                } finally {
                    BufferUtils.reset(first as ByteBuffer)
                }
            }
        }
        var stream: BufferedStream? = null
        return try {
            stream = BufferedStream(FileInputStream((first as com.bumptech.glide.load.data.m_2).a().fileDescriptor)
                , (second as ByteArrayPool)
            )
            parser.orientationOfStream(stream, second as ByteArrayPool)
        } finally {
            if (stream != null) {
                stream.release()
            }
            (first as com.bumptech.glide.load.data.m_2).a()
        }
    }

    // Posts a CounterTask to the handler in first; when first is null, nothing is posted.
    fun postCounters(counters: Counters) {
        synchronized(counters) {
        }
        if ((first as Handler?) != null) {
            (first as Handler).post(CounterTask(this, counters, 0))
        }
    }

    // Status 0 posts the typeface to the handler in second, together with the TypedHolder in
    // first. Any other status posts a FailureTask carrying that status instead, so exactly one
    // task is posted per result.
    fun deliverResult(result: FontResult){
        val status = result.status
        if (status == 0) {
            (second as android.os.Handler).post(ResultTask(
                0,
                this,
                first as TypedHolder,
                result.typeface
            ))
        } else {
            (second as android.os.Handler).post(FailureTask(
                this,
                first as TypedHolder,
                status,
                5
            ))
        }
    }


    fun clear(){
        first = null
        second = null
    }

    // Stores the requested padding on the card, then passes each side plus the matching side of d
    // to CardView.a, e.g. i of 4 with d.left 2 gives 6.
    fun setShadowPadding(i: Int, i1: Int, i2: Int, i3: Int) {
        (second as CardView).f.set(i, i1, i2, i3)
        val d = second as CardView
        CardView.a(d,
            i + d.d.left, i1 + d.d.top, i2 + d.d.right, i3 + d.d.bottom
        )
    }

    // Writes five values from the object in first through c.s of second: device_id and user_id go
    // to "store", and opt_out, previous_session_id and last_event_time go to "long_store", with
    // opt_out stored as 1 or 0.
    fun saveState(database: SQLiteDatabase) {
        (second as c9.j_2).c.s(database, "store", "device_id", (first as c9.j_2).g_4)
        (second as c9.j_2).c.s(database, "store", "user_id", (first as c9.j_2).f)
        (second as c9.j_2).c.s(
            database,
            "long_store",
            "opt_out",
            if ((first as c9.j_2).i) 1L else 0L
        )
        (second as c9.j_2).c.s(database, "long_store", "previous_session_id", (first as c9.j_2).n)
        (second as c9.j_2).c.s(database, "long_store", "last_event_time", (first as c9.j_2).r)
    }


    // Returns the hex digest cached for the key and computes it on a miss. The cache lock is not
    // held while hashing, so two threads may compute the same key; both store the same text.
    fun computeKey(key: CacheKey): String {
        var d: String?
        synchronized((first as BoundedCache)) {
            d = (first as BoundedCache).get(key) as String?
        }
        if (d == null) {
            val o = (second as ObjectPool).acquire()
            CompatHelper.requireNonNull(o)
            val container = o as DigestContainer
            // The DigestContainer goes back to the pool in finally, even if hashing throws.
            try {
                key.updateDigest(container.digest)
                val bytes = container.digest.digest()
                val hexBuffer: CharArray = CacheUtils.hexBuffer
                // hexBuffer is shared static state, so it stays locked until it has been filled
                // and copied into the String.
                synchronized(hexBuffer) {
                    for (i in bytes.indices) {
                        val i1: Int = bytes.get(i).toInt() and 0xff
                        val i2 = i * 2
                        val digits = CacheUtils.hexDigits
                        // Each byte becomes two characters, high nibble first, e.g. byte 0x3A
                        // gives digits[3] then digits[10].
                        hexBuffer[i2] = digits.get(i1 ushr 4)
                        hexBuffer[i2 + 1] = digits.get(i1 and 15)
                    }
                    d = String(hexBuffer)
                }
            } finally {
                (second as ObjectPool).release(container)
            }
        }
        synchronized((first as BoundedCache)) {
            (first as BoundedCache).put(key, d)
            return d!!
        }
    }



    // Decrements the holder count of the WriteLock registered for s and throws if it was already
    // below 1. When the count reaches zero, the entry is removed from the map and recycled into
    // the adapter's queue, which is capped at 10 entries.
    fun releaseLock(s: String) {
        val lock: WriteLock
        synchronized(this) {
            val found =
                (first as MutableMap<String, WriteLock>).get(s)
            CompatHelper.requireNonNull(found)
            lock = found as WriteLock
            val i: Int = lock.holders
            if (i < 1) {
                throw IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: " + s
                            + ", interestedThreads: " + lock.holders
                )
            }
            lock.holders = i - 1
            if (lock.holders == 0) {
                val removed =
                    (first as MutableMap<String, WriteLock>).remove(s) as WriteLock
                // The object removed must be the same lock that was just decremented; any other
                // object throws.
                if (removed == lock) {
                    val d = second as ProxyAdapter
                    synchronized(d.queue) {
                        if ((d.queue as Queue<*>).size < 10) {
                            (d.queue as Queue<WriteLock>).offer(removed)
                        }
                    }
                } else {
                    throw IllegalStateException(
                        "Removed the wrong lock, expected to remove: " + lock
                                + ", but actually removed: " + removed + ", safeKey: " + s
                    )
                }
            }
        }
        // Unlocking happens after the monitor on this is released, so the map is not held while
        // the write lock is freed.
        lock.lock.unlock()
    }

}
