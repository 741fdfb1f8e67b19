/*
 * Sends an image file and an optional mask file to one of four ImageUploadService endpoints, using
 * a bearer token from the injected tokenProvider. Every method takes the same path: request a
 * token, build multipart parts named "image" and "mask", call the service, then wrap the outcome
 * in a Result. The two upload methods retry once with a refreshed token when the server answers
 * 406 and log caught errors to Crashlytics. The two download methods make a single call. Every
 * method rethrows coroutine cancellation instead of returning it as a failure.
 */
package app.upload

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.io.Serializable
import kotlin.coroutines.cancellation.CancellationException
import app.dispatch.ImageUploadService

/**
 * tokenProvider takes the force-refresh flag and returns either a token or a failure; the class
 * keeps no other state.
 */
class ImageUploader(
    private val service: ImageUploadService,
    private val tokenProvider: suspend (Boolean) -> Result<String>
) {

    // ===== Public API =====

    suspend fun uploadImage(
        image: File,
        mask: File?,
        forceRefresh: Boolean = false
    ): Result<ImageResult> {
        return try {
            val tokenResult = tokenProvider(forceRefresh)
            // A failed token lookup ends the call before any file part is built or request sent,
            // passing the token failure's exception on.
            if (tokenResult.isFailure) {
                return Result.failure(
                    tokenResult.exceptionOrNull()
                        ?: IllegalStateException("SHOULD NOT HAPPEN; WHY MUST I SUFFER")
                )
            }
            val token = tokenResult.getOrThrow()
            val bearer = "Bearer $token"
            val part = emptyRequestPart()

            val imagePart = image.toMultipartPart("image")
            // A null mask gives a null part, so the service receives no mask part.
            val maskPart = mask?.toMultipartPart("mask")

            // Retry rule: a first call with forceRefresh false that gets 406 calls itself with
            // forceRefresh true, and that second call never retries. For example, 406 then 406
            // again: the second response goes to toImageResult.
            val response = service.uploadImage(bearer, part, imagePart, maskPart)
            // On 406, retry once with a refreshed token
            if (forceRefresh || response.code() != 406) {
                toImageResult(response)
            } else {
                // The retried call's Result is returned as is; that call's own catch handles its
                // errors.
                return uploadImage(image, mask, true)
            }
        } catch (e: Throwable) {
            // Turning cancellation into a failed Result would let a cancelled coroutine carry on
            // as if the upload had merely failed.
            if (e is CancellationException) throw e
            FirebaseCrashlytics.getInstance().log("Retrofit Exception: $e")
            // A Throwable that is not an Exception is replaced by a new IllegalStateException in
            // the returned failure.
            Result.failure(e as? Exception ?: IllegalStateException("Retrofit failed!"))
        }
    }

    /**
     * Same token, multipart and 406-retry flow as uploadImage, sent to the service's fallback
     * endpoint.
     */
    suspend fun uploadImageFallback(
        image: File,
        mask: File?,
        forceRefresh: Boolean = false
    ): Result<ImageResult> {
        return try {
            val tokenResult = tokenProvider(forceRefresh)
            if (tokenResult.isFailure) {
                return Result.failure(
                    tokenResult.exceptionOrNull()
                        ?: IllegalStateException("SHOULD NOT HAPPEN; WHY MUST I SUFFER")
                )
            }
            val token = tokenResult.getOrThrow()
            val bearer = "Bearer $token"
            val part = emptyRequestPart()

            val imagePart = image.toMultipartPart("image")
            val maskPart = mask?.toMultipartPart("mask")

            val response = service.uploadImageFallback(bearer, part, imagePart, maskPart)
            // On 406, retry once with a refreshed token
            if (forceRefresh || response.code() != 406) {
                toImageResult(response)
            } else {
                return uploadImageFallback(image, mask, true)
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            FirebaseCrashlytics.getInstance().log("Retrofit Exception: $e")
            Result.failure(e as? Exception ?: IllegalStateException("Retrofit failed!"))
        }
    }

    /**
     * There is no 406 retry here: forceRefresh only controls the token fetch, and a response with
     * any status is passed to toSerializableResult. Only Exception is caught, and nothing is
     * logged.
     */
    suspend fun downloadImage(
        image: File,
        mask: File?,
        forceRefresh: Boolean = false
    ): Result<Serializable> {
        return try {
            val tokenResult = tokenProvider(forceRefresh)
            if (tokenResult.isFailure) {
                return Result.failure(
                    tokenResult.exceptionOrNull()
                        ?: IllegalStateException("SHOULD NOT HAPPEN; WHY MUST I SUFFER")
                )
            }
            val token = tokenResult.getOrThrow()
            val bearer = "Bearer $token"
            val part = emptyRequestPart()

            val imagePart = image.toMultipartPart("image")
            val maskPart = mask?.toMultipartPart("mask")

            val response = service.downloadImage(bearer, part, imagePart, maskPart)

            Result.success(toSerializableResult(response))
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }

    suspend fun downloadImageBytes(
        image: File,
        mask: File?,
        forceRefresh: Boolean = false
    ): Result<BitmapBytes> {
        return try {
            val tokenResult = tokenProvider(forceRefresh)
            if (tokenResult.isFailure) {
                return Result.failure(
                    tokenResult.exceptionOrNull()
                        ?: IllegalStateException("SHOULD NOT HAPPEN; WHY MUST I SUFFER")
                )
            }
            val token = tokenResult.getOrThrow()
            val bearer = "Bearer $token"
            val part = emptyRequestPart()

            val imagePart = image.toMultipartPart("image")
            val maskPart = mask?.toMultipartPart("mask")

            val response = service.downloadImageBytes(bearer, part, imagePart, maskPart)
            // The whole body is read into memory. A null body throws a NullPointerException, which
            // the catch below returns as a failed Result.
            val bytes: ByteArray = response.body()!!.bytes()

            Result.success(BitmapBytes(bytes))
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Failures are written to Logcat at debug level under a fixed tag before being
            // returned.
            Log.d("checkifcallexception", e.toString())
            Result.failure(e)
        }
    }
}
