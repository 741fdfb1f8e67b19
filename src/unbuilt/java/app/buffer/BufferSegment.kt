package app.buffer

/**
 * A segment of a buffer: a fixed-size byte array with a read position ([pos]) and a write
 * position ([limit]), linked to its neighbours in a circular list through [next] and [prev].
 *
 * The byte array may be shared between segments. Only the segment that owns the array may
 * append to it, and a shared array is never compacted.
 */
class BufferSegment {
    /** The next byte of application data byte to read in this segment.  */
    var pos: Int = 0

    /** The first byte of available data ready to be written to.  */
    var limit: Int = 0

    /** True if other segments use the same byte array.  */
    var shared: Boolean = false

    /** True if this segment owns the byte array and can append to it, extending `limit`.  */
    val owner: Boolean

    var next: BufferSegment? = null

    var prev: BufferSegment? = null

    val data: ByteArray

    /** Creates a new segment that shares [data].  */
    constructor(data: ByteArray, pos: Int, limit: Int, shared: Boolean) {
        this.data = data
        this.pos = pos
        this.limit = limit
        this.shared = shared
        this.owner = false
    }

    /** Creates a new segment that can read and write.  */
    constructor() {
        this.data = ByteArray(8192)
        this.owner = true
        this.shared = false
    }

    /**
     * Marks this segment as shared and returns a new segment over the same data array.
     */
    fun sharedCopy(): BufferSegment {
        // The flag goes on both segments, so neither will compact the array they now share.
        shared = true
        return BufferSegment(data, pos, limit, true)
    }

    /**
     * Removes this segment from the ring list and returns the segment that followed it, or null
     * if this segment was the only one.
     */
    fun pop(): BufferSegment? {
        // next === this means the ring holds only this segment, so there is no follower to return.
        val result = if (next !== this) next else null
        prev!!.next = next
        next!!.prev = prev
        next = null
        prev = null
        return result
    }

    /**
     * Inserts [segment] into the ring list directly after this segment.
     */
    fun push(segment: BufferSegment) {
        segment.prev = this
        segment.next = next
        // The receiver must already be linked into a ring; a null next throws here.
        next!!.prev = segment
        next = segment
    }

    /**
     * Copies `byteCount` bytes from this segment to the end of [sink], advancing this segment's
     * [pos] and the sink's [limit].
     */
    fun writeTo(sink: BufferSegment, byteCount: Int) {
        if (!sink.owner) throw IllegalStateException("only owner can write")
        // Compaction moves the unread bytes [pos, limit) to index 0 so byteCount can follow them.
        // For example, pos=100, limit=8000 and byteCount=250 give 8250 > 8192, so the sink is
        // compacted first. Unread bytes plus byteCount are 8150, which fits, and the copy then
        // starts at 7900.
        if (sink.limit + byteCount > 8192) {
            // We can't fit byteCount bytes at the sink's current position. Shift sink first.
            if (sink.shared) throw IllegalArgumentException()
            if (sink.limit + byteCount - sink.pos > 8192) throw IllegalArgumentException()
            sink.data.copyInto(sink.data, 0, sink.pos, sink.limit)
            sink.limit -= sink.pos
            sink.pos = 0
        }

        data.copyInto(sink.data, sink.limit, pos, pos + byteCount)
        sink.limit += byteCount
        pos += byteCount
    }
}
