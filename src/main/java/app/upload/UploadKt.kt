/*
 * Converts Retrofit responses into Result values by status code and builds multipart parts for
 * uploads. Both converters map 200 to success and 400, 415 and 500 to fixed failures. Any other
 * code becomes a failure that carries the code and the message.
 */
package app.upload

import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Response

fun Response<ResponseBody>.toImageResult(): Result<BitmapBytes> = with(raw()) {
    when (code) {
        500 -> Result.failure(IllegalStateException("Internal server error: $message"))
        // bytes() loads the entire body into memory and consumes it, so the body can't be read
        // again.
        200 -> Result.success(BitmapBytes(this@toImageResult.body()!!.bytes()))
        400 -> Result.failure(IllegalArgumentException("No image provided"))
        415 -> Result.failure(IllegalArgumentException("Invalid image extension"))
        else -> Result.failure(IllegalStateException("Unknown error: [${code}]: ${message}"))
    }
}

fun emptyMultipartBody(): RequestBody{
    return "1".toRequestBody("multipart/form-data".toMediaType())
}

 fun File.createFilePart(parameterName: String): MultipartBody.Part {
    // The suffix is added to the full name, so photo.png is sent as photo.png.jpg.
    val conFileName = "$name.jpg"

    // The file is read when the request is written, not here.
    val requestFile = asRequestBody("image/jpeg".toMediaType())
        return MultipartBody.Part.createFormData(
            parameterName,
            conFileName,
            requestFile
        )
}

fun Response<ResponseBody>.toSerializableResult(): Result<String> = with(raw()) {
    when (code) {
        500 -> Result.failure(IllegalStateException("Internal server error: $message"))
        200 -> Result.success(this@toSerializableResult.body()!!.string())
        400 -> Result.failure(IllegalArgumentException("No image provided"))
        415 -> Result.failure(IllegalArgumentException("Invalid image extension"))
        else -> Result.failure(IllegalStateException("Unknown error: [${code}]: ${message}"))
    }
}
