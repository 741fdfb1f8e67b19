package types

/** Banner kind: SIMPLE uses the plain banner unit, COLLAPSIBLE the collapsible banner unit. */
enum class BannerType {
    SIMPLE,
    COLLAPSIBLE
}
