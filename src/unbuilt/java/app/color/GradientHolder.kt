/*
 * Holds four untyped fields whose meaning is set by the constructor that built the object, and
 * each group of methods reads them as one particular set of types. Inflated gradients and
 * selectors keep a shader or a ColorStateList with the current color. Seeking keeps stream
 * metadata and a sync code. Load notification keeps a listener list. Lookups by position keep a
 * sparse array with a cursor, and path building keeps a depth stack. The node graph keeps node and
 * connection maps that share one id counter. A method must match the constructor that was used,
 * because every method casts payload and holder and a mismatched object fails with
 * ClassCastException.
 */
package app.color

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.SparseArray
import android.util.Xml

import androidx.recyclerview.widget.f2_2

import assets.Resource

import attributes.AttributeStore
import attributes.UriAttributes

import attrs.GradientAttrs

import callbacks.ValueCallback

import collect.DuplicateEntry
import collect.EntryMap

import colors.ColorStateListInflater

import com.applovin.impl.ct
import com.bumptech.glide.c_2
import com.google.android.gms.internal.ads.ap1
import com.google.android.gms.internal.ads.b8_2
import com.google.android.gms.internal.measurement.a5

import descriptors.Descriptor
import descriptors.DescriptorKind

import dispatch.DispatchTask

import encoders.EncodingException
import encoders.ObjectEncoder

import format.TrackFormat

import frames.FrameHeaders

import app.dispatch.InferenceApi

import input.InputManager

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.util.Arrays
import java.util.concurrent.CopyOnWriteArrayList

import json.JsonEncoderBuilder

import logging.Environment
import logging.LogBuilderHolder
import logging.LogRequest
import logging.ProtoEncoderBuilder
import logging.ProtoEncoderContext
import app.support.TraceLog

import media.ListenerEntry
import media.LoadData
import media.LoadInfo
import media.LoadTask
import media.PeriodId
import media.SpannedValue

import models.ModelRef

import nodes.InputNode
import nodes.ResourceNode

import options.RenderOptions

import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

import app.tracking2.CommonUtils
import app.tracking2.ConfigCallback
import app.tracking2.RemoteConfig
import app.tracking2.ResponseCallback
import app.tracking2.ResponseHandler

import renderer.RendererConfig

import app.editor.core.ScreenEventBus

import seeking.PeekableInput
import seeking.SearchResult
import seeking.StreamMetadata
import seeking.TimestampSeeker

import serialization.EncoderConfig
import serialization.PathMarker

import source.InputSource

import stacktrace.StackTraceTrimmer

import render.RenderSurface

import tasks.HolderTask

import timing.Throttle

import trimming.SizeLimitedTrimmer

import util.Consumer
import util.ParsableBytes
import util.Util

class GradientHolder : TimestampSeeker, StackTraceTrimmer, ResponseCallback {

    /**
     * Tag chosen by the constructor; only toString reads it, and only tag 19 changes what it
     * returns.
     */
    @JvmField
    var type: Int = 1

    /**
     * Meaning depends on the tag: current color, sync code, sparse-array cursor, element limit,
     * last issued graph id, stored pair count or stack depth.
     */
    @JvmField
    var count = 0

    /**
     * Main data object, cast by each method to the type its constructor stored here.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Secondary data object, cast by each method to the type its constructor stored here.
     */
    @JvmField
    var holder: Any? = null

    /**
     * Tag 14 builds the state used by encodeToBytes, where the payload receives a log builder that
     * wraps the holder object.
     */
    constructor(payload: InferenceApi, count: Int) {
        this.type = 14
        this.holder = b8_2()
        this.payload = payload
        Environment.verify()
        this.count = count
    }

    /**
     * General form used by inflate with tag 2, where holder is a ColorStateList or null.
     */
    constructor(payload: Any?, holder: Any?, count: Int, type: Int) {
        this.type = type
        this.payload = payload
        this.holder = holder
        this.count = count
    }

    /**
     * Same fields as the general form with count and holder swapped in the argument order; the
     * ModelRef constructor uses it with tag 11.
     */
    constructor(payload: Any?, count: Int, holder: Serializable?, type: Int) {
        this.type = type
        this.payload = payload
        this.count = count
        this.holder = holder
    }

    /**
     * Tag 7 seeking state: count is the 16-bit sync code that findSyncPosition compares against,
     * and holder is passed to FrameHeaders.check; its field is what findSyncPosition returns after
     * a match.
     */
    constructor(count: Int, payload: StreamMetadata) {
        this.type = 7
        this.payload = payload
        this.count = count
        this.holder = f2_2(0)
    }

    constructor(type: Int) {
        this.type = type

        when (type) {
            3 -> {
                // Tag 3 pairs 20 timestamps with 20 floats; every timestamp starts at
                // Long.MIN_VALUE and count starts at zero.
                val timestamps = LongArray(20)
                payload = timestamps
                holder = FloatArray(20)
                count = 0
                Arrays.fill(timestamps, Long.MIN_VALUE)
            }
            9 -> {
                // Same state as the listener-list constructor with an empty list.
                holder = CopyOnWriteArrayList<ListenerEntry>()
                count = 0
                payload = null
            }
            // Tag 12 sets only the count and leaves both objects null.
            12 -> count = 1
            13 -> {
                // Eight slots hold key and value pairs side by side; putEntry and buildMessage
                // read count as the number of pairs.
                payload = arrayOfNulls<Any>(8)
                count = 0
            }
            15 -> {
                payload = arrayOfNulls<Any>(8)
                count = 0
            }
            // Path stack: count -1 means empty, so buildPath walks count + 1 = 0 levels and
            // returns just "$"; an index of -1 means no list position has been set at that level.
            19 -> {
                payload = arrayOfNulls<Any>(8)
                holder = IntArray(8) { -1 }
                count = -1
            }
            else -> {
                // Node map and connection map for the graph methods; count starts at 0, and each
                // id is pre-incremented, so the first id issued is 1.
                payload = LinkedHashMap<Any?, Any?>()
                holder = LinkedHashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Tag 16: stack traces longer than 1024 elements go through the given trimmers, with the
     * holder trimmer as the final fallback.
     */
    constructor(payload: Array<StackTraceTrimmer>) {
        this.type = 16
        this.count = 1024
        this.payload = payload
        this.holder = SizeLimitedTrimmer(1024, 15)
    }

    /**
     * Tag 18 keeps what onResponse and onLog pass on to ResponseHandler.handleFailure.
     */
    constructor(holder: ResponseHandler, payload: ConfigCallback?, count: Int) {
        this.type = 18
        this.holder = holder
        this.payload = payload
        this.count = count
    }

    /**
     * Tag 10: count -1 marks that neither findValueFor nor putValue has run yet.
     */
    constructor(holder: ValueCallback) {
        this.type = 10
        this.payload = SparseArray<Any?>()
        this.holder = holder
        this.count = -1
    }

    /**
     * Same as the metadata-first constructor with the arguments in the other order.
     */
    constructor(payload: StreamMetadata, count: Int) : this(count, payload)

    constructor(payload: ModelRef) : this(payload, 1, null, 11)

    /**
     * Tag 9: notification methods iterate the holder list; payload and count are stored as given.
     */
    constructor(holder: CopyOnWriteArrayList<ListenerEntry>, count: Int, payload: PeriodId?) {
        this.type = 9
        this.holder = holder
        this.count = count
        this.payload = payload
    }

    /**
     * Tag 4 keeps the attribute store and a 150 throttle built around a task that refers back to
     * this object; count stays 0.
     */
    constructor(payload: AttributeStore) {
        this.type = 4
        this.holder = Throttle.create(150, HolderTask(this, 13))
        this.payload = payload
    }

    /**
     * True only for a selector holder: a gradient holder has a shader and so is never stateful.
     */
    val isStateful: Boolean
        get() = ((payload as Shader?) == null && (holder as ColorStateList?) != null
                && (holder as ColorStateList).isStateful)

    /**
     * Looks up the color for the new state set, with the list default as fallback, and stores it
     * in count. For example, if a pressed state changes the color from the default, the first call
     * returns true and a repeat call with the same states returns false.
     */
    fun onStateChange(stateSet: IntArray): Boolean {
        if (isStateful) {
            val stateColor = (holder as ColorStateList).getColorForState(stateSet, (holder as ColorStateList).defaultColor)
            if (stateColor != count) {
                count = stateColor
                return true
            }
        }
        return false

    }

    /**
     * Tag 1 with a Context; createConfig reads these three fields back.
     */
    constructor(context: Context, count: Int, renderOperationListener: ScreenEventBus) {
        type = 1
        payload = context
        this.count = count
        holder = renderOperationListener
    }

    /**
     * Throws any DuplicateEntry in holder before building. The second check runs after
     * EntryMap.create, which is given this object, so a duplicate stored there by then also aborts
     * the build.
     */
    fun buildMessage(): EntryMap {
        (holder as DuplicateEntry?)?.let { throw it.toException() }
        return EntryMap.create(count, payload as Array<Any?>, this).also {
            (holder as DuplicateEntry?)?.let { throw it.toException() }
        }
    }

    /**
     * Encodes the payload as a LogRequest: mode 0 gives UTF-8 JSON with null values left out, and
     * any other mode gives the protobuf encoding.
     */
    fun encodeToBytes(i: Int): ByteArray {
        (holder as b8_2).i = 1 == (i xor 1)
        val builder = holder as b8_2
        builder.g_4 = false
        (payload as InferenceApi).logBuilder = LogBuilderHolder(builder)
        try {
            Environment.verify()
            val config = EncoderConfig.INSTANCE
            if (i == 0) {
                val message = LogRequest(payload as InferenceApi)
                val jsonBuilder = JsonEncoderBuilder()
                config.configure(jsonBuilder)
                jsonBuilder.ignoreNullValues = true
                return ap1(jsonBuilder).g(message).toByteArray(charset("utf-8"))
            }
            val message = LogRequest(payload as InferenceApi)
            val protoBuilder = ProtoEncoderBuilder()
            config.configure(protoBuilder)
            // The context gets its own HashMap copies of the builder's encoder maps.
            val objectEncoders = HashMap(protoBuilder.objectEncoders)
            val valueEncoders = HashMap(protoBuilder.valueEncoders)
            val fallbackEncoder = protoBuilder.fallbackEncoder
            val stream = ByteArrayOutputStream()
            try {
                val context = ProtoEncoderContext(stream, objectEncoders, valueEncoders, fallbackEncoder)
                val encoder = objectEncoders[LogRequest::class.java] as ObjectEncoder<LogRequest>?
                    ?: throw EncodingException("No encoder for " + LogRequest::class.java)
                encoder.encode(message, context)
            } catch (e: IOException) {
                // Encoding failures leave whatever was written so far.
            }
            // After an IOException, this still returns the bytes written before the failure, which
            // may be an empty array.
            return stream.toByteArray()
        } catch (e: UnsupportedEncodingException) {
            // A charset failure is rethrown unchecked, so callers never handle a checked exception
            // from this method.
            throw UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e)
        }
    }

    /**
     * Any log message is treated as a failed request and takes the same failure path as
     * onResponse.
     */
    override fun onLog(message: String?) {
        ResponseHandler.handleFailure(holder as ResponseHandler, payload as ConfigCallback?, count)
    }

    /**
     * Tries each trimmer in turn until a result fits within the element limit.
     */
    override fun filterStackTrace(elements: Array<StackTraceElement?>): Array<StackTraceElement?> {
        // Traces within the limit come back as the same array without being trimmed.
        if (elements.size <= count) {
            return elements
        }
        var remainingElements = elements
        // Trimmers run in array order, and the loop stops as soon as the current result fits
        // within count.
        for (filter in payload as Array<StackTraceTrimmer>) {
            if (remainingElements.size <= count) {
                break
            }
            remainingElements = filter.filterStackTrace(elements)
        }
        // If we still have too many elements at this point, trim them down.
        if (remainingElements.size > count) {
            // Example: with 3000 elements and a limit of 1024, if no trimmer gets below 1024, the
            // size-limited trimmer cuts the result down.
            remainingElements = (holder as SizeLimitedTrimmer).filterStackTrace(remainingElements)
        }
        return remainingElements
    }


    /**
     * One step of a search by sample number. It finds the next frame, jumps at least max(6,
     * minFrameSize) bytes, and finds the frame after that. If the target lies between the two
     * sample numbers, it reports the first frame's position. Otherwise it reports type -2 with the
     * later frame when the target is at or beyond it, or type -1 with the first frame's sample
     * number and the starting read position.
     */
    override fun findPosition(input: PeekableInput, target: Long): SearchResult {
        val posSample = input.position
        val nextSampleOffset = findSyncPosition(input)
        val nextSamplePosition = input.peekPosition
        input.advancePeekPosition(Math.max(6, (payload as StreamMetadata).minFrameSize))
        val afterNextSampleOffset = findSyncPosition(input)
        val afterNextSamplePosition = input.peekPosition
        // Example: frames at samples 4096 and 8192 with target 5000 give targetFound at the first
        // frame; a target of 9000 gives -2; a target of 1000 gives -1.
        return if (nextSampleOffset <= target && afterNextSampleOffset > target) {
            SearchResult.targetFound(nextSamplePosition)
        } else if (afterNextSampleOffset <= target) {
            SearchResult(-2, afterNextSampleOffset, afterNextSamplePosition)
        } else {
            SearchResult(-1, nextSampleOffset, posSample)
        }
    }




    /**
     * A config is parsed only from a 200 response with a body. Parsing still runs when no callback
     * is set; the result is then dropped.
     */
    override fun onResponse(code: Int, body: String?) {
        if (code == 200 && body != null) {
            try {
                val remoteConfig = RemoteConfig.fromJson(JSONObject(body))
                (payload as ConfigCallback?)?.onConfig(remoteConfig)
            } catch (e: JSONException) {
                // A JSON parse error is logged and then handled like any other failed response.
                CommonUtils.logError(e)
                ResponseHandler.handleFailure(holder as ResponseHandler, payload as ConfigCallback?, count)
            }
        } else {
            ResponseHandler.handleFailure(holder as ResponseHandler, payload as ConfigCallback?, count)
        }
    }

    /**
     * Builds a path from the stack levels 0 through count. For example, a class descriptor with
     * number 1 followed by a list descriptor with index 3 gives "$.<name of element 1>[3]".
     */
    fun buildPath(): String {
        val fieldPath = StringBuilder("$")


        val fieldPathLength = count + 1
        for (i in 0 until fieldPathLength) {
            val fieldPathElement = (payload as Array<*>)[i]
            if (fieldPathElement is Descriptor) {
                val fieldDescriptor =
                    fieldPathElement
                if (fieldDescriptor.kind() == DescriptorKind.LIST) {
                    val index = (holder as IntArray)[i]
                    if (index != -1) {
                        fieldPath.append("[").append((holder as IntArray)[i]).append("]")
                    }
                } else {
                    val number = (holder as IntArray)[i]
                    // A negative element number means no field is selected at this level, so
                    // nothing is appended.
                    if (number >= 0) {
                        val fieldName = fieldDescriptor.elementName(number)
                        fieldPath.append(".").append(fieldName)
                    }
                }
            } else if ((fieldPathElement !== PathMarker.PLACEHOLDER)) {
                // A level that is not a descriptor is written as a quoted key, and the placeholder
                // marker is skipped.
                fieldPath.append("['").append(fieldPathElement).append("']")
            }
        }
        return fieldPath.toString()
    }

    /**
     * Only tag 19 replaces the default string with the path.
     */
    override fun toString() = when (type) {
        19 -> buildPath()
        else -> super.toString()
    }

    /**
     * Scans forward one byte at a time for a frame header: two bytes matching the sync code, then
     * a header check. On a match, the peek position is left at the start of the frame and the
     * frame's sample number is returned.
     */
    fun findSyncPosition(input: PeekableInput): Long {
        // Stops 6 bytes before the end, so the 2-byte read and the following header bytes stay
        // within the input.
        while (input.peekPosition < input.length - 6L) {
            val metadata = payload as StreamMetadata
            val syncCode = count
            val sampleNumberHolder = holder as f2_2
            val searchStartPosition = input.peekPosition
            val syncBytes = ByteArray(2)
            var foundMatch = false
            input.peekFully(syncBytes, 0, 2)
            // Reads the bytes as a big-endian 16-bit value; for example, 0xFF and 0xF8 give
            // 0xFFF8, which is compared with count.
            if ((((syncBytes[0].toInt() and 0xff) shl 8) or (syncBytes[1].toInt() and 0xff)) == syncCode) {
                val scratch = ParsableBytes(16)
                System.arraycopy(syncBytes, 0, scratch.data, 0, 2)
                val data = scratch.data
                var totalRead = 0
                // A peek may return fewer bytes than asked for, so reading repeats until 14 more
                // bytes are in the 16-byte scratch or the input ends; the limit then marks only
                // what was actually read.
                while (totalRead < 14) {
                    val read = input.peek(2 + totalRead, 14 - totalRead, data)
                    if (read == -1) {
                        break
                    }
                    totalRead += read
                }
                scratch.setLimit(totalRead)
                input.resetPeekPosition()
                // Resetting puts the peek position back at the read position, and advancing by the
                // difference returns it to the candidate start, so both a match and the next
                // one-byte step are measured from there.
                input.advancePeekPosition((searchStartPosition - input.position).toInt())
                foundMatch = FrameHeaders.check(scratch, metadata, syncCode, sampleNumberHolder)
            } else {
                input.resetPeekPosition()
                input.advancePeekPosition((searchStartPosition - input.position).toInt())
            }
            if (foundMatch) {
                break
            }
            input.advancePeekPosition(1)
        }
        // No frame was found before the end: the peek position moves to the end and the stream's
        // total sample count stands in for the sample number.
        if (input.peekPosition >= input.length - 6L) {
            input.advancePeekPosition((input.length - input.peekPosition).toInt())
            return (payload as StreamMetadata).totalSamples
        }
        return (holder as f2_2).a
    }

    /**
     * Finds the value whose key range contains the given position.
     *
     * @param position The position.
     * @return The value at or before the given position.
     */
    fun findValueFor(position: Int): Any? {

        // Before the first use, the cursor starts at the first entry.
        if (count == -1) {
            count = 0
        }
        // Moves the cursor back, then forward, so nearby queries cost few steps. With keys 0, 100
        // and 250 and the cursor at 0, position 120 moves it to 1, since 120 >= 100 but 120 < 250,
        // and returns the value at key 100. A position below the first key returns the first
        // value.
        while (count > 0 && position < (payload as SparseArray<Any>).keyAt(count)) {
            count--
        }
        while (count < (payload as SparseArray<Any>).size() - 1
            && position >= (payload as SparseArray<Any>).keyAt(count + 1)) {
            count++
        }
        return (payload as SparseArray<Any>).valueAt(count)
    }

    /**
     * Gets the most recent value.
     *
     * @return The last value in the list.
     */
    fun lastValue(): Any? {
        // The last entry has the highest key, because putValue only appends keys in non-decreasing
        // order.
        val size = (payload as SparseArray<Any>).size()
        return (payload as SparseArray<Any>).valueAt(size - 1)
    }

    /**
     * Appends a value that starts at position; findValueFor later returns it for positions from
     * here up to the next key.
     */
    fun putValue(position: Int, value: SpannedValue) {
        if (count == -1) {
            // No value has been looked up yet, so the list must still be empty.
            TraceLog.checkState((payload as SparseArray<*>).size() == 0)
            count = 0
        }
        // Values must be appended in key order; a value replaced at the same key is handed to the callback.
        if ((payload as SparseArray<*>).size() > 0) {
            val lastKey = (payload as SparseArray<*>).keyAt((payload as SparseArray<*>).size() - 1)
            // A position below the last key fails the argument check.
            TraceLog.checkArgument(
                position >= lastKey)
            if (lastKey == position) {
                (holder as Consumer<Any?>).accept((payload as SparseArray<Any?>).valueAt((payload as SparseArray<Any?>).size() - 1))
            }
        }
        (payload as SparseArray<Any?>).append(position, value)
    }


    /**
     * Wraps the node and connection maps in a GraphSession, starts it with null and returns it
     * already started.
     */
    suspend fun collectFlow(
        surface: RenderSurface,
        options: RenderOptions
    ): GraphSession {
        val session = GraphSession(
            surface,
            payload as Map<UInt, Any>,
            holder as Map<UInt, Connection>,
            options
        )
        session.start(null)
        return session
    }

    /**
     * Each listener gets its own task, posted to its handler or run directly by Util.postOrRun.
     * Started, canceled and completed tasks differ only in their last argument: 0, 1 and 2.
     */
    fun notifyLoadCompleted(info: LoadInfo, loadData: LoadData) {
        for (eventDispatcher in holder as CopyOnWriteArrayList<ListenerEntry>) {
            val listener = eventDispatcher.listener
            val task = LoadTask(this, listener, info, loadData, 2)
            Util.postOrRun(eventDispatcher.handler, task)
        }
    }

    fun notifyLoadCanceled(info: LoadInfo, loadData: LoadData) {
        for (eventDispatcher in holder as CopyOnWriteArrayList<ListenerEntry>) {
            val listener = eventDispatcher.listener
            val task = LoadTask(this, listener, info, loadData, 1)
            Util.postOrRun(eventDispatcher.handler, task)
        }
    }

    /**
     * Builds load data around the format, with start and end times passed through
     * Util.convertTime, then hands it to dispatchLoadError.
     */
    fun notifyLoadFailed(
        info: LoadInfo,
        format: TrackFormat,
        startTime: Long,
        endTime: Long,
        error: IOException,
        flag: Boolean
        ) {
        dispatchLoadError(info, LoadData(
            1,
            -1,
            format,
            0,
            null,
            Util.convertTime(startTime),
            Util.convertTime(endTime)
        ), error, flag)
    }

    fun dispatchLoadError(
        info: LoadInfo,
        loadData: LoadData,
        error: IOException,
        flag: Boolean
    ) {
        // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed during
        // dispatch do not change this round.
        for (eventDispatcher in holder as CopyOnWriteArrayList<ListenerEntry>) {
            val listener = eventDispatcher.listener
            val task = ct(this, listener, info, loadData, error, flag, 2)
            Util.postOrRun(eventDispatcher.handler, task)
        }
    }

    fun notifyLoadStarted(info: LoadInfo, loadData: LoadData) {
        for (eventDispatcher in holder as CopyOnWriteArrayList<ListenerEntry>) {
            val listener = eventDispatcher.listener
            val task = LoadTask(this, listener, info, loadData, 0)
            Util.postOrRun(eventDispatcher.handler, task)
        }
    }


    /**
     * Uses the same counter as addNode and connectNodes, so ids are unique across nodes and
     * connections. For example, addNode gives 1, addResource gives 2, and a connection then gets
     * 3.
     */
    fun addResource(resource: Resource, tag: String): Int {
        (payload as MutableMap<UInt, Any>)[(++count).toUInt()] =
            ResourceNode(resource, tag)
        return count
    }

    fun createConfig(): RendererConfig {
        return RendererConfig(payload as Context, count, holder as ScreenEventBus)
    }

    /**
     * Same per-listener posting as the load notifications, using a DispatchTask with code 18.
     */
    fun dispatchEvent(loadData: LoadData) {
        for (eventDispatcher in holder as CopyOnWriteArrayList<ListenerEntry>) {
            val listener = eventDispatcher.listener
            val task = DispatchTask(18, this, listener, loadData)
            Util.postOrRun(eventDispatcher.handler, task)
        }
    }

    /**
     * Appends a key and value pair, growing the backing array when needed.
     */
    fun putEntry(key: String, value: UriAttributes) {
        val table = payload as Array<Any?>
        val size = table.size
        // Each pair takes two slots, so adding pair number count + 1 needs 2 * (count + 1) slots;
        // a negative value means the int has overflowed.
        var required = 2 * (count + 1)
        if (required > size) {
            if (required < 0) {
                throw AssertionError("cannot store more than MAX_VALUE elements")
            }
            // Grows by half plus one: 8 slots with 4 pairs need 10 slots, and 8 + 4 + 1 = 13 is
            // enough.
            var newSize = size + (size shr 1) + 1
            if (newSize < required) {
                // When 1.5 times the size is still too small, this picks the smallest power of two
                // at or above the requirement: 20 gives 19, whose highest bit is 16, which doubles
                // to 32.
                required--
                val highestOneBit = Integer.highestOneBit(required)
                newSize = highestOneBit + highestOneBit
            }
            // A negative new size means the doubling overflowed, so the array is capped at
            // Int.MAX_VALUE.
            payload = Arrays.copyOf(table, if (newSize < 0) Int.MAX_VALUE else newSize)
        }
        val entries = payload as Array<Any?>
        val index = count
        entries[2 * index] = key
        entries[2 * index + 1] = value
        count = index + 1
    }

    /**
     * Copies both stack arrays into new arrays of length count * 2, padding them or cutting them
     * to that length.
     */
    fun ensureCapacity() {
        val args = count * 2
        payload = Arrays.copyOf((payload as Array<Any?>), args)
        holder = Arrays.copyOf((holder as IntArray), args)
    }

    companion object {

        /**
         * Adds a node to the map and returns its id.
         */
        @JvmStatic
        fun addNode(graph: GradientHolder, inputManager: InputManager, tag: String): Int {
            (graph.payload as MutableMap<UInt, Any>)[(++graph.count).toUInt()] =
                InputNode(InputSource(inputManager, false), tag)
            // Pre-incrementing means the id returned is the key just written to the node map.
            return graph.count
        }

        /**
         * Connects two nodes.
         */
        @JvmStatic
        fun connectNodes(graph: GradientHolder, parentTag: Int, childTag: Int, index: Int) {
            // Linking a node to itself is rejected before the maps are checked.
            if (parentTag == childTag) {
                throw Exception("STAY_IN_LIMITS")
            }
            val nodes = graph.payload as Map<UInt, Any>
            // Both ends must be node ids; connection ids live only in the holder map, so they
            // cannot be used as endpoints. On success, the connection takes the next shared id.
            if (nodes.containsKey(parentTag.toUInt()) && nodes.containsKey(childTag.toUInt())) {
                (graph.holder as MutableMap<UInt, Any>)[(++graph.count).toUInt()] =
                    Connection(parentTag, childTag, index, true)
                return
            }
            throw Exception("INVALID_NODE_ID")
        }

        /**
         * Inflates a color resource whose root tag is either a gradient, which becomes a shader
         * holder, or a selector, which becomes a ColorStateList holder with count set to the
         * default color. Any other root tag throws.
         */
        @JvmStatic
        @Throws(XmlPullParserException::class, IOException::class)
        fun inflate(
            r: Resources,
            resId: Int,
            theme: Resources.Theme?
        ): GradientHolder {
            val parser = r.getXml(resId)
            val attrs = Xml.asAttributeSet(parser)
            var type: Int
            // Skips everything before the first start tag; reaching the end of the document first
            // leads to the "No start tag found" error.
            while (parser.next().also { type = it } != XmlPullParser.START_TAG
                && type != XmlPullParser.END_DOCUMENT
            ) {
            } // Empty loop

            if (type != XmlPullParser.START_TAG) {
                throw XmlPullParserException("No start tag found")
            }
            val name = parser.name

            return  when (name) {
                "gradient" -> {
                    val tagName = parser.name
                    if (tagName != "gradient") {
                        throw XmlPullParserException(
                            parser.positionDescription + ": invalid gradient color tag " + tagName
                        )
                    }
                    val array = c_2.n(r, theme, attrs, GradientAttrs.GRADIENT)
                    val startX = c_2.f(array, parser, "startX", 8, 0.0f)
                    val startY = c_2.f(array, parser, "startY", 9, 0.0f)
                    val endX = c_2.f(array, parser, "endX", 10, 0.0f)
                    val endY = c_2.f(array, parser, "endY", 11, 0.0f)
                    val centerX = c_2.f(array, parser, "centerX", 3, 0.0f)
                    val centerY = c_2.f(array, parser, "centerY", 4, 0.0f)
                    val gradientType = c_2.g(array, parser, "type", 2, 0)
                    // Each color is read only when its attribute is present in the parser;
                    // otherwise it is 0. The center color also decides whether a three-color
                    // gradient is built.
                    val startColor = if (!c_2.j(parser, "startColor")) 0 else array.getColor(0, 0)
                    val hasCenterColor = c_2.j(parser, "centerColor")
                    val centerColor = if (!c_2.j(parser, "centerColor")) 0 else array.getColor(7, 0)
                    val endColor = if (!c_2.j(parser, "endColor")) 0 else array.getColor(1, 0)
                    val tileMode = c_2.g(array, parser, "tileMode", 6, 0)
                    val gradientRadius = c_2.f(array, parser, "gradientRadius", 5, 0.0f)
                    // The attribute array is recycled before the child items are read, because
                    // each item obtains its own array.
                    array.recycle()

                    // Collect the optional <item> color stops.
                    val innerDepth = parser.depth + 1
                    val offsets = ArrayList<Float>(20)
                    val colors = ArrayList<Int>(20)
                    while (true) {
                        val next = parser.next()
                        if (next == XmlPullParser.END_DOCUMENT) {
                            break
                        }
                        val depth = parser.depth
                        if (depth < innerDepth && next == XmlPullParser.END_TAG) {
                            break
                        }
                        if (next == XmlPullParser.START_TAG && depth <= innerDepth && parser.name == "item") {
                            val itemArray = c_2.n(r, theme, attrs, GradientAttrs.GRADIENT_ITEM)
                            val hasColor = itemArray.hasValue(0)
                            val hasOffset = itemArray.hasValue(1)
                            // An item must have both a color and an offset; a partial item throws
                            // instead of being skipped.
                            if (!hasColor || !hasOffset) {
                                throw XmlPullParserException(
                                    parser.positionDescription
                                            + ": <item> tag requires a 'color' attribute and a 'offset' attribute!"
                                )
                            }
                            val color = itemArray.getColor(0, 0)
                            val offset = itemArray.getFloat(1, 0.0f)
                            itemArray.recycle()
                            colors.add(color)
                            offsets.add(offset)
                        }
                    }
                    // Item stops take precedence; without them, the start, center and end colors
                    // are used, and the center color is included only when its attribute was
                    // present.
                    var stops: a5? = if (colors.size > 0) a5(colors, offsets) else null
                    if (stops == null) {
                        stops = if (hasCenterColor) {
                            a5(startColor, centerColor, endColor)
                        } else {
                            a5(startColor, endColor)
                        }
                    }
                    // Tile mode 1 is REPEAT and 2 is MIRROR; any other value, including absence,
                    // means CLAMP.
                    val mode = when (tileMode) {
                        1 -> Shader.TileMode.REPEAT
                        2 -> Shader.TileMode.MIRROR
                        else -> Shader.TileMode.CLAMP
                    }
                    // Type 1 is radial and needs a radius above zero, type 2 is sweep, which takes
                    // no tile mode, and any other value is linear.
                    val shader: Shader = when (gradientType) {
                        1 -> {
                            if (gradientRadius <= 0.0f) {
                                throw XmlPullParserException(
                                    "<gradient> tag requires 'gradientRadius' attribute with radial type"
                                )
                            }
                            RadialGradient(
                                centerX, centerY, gradientRadius,
                                stops.c as IntArray, stops.d as FloatArray?, mode
                            )
                        }
                        2 -> SweepGradient(centerX, centerY, stops.c as IntArray, stops.d as FloatArray?)
                        else -> LinearGradient(
                            startX, startY, endX, endY,
                            stops.c as IntArray, stops.d as FloatArray?, mode
                        )
                    }
                    // Count stays 0 and no ColorStateList is set, so isStateful is false and
                    // onStateChange never changes this holder.
                    GradientHolder(shader, null, 0, 2)
                }
                "selector" -> {
                    val list = ColorStateListInflater.inflate(r, parser, attrs, theme)
                    // Count starts at the default color, so onStateChange reports a change only
                    // when a state maps to a different color.
                    GradientHolder(null, list, list.defaultColor, 2)
                }
                else -> throw XmlPullParserException(
                    parser.positionDescription
                            + ": unsupported complex color tag " + name
                )
            }
        }

    }

}
