package app.misc

import httpapi.Get
import httpapi.Streaming
import httpapi.Url
import httpbody.ResponseBody
import httpcall.Response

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
