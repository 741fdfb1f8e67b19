package app.dispatch

import ai.prinolix.editor.download.inference.VyroService
import ai.prinolix.editor.download.inference.services.IInferenceAPI
import ai.prinolix.photoeditor.core.utils.exts.asFile
import android.content.Context
import android.graphics.Bitmap
import app.upload.BitmapBytes
import app.upload.ClientProvider
import com.mirator.galnorio.R
import retrofit2.Retrofit

private const val IMAGE_BODY = "segmentationApiImageBody"
private const val MASK_BODY = "segmentationApiMaskBody"

/**
 * The inference server client: posts the image (and the mask, when there is one) as multipart to
 * `{baseUrl}{model}` and answers the bytes the server sends back. The HTTP client and Retrofit
 * instance are built by [ClientProvider] (kind 0 and 1); requests and status codes go through
 * [VyroService] and [IInferenceAPI].
 */
class InferenceApi(val context: Context) {

    /** Base URL from the setting `inference_server_url` / `inference_server_port`. */
    val baseUrl: Lazy<String> = lazy { resolveBaseUrl(context) }

    val httpClient: Lazy<Any> = lazy(ClientProvider(this, 0))

    private val retrofit: Lazy<Any> = lazy(ClientProvider(this, 1))

    private val service by lazy {
        val api: IInferenceAPI = (retrofit.value as Retrofit).create(IInferenceAPI::class.java)
        VyroService(api::call)
    }

    private suspend fun call(model: String, image: Bitmap, mask: Bitmap?): Result<BitmapBytes> {
        val file = image.asFile(context, IMAGE_BODY)
        val maskFile = mask?.asFile(context, MASK_BODY)
        return service.call(model, file, maskFile).map { BitmapBytes(it.bytes) }
    }

    suspend fun process(inputImage: Bitmap, processType: ProcessType, inputMask: Bitmap?): Result<BitmapBytes> =
        call(processType.model, inputImage, inputMask)

    suspend fun processImage(inputImage: Bitmap, processType: ProcessType, inputMask: Bitmap?): Result<BitmapBytes> =
        process(inputImage, processType, inputMask)

    suspend fun removeObject(inputImage: Bitmap, processType: ProcessType, inputMask: Bitmap): Result<BitmapBytes> =
        process(inputImage, processType, inputMask)

    /** The lines model: answers a mask of the lines found in [bitmap]. */
    suspend fun applyMask(bitmap: Bitmap): Result<BitmapBytes> =
        call(ProcessType.LINES.model, bitmap, null)

    /** Segmentation: answers the JSON `{bboxs, masks}` of the objects found in [bitmap]. */
    suspend fun segment(bitmap: Bitmap): Result<String> =
        call(ProcessType.SEGMENTATION.model, bitmap, null).map { String(it.bytes, Charsets.UTF_8) }

    companion object {
        /** System property that overrides the port of the setting (tests start the server on a free port). */
        const val PORT_PROPERTY = "inference.port"

        fun resolveBaseUrl(context: Context): String {
            val port = System.getProperty(PORT_PROPERTY)?.toIntOrNull()
                ?: context.resources.getInteger(R.integer.inference_server_port)
            return context.getString(R.string.inference_server_url).format(port)
        }
    }
}
