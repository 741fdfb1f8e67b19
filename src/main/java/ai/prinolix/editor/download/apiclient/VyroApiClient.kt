/*
 * Retrofit service that fetches a file from an absolute or relative URL, and @Streaming leaves the
 * response body unbuffered for incremental reading.
 */
package ai.prinolix.editor.download.apiclient

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface VyroApiClient {

    @Streaming
    @GET
    suspend fun downloadFile(@Url fileUrl: String): Response<ResponseBody>
}
