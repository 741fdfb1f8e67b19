package ai.prinolix.editor.download.inference

import java.io.File

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response

/**
 * A common implementation for the inference API of [VyroAPI].
 */
internal class VyroService(
    private val service: suspend (String, RequestBody, MultipartBody.Part, MultipartBody.Part?)
    -> Response<ResponseBody>
) {
    /**
     * Makes a generic inference request to the server.
     */
    suspend fun call(name: String, file: File, maskFile: File?): Result<BitmapBytes> {
        return try {
            val id = "1".toFormData()
            val image = file.toImageMultiPart("image")
            val mask = maskFile?.toImageMultiPart("mask")
            service(name, id, image, mask).toBitmapBytes()
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
