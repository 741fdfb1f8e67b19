package app.misc

import retrofit2.http.GET as Get
import retrofit2.http.Streaming
import retrofit2.http.Url
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Suspending call; the caller passes the whole file address as fileUrl.
 */
interface FileDownloader {

    /*
     * Downloads the file at the specified URL.
     * @param fileUrl URL of the file to be downloaded
     */

    @Streaming
    @Get
    suspend fun download(@Url fileUrl: String): Response<ResponseBody>
}
