/*
 * Buffers outgoing bytes for a stream and writes them as data frames sized by the stream's
 * remaining write window. Each frame is reserved under the stream lock, blocking while the window
 * is used up, and is then written outside the lock within the write timeout.
 */
package app.ads2

import okio.Buffer
import okio.Sink
import okio.Timeout

/**
 * 데이터 전송시 필요한 동작을 처리합니다.
 */
class FramingSink(
    private val stream: Stream,
    private val endStream: Boolean
) : Sink {

    private val buffer = Buffer()

    private var closed: Boolean = false

    /**
     * For example, with a window of 65535, 60000 bytes already written and 20000 buffered, it
     * sends 5535 bytes and marks the frame finished only if that empties the buffer.
     */
    private fun writeFrame(outFinished: Boolean) {
        val byteCount: Long
        val outFinishedOnLastFrame: Boolean
        synchronized(stream) {
            stream.writeTimeout.enter()
            try {
                // Waiting stops once the window opens, the sink is ending or closed, or the stream
                // has an error.
                while (stream.bytesWritten >= stream.writeWindow &&
                    !endStream &&
                    !closed &&
                    stream.errorCode == null
                ) {
                    stream.waitForIo() // Wait until the write window opens up.
                }
            } finally {
                stream.writeTimeout.exit()
            }

            stream.checkOutNotClosed()
            byteCount = minOf(stream.writeWindow - stream.bytesWritten, buffer.size)
            stream.bytesWritten += byteCount
            outFinishedOnLastFrame = outFinished && byteCount == buffer.size
        }

        stream.writeTimeout.enter()
        try {
            stream.connection.writeData(stream.id, outFinishedOnLastFrame, buffer, byteCount)
        } finally {
            stream.writeTimeout.exit()
        }
    }

    override fun flush() {
        synchronized(stream) {
            stream.checkOutNotClosed()
        }
        while (buffer.size > 0L) {
            writeFrame(outFinished = false)
            stream.connection.flush()
        }
    }

    override fun timeout(): Timeout {
        return stream.writeTimeout
    }

    override fun write(source: Buffer, byteCount: Long) {
        buffer.write(source, byteCount)
        // Bytes are held until at least 16384 are buffered; smaller remainders wait for flush or
        // close.
        while (buffer.size >= 16384L) {
            writeFrame(false)
        }
    }

    override fun close() {
        val outFinished: Boolean
        synchronized(stream) {
            // A second call returns here without flushing or cleaning up again, and a stream with
            // an error gets no finished flag.
            if (closed) return
            outFinished = stream.errorCode == null
        }
        if (!stream.sinkState.finished) {
            // Emit the remaining data, marking the last frame as finished.
            if (buffer.size > 0L) {
                while (buffer.size > 0L) {
                    writeFrame(outFinished = true)
                }
            } else if (outFinished) {
                // Send an empty final frame.
                stream.connection.writeData(stream.id, true, null, 0L)
            }
        }
        synchronized(stream) {
            closed = true
        }
        stream.connection.flush()
        stream.cleanUp()
    }
}
