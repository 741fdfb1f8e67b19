/*
 * Stateless image and byte helpers with no fields in the object. Images can be decoded from a
 * content URI at reduced size, scaled to fit a box, or saved as JPEG or PNG. Byte arrays can be
 * zlib-compressed, or inflated from a stream within a fixed input and output size. Integers are
 * read and written little-endian, and queues of callbacks are drained. decodeBitmapFromUri depends
 * on calculateInSampleSize, readLittleEndianLong depends on readFully, and the write helpers
 * produce the layout the read helpers expect.
 */
package app.support

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import coroutines2.FunctionThree
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater

object BitmapUtils {
    /**
     * Writes JPEG at quality 80 into the app cache directory under fileName, replacing any file of
     * that name; use closes the stream even if compress throws.
     */
    fun saveBitmapToCache(bitmap: Bitmap, context: Context, fileName: String): File {
        val cacheFile = File(context.cacheDir, fileName)
        FileOutputStream(cacheFile).use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it)
        }
        return cacheFile
    }

    /**
     * Reads only outWidth and outHeight from options, so it expects bounds already decoded. It
     * raises the sample size by one until half the longer side divided by it drops below reqSize.
     * Example: 4000x3000 with reqSize 1000 gives halfSize 2000; 2000/1 and 2000/2 are at least
     * 1000, 2000/3 is 666, so the result is 3. A longer side of at most reqSize returns 1.
     */
    fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqSize: Int
    ): Int {
        var inSampleSize = 1

        if (maxOf(options.outHeight, options.outWidth) > reqSize) {
            val halfSize = maxOf(options.outHeight, options.outWidth) / 2
            while ((halfSize / inSampleSize) >= reqSize) {
                inSampleSize++
            }
        }
        return inSampleSize
    }

    /**
     * Produces zlib-format data at BEST_SPEED. Closing the stream through use calls finish, which
     * writes the trailer. The stream does not end a Deflater it was given, so the finally block
     * ends it to release its native memory.
     */
    fun deflate(bytes: ByteArray): ByteArray {
        val deflater = Deflater(Deflater.BEST_SPEED)
        val byteArrayOutputStream = ByteArrayOutputStream()
        try {
            val deflaterOutputStream = DeflaterOutputStream(byteArrayOutputStream, deflater)
            deflaterOutputStream.use {
                deflaterOutputStream.write(bytes)
            }
        } finally {
            deflater.end()
        }
        // Read only after use has closed the stream, so every compressed byte is already in the
        // buffer.
        val bytesArray: ByteArray = byteArrayOutputStream.toByteArray()
        return bytesArray
    }

    /**
     * Opens the URI twice. The first pass with inJustDecodeBounds fills only the dimensions and
     * allocates no pixels. The second pass decodes pixels with the computed sample size and
     * returns null if decoding fails.
     */
    fun decodeBitmapFromUri(reqSize: Int, context: Context, fileUri: Uri): Bitmap? {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
//  read only the image bounds
        context.contentResolver.openInputStream(fileUri)?.use { imageStream ->
            BitmapFactory.decodeStream(imageStream, null, options)
        }

        // A fresh Options object is used so inJustDecodeBounds is not set for the real decode.
        val options2 = BitmapFactory.Options()
        options2.inSampleSize = calculateInSampleSize(options, reqSize)
        options2.inPurgeable = true

//Decode bitmap with inSampleSize set
        return context.contentResolver.openInputStream(fileUri).use { imageStream ->
            BitmapFactory.decodeStream(imageStream, null, options2)
        }
    }

    /**
     * Polls until the queue is empty and calls every action with the same two ints; actions added
     * during draining are run too. Another thread can take the last element between isEmpty and
     * poll, and the null check skips that case.
     */
    suspend fun drainAndInvokeSuspend(
        actionQueue: ConcurrentLinkedQueue<FunctionThree>,
        arg1: Int,
        arg2: Int
    ) {
        while (!actionQueue.isEmpty()) {
            val action = actionQueue.poll()

            if (action != null) {
                action(arg1, arg2)
            }
        }
    }

    /**
     * Each suspend action is awaited before the next is polled, so they run one at a time in queue
     * order.
     */
    suspend fun drainSuspendFunctions(queue: ConcurrentLinkedQueue<(suspend () -> Unit)>) {
        while (!queue.isEmpty()) {
            val action = queue.poll()
            action?.invoke()
        }
    }

    /**
     * Thresholds are exclusive: 2010 gives 1920, 2011 gives 2400, and 8011 or more gives 6000.
     */
    fun getMaxResolution(canvasSize: Int): Int {
        // Picks the resolution bucket for the given size
        return when {
            canvasSize < 2011 -> 1920
            canvasSize < 3011 -> 2400
            canvasSize < 5011 -> 3000
            canvasSize < 7011 -> 4000
            canvasSize < 8011 -> 5000
            else -> 6000
        }
    }

    /**
     * Loops because read may return fewer bytes than asked. It throws if the stream ends before
     * byteCount bytes arrive, and returns an empty array without reading when byteCount is 0. The
     * stream is not closed here.
     */
    fun readFully(inputStream: InputStream, byteCount: Int): ByteArray {
        val target = ByteArray(byteCount)
        var offset = 0
        while (offset < byteCount) {
            val read = inputStream.read(target, offset, target.size - offset)
            if (read < 0) {
                throw IllegalStateException("Not enough bytes to read: ${byteCount}")
            } else {
                offset += read
            }
        }
        return target
    }

    /**
     * Feeds at most compressedSize input bytes, in chunks of up to 2048, into an output array of
     * exactly uncompressedSize. If the data inflates to fewer bytes, the tail of the array stays
     * zero. If the output fills before the deflate stream ends, the "did not finish" check throws.
     */
    fun inflateStream(inputStream: FileInputStream, compressedSize: Int, uncompressedSize: Int): ByteArray {
        val inflater = Inflater()
        try {
            val uncompressedData = ByteArray(uncompressedSize)
            var totalOutSize = 0
            var totalInSize = 0
            val inBuffer = ByteArray(2048)
            // The loop also stops when a preset dictionary is required; the finished check below
            // then rejects that case.
            while (!inflater.finished() && !inflater.needsDictionary() && totalInSize < compressedSize) {
                val bytesRead = inputStream.read(inBuffer, 0, minOf(inBuffer.size, compressedSize - totalInSize))
                if (bytesRead < 0) {
                    throw IllegalStateException("Invalid zip data. Stream ended after ${totalInSize} bytes. " +
                        "Expected $compressedSize bytes")
                } else {
                    // setInput replaces the previous input rather than appending to it.
                    inflater.setInput(inBuffer, 0, bytesRead)
                    try {
                        // Writes at the current output offset with only the remaining capacity, so
                        // output can never overrun the array.
                        totalOutSize += inflater.inflate(uncompressedData, totalOutSize, uncompressedSize - totalOutSize)
                    } catch (e: DataFormatException) {
                        // Malformed data surfaces as IllegalStateException, the same type as every
                        // other failure here.
                        throw IllegalStateException(e.message)
                    }
                    totalInSize += bytesRead
                }
            }
            // The input consumed must equal compressedSize exactly. Reads never go past it, since
            // each read is capped at the bytes that remain.
            if (totalInSize != compressedSize) {
                throw IllegalStateException("Didn't read enough bytes during decompression. " +
                    "expected=${compressedSize} actual=${totalInSize}")
            } else if (!inflater.finished()) {
                throw IllegalStateException("Inflater did not finish")
            } else {
                return uncompressedData
            }
        } finally {
            // Runs on every path, including thrown errors, to free the Inflater's native memory.
            inflater.end()
        }
    }

    /**
     * Byte i lands at bit 8*i, and each byte is masked with 0xff so negative bytes do not
     * sign-extend. Example: bytes 0x34, 0x12 give 0x1234 = 4660.
     */
    fun readLittleEndianLong(inputStream: InputStream, byteCount: Int): Long {
        val bytes = readFully(inputStream, byteCount)
        var ret: Long = 0L
        for (i in 0 until byteCount) {
            ret += (bytes[i].toLong() and 0xffL) shl (i * Byte.SIZE_BITS)
        }
        return ret
    }

    fun readLittleEndianShort(inputStream: InputStream): Int {
        // Reads two bytes, so the result is unsigned and ranges from 0 to 65535.
        return readLittleEndianLong(inputStream, Short.SIZE_BYTES).toInt()
    }

    /**
     * Returns the source unchanged when it already fits or when either bound is zero or negative.
     * Otherwise it scales while keeping the aspect ratio. Example: 4000x2000 into 1000x1000 has
     * ratio 2; 1 is not greater than 2, so width stays at 1000 and height becomes 1000/2 = 500.
     */
    fun scaleBitmapToFit(source: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
        var bitmap = source
        if (bitmap.width > maxWidth || bitmap.height > maxHeight) {
            if (maxHeight > 0 && maxWidth > 0) {
                val ratio = bitmap.width.toFloat() / bitmap.height.toFloat()
                val possibleWidth = (ratio * maxHeight).toInt()
                var height: Int
                // A box proportionally wider than the image means height is the limiting side, so
                // width is derived from maxHeight.
                if (maxWidth.toFloat() / maxHeight.toFloat() > ratio) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, possibleWidth, maxHeight, true)
                    return bitmap
                } else {
                    height = (maxWidth.toFloat() / ratio).toInt()
                    bitmap = Bitmap.createScaledBitmap(bitmap, maxWidth, height, true)
                    return bitmap
                }
            } else {
                return bitmap
            }
        } else {
            return bitmap
        }
    }

    fun saveBitmap(localPath: String, bitmap: Bitmap, isSaveAlpha: Boolean) {
        val out = FileOutputStream(localPath)
        // PNG keeps transparency and ignores the quality value; JPEG uses quality 100.
        bitmap.compress((if (isSaveAlpha) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG), 100, out)
        out.close()
    }

    fun createScaledCopy(original: Bitmap, targetBitmap: Bitmap): Bitmap {
        // Only targetBitmap's width and height are used. The copy is a mutable ARGB_8888 bitmap
        // separate from the scaled one.
        return Bitmap.createScaledBitmap(original, targetBitmap.width, targetBitmap.height, true).copy(Bitmap.Config.ARGB_8888, true)
    }

    /**
     * Inverse of readLittleEndianLong: writes the low byte first and drops bits above byteCount*8.
     * Example: 4660 with byteCount 2 writes 0x34, 0x12.
     */
    fun writeLittleEndian(outputStream: ByteArrayOutputStream, value: Long, byteCount: Int) {
        val bytes = ByteArray(byteCount)
        for (i in 0 until byteCount) {
            bytes[i] = (((value shr i * Byte.SIZE_BITS) and 0xFFL).toInt()).toByte()
        }
        outputStream.write(bytes)
    }

    fun writeLittleEndianShort(outputStream: ByteArrayOutputStream, value: Int) {
        // Only the low 16 bits of value are written.
        writeLittleEndian(outputStream, value.toLong(), Short.SIZE_BYTES)
    }
}
