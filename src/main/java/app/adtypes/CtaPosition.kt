package app.adtypes

/** Where the call-to-action button of a native ad sits (admob_native_top_* / *_bottom_* layouts). */
enum class CtaPosition {
    TOP,
    BOTTOM
}
