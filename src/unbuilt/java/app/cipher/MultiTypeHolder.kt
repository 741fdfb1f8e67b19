package app.cipher

import android.content.ClipDescription
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.util.Base64
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.lifecycle.w1_2

import bitmap.PooledBitmap
import bitmap.RewindableStream
import bytes.BufferInputStream
import bytes.ByteBuffers
import bytes.SourceStream
import checks.Checks
import content.ContentSource
import app.ads.bridge.BufferDecoder
import delegate.Delegate
import executor.SerialExecutor
import factorypools.ObjectFactory
import factorypools.Poolable
import factorypools.Resetter
import frames.FrameInfo
import gif.AnimatedDrawable
import inputcontent.InputContentInfoImpl
import load.HeaderParser
import load.LoadOptions
import measure.Measurement
import measure.Measurer
import pool.BitmapRecycler
import pool.ByteArrayPool
import pools.BasePool
import pools.ObjectPool
import processors.ExtraProcessor
import processors.FinalProcessor
import processors.Processor
import requests.BackendRequest
import resource.RemoverViewModel
import room.Database
import room.DialogIncludeBinding
import room.InsertAdapter
import room.ObjectPreviewCoroutine
import room.SharedStatement
import serialization.JsonCodec
import solver.SolverCache
import solver.Variable
import sqlite.OpenHelper
import sqlite.OpenHelperConfiguration
import sqlite.OpenHelperFactory
import app.support.TraceLog
import taskexecutor.MainThreadExecutor
import taskexecutor.TaskRunner
import tasks.PendingListener
import tasks.TaskOwner
import timing.TimeWindow
import transport.TransportPriority
import twilight.ObjectViewModel
import values.DefaultValue
import widgets.Widget
import widgets.WidgetContainer
import workdao.DaoInsertAdapter
import workdao.DaoStatement
import workdao.SystemId

import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.data.m_2
import com.google.android.gms.internal.measurement.a5
import com.google.common.collect.ImmutableList

import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.crypto.SecretKey

import kotlin.reflect.KClass

/**
 * The role is chosen by kind. Each method casts first, second and third to the types its role
 * stores, so calling it on an instance of another kind throws ClassCastException.
 */
open class MultiTypeHolder : InputContentInfoImpl, ContentSource, OpenHelperFactory, TaskRunner, BufferDecoder,
    ObjectPool {
    companion object {
        var instance: MultiTypeHolder? = null

        @JvmStatic
        fun decodeBase64(encoded: String): ByteArray {
            return Base64.decode(encoded, Base64.DEFAULT)
        }
    }

    /** Selects the role this instance plays; what [first], [second] and [third] hold depends on it. */
    var kind: Int = 0
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    /**
     * Kind 0 builds the decryption Cipher once. The key and IV are Base64 strings, and a bad key,
     * IV, algorithm or transformation fails here with one of the declared exceptions.
     */
    constructor(config: CipherConfig) {
        kind = 0
        first = config
        second =
            SecretKeySpec(decodeBase64((first as CipherConfig).key), (first as CipherConfig).algorithm)
        val cipher = Cipher.getInstance((first as CipherConfig).transformation)
        cipher.init(
            Cipher.DECRYPT_MODE,
            second as SecretKey?,
            IvParameterSpec(decodeBase64((first as CipherConfig).iv))
        )
        third = cipher
    }

    constructor(context: Context, appDirPath: String, json: JsonCodec) {
        kind = 1
        first = context
        second = appDirPath
        third = json
    }

    /**
     * Kind 10 stores the data Uri, the action and the type; toString prints them for this kind.
     */
    constructor(intent: Intent) : this(intent.data, intent.action, intent.type, 10)

    /**
     * Handler() binds to the calling thread's Looper, so this must run on a thread that has one.
     */
    constructor(provider: LifecycleOwner) {
        kind = 8
        first = LifecycleRegistry(provider)
        second = Handler()
    }

    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) {
        kind = 9
        first = store
        second = factory
        third = extras
    }

    constructor(a: Any?, b: Any?, c: Any?, kind: Int) {
        this.kind = kind
        first = a
        second = b
        third = c
    }

    /**
     * Kind 23 is an object pool. It is read by acquire and release: first is the factory, second
     * the resetter, third the backing pool.
     */
    constructor(pool: BasePool?, factory: Any?, resetter: Any?) {
        kind = 23
        third = pool
        first = factory
        second = resetter
    }

    constructor(database: Database?) {
        kind = 15
        first = database
        second = DaoInsertAdapter(this, database, 2)
        third = DaoStatement(this, database, 2)
    }

    /**
     * execute2 goes through the serial wrapper in first. getExecutor returns the executor in third
     * for every kind except 11.
     */
    constructor(service: ExecutorService?) {
        kind = 16
        second = Handler(Looper.getMainLooper())
        third = MainThreadExecutor(this, 0)
        first = SerialExecutor(service)
    }

    constructor(value: DefaultValue?) {
        kind = 17
        first = FrameInfo()
        third = value
    }

    constructor(primaryCache: SolverCache?, secondaryCache: SolverCache?) {
        kind = 4
        third = primaryCache
        second = secondaryCache
    }

    constructor(context: Context?, aContext: LocationManager?) {
        kind = 3
        third = ObjectViewModel()
        first = context
        second = aContext
    }

    constructor(container: WidgetContainer?) {
        kind = 5
        first = ArrayList<Any?>()
        second = Measurement()
        third = container
    }

    constructor(processors: Array<Processor>) : this(processors, ExtraProcessor(), FinalProcessor())

    constructor(processors: Array<Processor>, extra: ExtraProcessor?, last: FinalProcessor?) {
        kind = 28
        // There are two slots beyond the given processors. For example, 3 processors give 5 slots:
        // indices 0 to 2 hold the given ones, 3 holds extra and 4 holds last.
        val chain = arrayOfNulls<Processor>(processors.size + 2)
        first = chain
        System.arraycopy(processors, 0, chain, 0, processors.size)
        second = extra
        third = last
        // The two extra processors always run after the given ones.
        chain[processors.size] = extra
        chain[processors.size + 1] = last
    }

    constructor(byteArrayPool: ByteArrayPool?, stream: SourceStream?, parsers: List<*>?) {
        kind = 20
        Checks.checkNotNull(byteArrayPool)
        second = byteArrayPool
        Checks.checkNotNull(parsers)
        third = parsers
        first = m_2(stream, byteArrayPool)
    }

    /**
     * Kind 17 gets a fresh FrameInfo. Kinds 25 to 27 leave all three fields null, and every other
     * kind gets two empty lists.
     */
    constructor(kind: Int, ignored: Int) {
        this.kind = kind
        when (kind) {
            17 -> {
                first = FrameInfo()
                third = null
            }
            25, 26, 27 -> {
            }
            else -> {
                first = Collections.emptyList<Any>()
                second = Collections.emptyList<Any>()
            }
        }
    }

    constructor(descriptor: ParcelFileDescriptor?, parsers: List<*>?, byteArrayPool: ByteArrayPool?) {
        kind = 21
        Checks.checkNotNull(byteArrayPool)
        first = byteArrayPool
        Checks.checkNotNull(parsers)
        second = parsers
        third = m_2(descriptor)
    }

    constructor(source: Delegate?) {
        kind = 24
        third = source
    }

    constructor(owner: TaskOwner?) {
        kind = 29
        third = owner
        first = HashSet<Any?>()
    }

    /**
     * There are three parallel arrays, one slot per section. setTables fills the same index in
     * each, and an index of sections or more throws.
     */
    constructor(sections: Int) {
        kind = 7
        first = arrayOfNulls<Array<String>>(sections)
        second = arrayOfNulls<IntArray>(sections)
        third = arrayOfNulls<IntArray>(sections)
    }

    fun setBackendName(backendName: String?) {
        if (backendName == null) {
            throw NullPointerException("Null backendName")
        }
        first = backendName
    }

    @Suppress("UNCHECKED_CAST")
    fun setTables(index: Int, intsA: IntArray?, intsB: IntArray?, texts: Array<String>?) {
        (first as Array<Array<String>?>)[index] = texts
        (second as Array<IntArray?>)[index] = intsA
        (third as Array<IntArray?>)[index] = intsB
    }

    fun setPriority(priority: TransportPriority?) {
        if (priority == null) {
            throw NullPointerException("Null priority")
        }
        third = priority
    }

    /**
     * The minimums are zeroed while the new sizes are set, then restored, with negative originals
     * restored as 0.
     */
    fun applyConstraintSize(widget: WidgetContainer, flag: Int, size: Int, size1: Int) {
        val originalW: Int = widget.minWidth
        val originalH: Int = widget.minHeight
        widget.minWidth = 0
        widget.minHeight = 0
        widget.setWidth(size)
        widget.setHeight(size1)
        widget.minWidth = if (originalW < 0) 0 else originalW
        widget.minHeight = if (originalH < 0) 0 else originalH
        val container = third as WidgetContainer
        container.pass = flag
        container.layout()
    }

    @Suppress("UNCHECKED_CAST")
    fun collectMatchingWidgets(layout: WidgetContainer) {
        (first as ArrayList<Any?>).clear()
        val size: Int = layout.children.size
        var i = 0
        while (i < size) {
            val widget = layout.children[i] as Widget
            val behaviours = widget.dimensionBehaviors
            if (behaviours[0] == 3 || behaviours[1] == 3) {
                (first as ArrayList<Any?>).add(widget)
            }
            i++
        }
        layout.graph.dirty = true
    }

    /**
     * The object is marked released and reset before it goes back to the pool. The return value is
     * the pool's own answer.
     */
    override fun release(instance: Any?): Boolean {
        if (instance is Poolable) {
            instance.getStateVerifier().released = true
        }
        (second as Resetter).reset(instance)
        return (third as ObjectPool).release(instance)
    }

    override fun getContentUri(): Uri? {
        return first as Uri?
    }

    override fun requestPermission() {
    }

    override fun create(configuration: OpenHelperConfiguration): OpenHelper {
        return DialogIncludeBinding(
            configuration.context,
            first as String?,
            second as File?,
            configuration.callback.version,
            (third as OpenHelperFactory).create(configuration)
        )
    }

    override fun getLinkUri(): Uri? {
        return third as Uri?
    }

    /**
     * The pool is asked first and the factory is used only on a miss. Either way the released flag
     * is cleared so the object counts as in use.
     */
    override fun acquire(): Any? {
        var instance: Any? = (third as ObjectPool).acquire()
        if (instance == null) {
            instance = (first as ObjectFactory).create()
            if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                Log.v("FactoryPools", "Created new " + instance!!.javaClass)
            }
        }
        if (instance is Poolable) {
            instance.getStateVerifier().released = false
        }
        return instance
    }

    override fun getInputContentInfo(): Any? {
        return null
    }

    override fun getDescription(): ClipDescription? {
        return second as ClipDescription?
    }

    /**
     * The payload in second may be null. Both names are checked before throwing, so the message
     * lists every missing one, for example "Missing required properties: backendName priority".
     */
    fun buildBackendRequest(): BackendRequest {
        var str = ""
        if (first as String? == null) {
            str = "$str backendName"
        }
        if (third as TransportPriority? == null) {
            str = "$str priority"
        }
        if (!str.isEmpty()) {
            throw IllegalStateException("Missing required properties:$str")
        }
        return BackendRequest(first as String?, second as ByteArray?, third as TransportPriority?)
    }

    fun buildTimeWindow(): TimeWindow {
        var str = ""
        if (first as Long? == null) {
            str = "$str delta"
        }
        if (second as Long? == null) {
            str = "$str maxAllowedDelay"
        }
        if (third as Set<*>? == null) {
            str = com.mbridge.msdk.activity.a_2.h(str, " flags")
        }
        // All three fields are checked before throwing, so one message names every missing
        // property.
        if (!str.isEmpty()) {
            throw IllegalStateException("Missing required properties:$str")
        }
        return TimeWindow(
            first as Long?, second as Long?, third as Set<*>?
        )
    }

    /**
     * Kind 19 decodes from the rewound buffer and kind 20 from the stream. Any other kind decodes
     * from the file descriptor.
     */
    fun decodeBitmap(options: BitmapFactory.Options?): Bitmap? {
        when (kind) {
            19 -> {
                val buffer = ByteBuffers.rewind(first as ByteBuffer)
                return BitmapFactory.decodeStream(BufferInputStream(buffer), null, options)
            }

            20 -> {
                val stream = (first as m_2).c as RewindableStream
                // The stream is reset before decoding so an earlier read, such as getImageType,
                // does not leave it mid-stream.
                stream.reset()
                return BitmapFactory.decodeStream(stream, null, options)
            }

            else -> return BitmapFactory.decodeFileDescriptor(
                (third as m_2).a().fileDescriptor,
                null,
                options
            )
        }
    }

    /**
     * Input is Base64 and output is decoded as UTF-8. doFinal resets the cipher to its initialized
     * state, so the same instance can decrypt repeatedly.
     */
    fun decrypt(cipherText: String): String {
        val bytes = (third as Cipher).doFinal(decodeBase64(cipherText))
        return String(bytes, Charsets.UTF_8)
    }

    fun execute2(runnable: Runnable?) {
        (first as SerialExecutor).execute(runnable)
    }

    /**
     * For kind 19 the parsers are in second. For kind 20 they are in third and the pool is in
     * second. Any other kind keeps the pool in first and the parsers in second.
     */
    @Throws(IOException::class)
    fun getImageType(): ImageHeaderParser.ImageType? {
        when (kind) {
            19 -> return TraceLog.getTypeFromBuffer(
                second as List<*>?,
                ByteBuffers.rewind(first as ByteBuffer)
            )

            20 -> {
                val parsers = third as List<*>?
                val stream = (first as m_2).c as RewindableStream
                stream.reset()
                return TraceLog.getTypeFromStream(
                    second as ByteArrayPool?,
                    stream,
                    parsers
                )
            }

            else -> {
                val parsers = second as List<*>
                val rewinder = third as m_2
                val byteArrayPool = first as ByteArrayPool?
                val reader = a5(rewinder, 13, byteArrayPool)
                val size: Int = parsers.size
                // Parsers are tried in list order and the first result other than UNKNOWN wins; an
                // empty list yields UNKNOWN.
                for (i in 0 until size) {
                    val type = reader.j(parsers[i] as HeaderParser?)
                    if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                        return type
                    }
                }
                return ImageHeaderParser.ImageType.UNKNOWN
            }
        }
    }

    /**
     * A null provider fails at !! and is caught like any other exception, including a
     * SecurityException when location permission is missing. Every failure is logged and returns
     * null.
     */
    fun getLastKnownLocation2(provider: String?): Location? {
        try {
            if ((second as LocationManager).isProviderEnabled(provider!!)) {
                return (second as LocationManager).getLastKnownLocation(provider)
            }
        } catch (e: Exception) {
            Log.d("TwilightManager", "Failed to get last known location", e)
        }
        return null
    }

    fun getExecutor(): Executor? {
        when (kind) {
            11 -> {
                return first as Executor?
            }

            else -> return third as Executor?
        }
    }

    /**
     * A BitmapDrawable's bitmap is wrapped with the recycler in first and handed to the decoder in
     * second. An AnimatedDrawable passes the original resource to third. Any other drawable, or
     * null, gives null.
     */
    override fun decodeBuffer(
        resource: RemoverViewModel,
        options: LoadOptions
    ): RemoverViewModel? {
        val raw = resource.get() as Drawable?

        if (raw is BitmapDrawable) {
            return (second as BufferDecoder).decodeBuffer(
                PooledBitmap.obtain(raw.bitmap, first as BitmapRecycler?), options
            )
        } else if (raw is AnimatedDrawable) {
            return (third as BufferDecoder).decodeBuffer(resource, options)
        }
        return null
    }

    /**
     * Parameter 1 is bound as SQL NULL when workSpecId is null, and "= NULL" never matches a row.
     * Only the first row is read.
     */
    fun querySystemIdInfo(workSpecId: String?): SystemId? {
        val _statement = ObjectPreviewCoroutine.acquire(
            1,
            "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?"
        )
        if (workSpecId == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, workSpecId)
        }
        (first as Database).assertNotMainThread()
        val cursor = (first as Database).query(_statement)
        val result: SystemId?
        try {
            val workSpecIdColumn = com.bumptech.glide.c_2.d(cursor, "work_spec_id")
            val systemIdColumn = com.bumptech.glide.c_2.d(cursor, "system_id")
            if (cursor.moveToFirst()) {
                val id = cursor.getString(workSpecIdColumn)
                val systemId = cursor.getInt(systemIdColumn)
                result = SystemId(id, systemId)
            } else {
                result = null
            }
        } finally {
            cursor.close()
            _statement.release()
        }
        return result
    }

    /**
     * This is a hook for subclasses, which get the freshly filled FrameInfo. By default it returns
     * third.
     */
    open fun getCachedValue(_prev: FrameInfo?): Any? {
        return third
    }

    fun animateValues(
        oldCenterX: Float,
        oldCenterY: Float,
        oldValue: Any?,
        newValue: Any?,
        newCenterX: Float,
        newCenterY: Float,
        newWidth: Float
    ): Any? {
        // The same FrameInfo is refilled on every call, so values from the previous call are
        // overwritten.
        val _prev = first as FrameInfo
        _prev.oldCenterX = oldCenterX
        _prev.oldCenterY = oldCenterY
        _prev.oldValue = oldValue
        _prev.newValue = newValue
        _prev.newCenterX = newCenterX
        _prev.newCenterY = newCenterY
        _prev.newWidth = newWidth
        return getCachedValue(_prev)
    }

    /**
     * A stored model of the right class is reused, and an OnRequeryFactory is told about the
     * reuse. Otherwise a new model is made with the key added to a copy of the extras.
     */
    fun <T : ViewModel> getOrCreateViewModel(
        key: String,
        modelClass: KClass<T>
    ): T {
        val viewModel = (first as ViewModelStore)[key]
        if (modelClass.isInstance(viewModel)) {
            val factory = second as ViewModelProvider.Factory
            if (factory is ViewModelProvider.OnRequeryFactory) {
                factory.onRequery(viewModel!!)
            }
            @Suppress("UNCHECKED_CAST")
            return viewModel as T
        }
        val mutableExtras = MutableCreationExtras(third as CreationExtras)
        mutableExtras[ViewModelProvider.VIEW_MODEL_KEY] = key
        val factory = second as ViewModelProvider.Factory
        // AbstractMethodError means the factory lacks this overload, so the older forms are tried
        // in turn: class plus extras, then class only.
        val created: T = try {
            factory.create(modelClass, mutableExtras)
        } catch (e: AbstractMethodError) {
            try {
                factory.create(modelClass.java, mutableExtras)
            } catch (e: AbstractMethodError) {
                factory.create(modelClass.java)
            }
        }
        // Replaces any stored view model under this key, clearing the old one.
        (first as ViewModelStore).put(key, created)
        return created
    }

    /**
     * setTransactionSuccessful is reached only if the insert did not throw; endTransaction runs in
     * both cases.
     */
    fun insertSystemIdInfo(info: SystemId?) {
        (first as Database).assertNotMainThread()
        (first as Database).beginTransaction()
        try {
            (second as InsertAdapter).insert(info)
            (first as Database).setTransactionSuccessful()
        } finally {
            (first as Database).endTransaction()
        }
    }

    /**
     * The behaviours and sizes are copied into the one shared Measurement, and the measurer then
     * fills in the measured values.
     */
    fun measureWidget(strategy: Int, widget: Widget, measurer: Measurer): Boolean {
        val measure = second as Measurement
        val behaviors = widget.dimensionBehaviors
        measure.horizontalBehavior = behaviors[0]
        measure.verticalBehavior = behaviors[1]
        measure.horizontalDimension = widget.getWidth()
        (second as Measurement).verticalDimension = widget.getHeight()
        val current = second as Measurement
        current.needsSolverPass = false
        current.strategy = strategy
        val horizontalMatch = current.horizontalBehavior == 3
        val verticalMatch = current.verticalBehavior == 3
        val horizontalUseRatio = horizontalMatch && widget.dimensionRatio > 0.0f
        val verticalUseRatio = verticalMatch && widget.dimensionRatio > 0.0f
        val matchDefaults = widget.matchConstraintDefaults
        // With a positive ratio and match default 4, the axis is measured with behaviour 1 instead
        // of 3.
        if (horizontalUseRatio && matchDefaults[0] == 4) {
            current.horizontalBehavior = 1
        }
        if (verticalUseRatio && matchDefaults[1] == 4) {
            current.verticalBehavior = 1
        }
        measurer.measure(widget, current)
        widget.setWidth((second as Measurement).measuredWidth)
        widget.setHeight((second as Measurement).measuredHeight)
        val result = second as Measurement
        widget.hasBaseline = result.measuredHasBaseline
        widget.baselineDistance = result.measuredBaseline
        // The baseline flag is recomputed from the distance, overriding the measured flag: a
        // distance of 0 or less means no baseline.
        widget.hasBaseline = widget.baselineDistance > 0
        // The strategy is cleared so the next call starts from 0. needsSolverPass keeps whatever
        // the measurer set.
        result.strategy = 0
        return result.needsSolverPass
    }

    /**
     * The set is copied before it is cleared, so listeners that change the set while completing
     * don't disturb this loop. Each listener gets 1 for an ordered broadcast and 3 otherwise.
     */
    @Suppress("UNCHECKED_CAST")
    fun notifyFailure(exception: Exception?, isOrderedBroadcast: Boolean) {
        second = null
        val listeners = ImmutableList.copyOf(first as Set<PendingListener>)
        (first as MutableSet<*>).clear()
        val iterator = listeners.listIterator(0)
        while (iterator.hasNext()) {
            val next: PendingListener = iterator.next()
            next.complete(if (isOrderedBroadcast) 1 else 3, exception)
        }
    }

    /**
     * A runnable stored by the previous call is run directly before the new one is created. Only
     * the newest one is then stored and posted ahead of everything else queued.
     */
    fun postDispatch(event: Lifecycle.Event?) {
        val previous = third as w1_2?
        previous?.run()
        val runnable = w1_2(first as LifecycleRegistry, event)
        third = runnable
        (second as Handler).postAtFrontOfQueue(runnable)
    }

    fun removeSystemIdInfo(workSpecId: String?) {
        (first as Database).assertNotMainThread()
        val statement = (third as SharedStatement).acquire()
        if (workSpecId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, workSpecId)
        }
        (first as Database).beginTransaction()
        // The statement goes back to the shared holder in finally, even when the delete throws.
        try {
            statement.executeUpdateDelete()
            (first as Database).setTransactionSuccessful()
        } finally {
            (first as Database).endTransaction()
            (third as SharedStatement).release(statement)
        }
    }

    override fun toString(): String {
        when (kind) {
            4 -> {
                var cache = "[ "
                if (first as Variable? != null) {
                    for (i in 0 until 9) {
                        cache = com.mbridge.msdk.activity.a_2.m(cache).append((first as Variable).strengths[i])
                            .append(" ").toString()
                    }
                }
                return com.mbridge.msdk.activity.a_2.o(cache, "] ").append(first as Variable?).toString()
            }

            // With only an action set the result reads "NavDeepLinkRequest{ action=X }"; null
            // fields are left out.
            10 -> {
                val sb: StringBuilder = StringBuilder("NavDeepLinkRequest{")
                if (first as Uri? != null) {
                    sb.append(" uri=")
                    sb.append((first as Uri?).toString())
                }
                if (second as String? != null) {
                    sb.append(" action=")
                    sb.append(second as String?)
                }
                if (third as String? != null) {
                    sb.append(" mimetype=")
                    sb.append(third as String?)
                }
                sb.append(" }")
                return sb.toString()
            }
        }
        return super.toString()
    }
}
