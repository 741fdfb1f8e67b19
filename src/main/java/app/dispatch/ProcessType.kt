package app.dispatch

/**
 * The inference model a request goes to: the request is posted to `{baseUrl}{model}`.
 * OBJECT_REMOVER and ENHANCE_RESOLUTION use the model names of
 * [ai.prinolix.editor.download.inference.services.InferenceType] (OBJECT_REMOVER, SCALEUP).
 */
enum class ProcessType(val model: String) {
    OBJECT_REMOVER("galnorio"),
    ENHANCE_RESOLUTION("enhance"),
    SEGMENTATION("segmentation"),
    LINES("lines")
}
