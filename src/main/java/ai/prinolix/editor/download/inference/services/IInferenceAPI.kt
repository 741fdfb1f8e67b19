/*
 * Retrofit declaration of a single streaming multipart POST, whose URL path is the model name,
 * carrying a version part, an image part and an optional mask part.
 */
package ai.prinolix.editor.download.inference.services

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Streaming

internal interface IInferenceAPI {

    @Multipart
    @POST("{modelName}")
    @Streaming
    suspend fun call(
        @Path("modelName") name: String,
        @Part("model_version") version: RequestBody,
        @Part image: MultipartBody.Part,
        @Part mask: MultipartBody.Part?
    ): Response<ResponseBody>
}
