/*
 * Sends a bitmap, and optionally a mask bitmap, to an inference endpoint chosen by an
 * InferenceType and returns the result as BitmapBytes. The bitmaps are first written to files with
 * asFile, then passed to the overriding file-based call, which hands the endpoint name and files
 * to a VyroService wrapping the Retrofit call. The base URL and the service are built lazily on
 * first use.
 */
package ai.prinolix.editor.download.inference.services

import ai.prinolix.cipher.VyroCipher
import ai.prinolix.editor.download.inference.BitmapBytes
import ai.prinolix.editor.download.inference.VyroAPI
import ai.prinolix.editor.download.inference.VyroService
import ai.prinolix.photoeditor.core.utils.exts.asFile
import android.content.Context
import android.graphics.Bitmap
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject

private const val MODEL_VERSION = "1"
private const val SEGMENTATION_API_IMAGE_BODY = "segmentationApiImageBody"
private const val SEGMENTATION_API_MASK_BODY = "segmentationApiMaskBody"

internal class InferenceAPI @Inject constructor(
    @ApplicationContext context: Context
) : VyroAPI<InferenceType>(context) {

    override val baseUrl: String by lazy {
        VyroCipher.inferenceApi
    }

    private val service by lazy {
        val api: IInferenceAPI = retrofit.create(IInferenceAPI::class.java)
        VyroService(api::call)
    }

    suspend fun call(
        imageBitmap: Bitmap,
        type: InferenceType,
        maskBitmap: Bitmap? = null
    ): Result<BitmapBytes> {
        val file = imageBitmap.asFile(context, SEGMENTATION_API_IMAGE_BODY)
        val maskFile = maskBitmap?.asFile(context, SEGMENTATION_API_MASK_BODY)
        return call(file, type, maskFile)
    }

    override suspend fun call(file: File, args: InferenceType, maskFile: File?): Result<BitmapBytes> {
        // args.service supplies the endpoint path; for example, InferenceType.SKY sends the
        // request to the "sky" model.
        return service.call(args.service, file, maskFile)
    }
}
