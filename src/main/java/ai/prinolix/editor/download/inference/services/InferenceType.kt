/*
 * Maps each inference feature to the model name used as the request path; ENHANCE and RETOUCH
 * share enhancev3.
 */
package ai.prinolix.editor.download.inference.services

enum class InferenceType(val service: String) {
    CLOTHES("u2net"),
    SKY("sky"),
    ENHANCE("enhancev3"),
    SCALEUP("enhance"),
    BEAUTIFY("enhancev2"),
    SMOOTH("portraitv2"),
    RETOUCH("enhancev3"),
    PORTRAIT("portrait"),
    CLARITY("portrait"),
    RECOLOR("recolor"),
    DE_HAZE("dehaze"),
    OBJECT_REMOVER("galnorio")
}
