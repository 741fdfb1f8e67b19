package app.ads2

import java.io.IOException
import okio.Buffer
import app.buffer.Source
import okio.Timeout

/**
 * 데이터 수신시 필요한 동작을 처리합니다.
 */
class FramingSource(
    private val stream: Stream,
    private val windowSize: Long,
    private var sourceFinished: Boolean
) : Source {
    private val receiveBuffer = Buffer()

    /**
     * Buffer with the received data that [read] hasn't consumed yet.
     */
    private val readBuffer = Buffer()

    private var closed: Boolean = false

    override fun read(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        while (true) {
            var readBytesDelta: Long
            var tryAgain = false
            var errorExceptionToDeliver: IOException? = null
            synchronized(stream) {
                stream.readTimeout.enter()
                try {
                    // Any error is captured here but thrown only when nothing is left in
                    // readBuffer. Buffered data is always handed out before the reset is reported.
                    if (stream.errorCode != null && !sourceFinished) {
                        errorExceptionToDeliver = stream.errorException ?: StreamResetException(stream.errorCode!!)
                    }
                    // A locally closed source throws even if data or an error is pending.
                    if (closed) {
                        throw IOException("stream closed")
                    }
                    if (readBuffer.size > 0L) {
                        // Prepare the bytes to read from the buffer.
                        readBytesDelta = readBuffer.read(sink, minOf(byteCount, readBuffer.size))
                        stream.bytesRead += readBytesDelta
                        val unacknowledgedBytesRead = stream.bytesRead - stream.bytesAcknowledged
                        // A window update is sent once the unacknowledged bytes reach half the
                        // initial window. For example, with a window of 65536 an update goes out
                        // after 32768 unread-but-consumed bytes. No update is sent while an error
                        // is pending.
                        if (errorExceptionToDeliver == null &&
                            unacknowledgedBytesRead >= stream.connection.okHttpSettings.initialWindowSize() / 2) {
                            // Flow control: notify the peer that more data can be sent, unless the stream is in error.
                            stream.connection.writeWindowUpdateLater(stream.id, unacknowledgedBytesRead)
                            stream.bytesAcknowledged = stream.bytesRead
                        }
                    } else if (!sourceFinished && errorExceptionToDeliver == null) {
                        // This blocks under the stream lock and is bounded by readTimeout. The
                        // loop then checks all the state again.
                        stream.waitForIo() // Nothing to do. Wait until that changes and then try again.
                        tryAgain = true
                        readBytesDelta = -1L
                    } else {
                        readBytesDelta = -1L // No bytes were consumed.
                    }
                } finally {
                    stream.readTimeout.exit()
                }
            }

            if (tryAgain) {
                continue
            }

            if (readBytesDelta != -1L) {
                stream.connection.updateConnectionFlowControl(readBytesDelta)
                return readBytesDelta
            }

            // Nothing was read: deliver a pending error, otherwise report end-of-stream.
            if (errorExceptionToDeliver != null) {
                throw errorExceptionToDeliver!!
            }
            return -1L
        }
    }

    override fun timeout(): Timeout {
        return stream.readTimeout
    }

    override fun close() {
        var bytesDiscarded: Long
        synchronized(stream) {
            closed = true
            bytesDiscarded = readBuffer.size
            // Discarded bytes will never be read, so they are returned to connection-level flow
            // control below. That keeps the peer's connection window from shrinking for good.
            readBuffer.clear()
            // This wakes threads blocked in waitForIo so they see the closed state.
            stream.notifyAll()
        }

        if (bytesDiscarded > 0L) {
            stream.connection.updateConnectionFlowControl(bytesDiscarded)
        }
        stream.cleanUp()
    }
}
