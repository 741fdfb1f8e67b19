package languagemodel

import java.util.Locale

/**
 * The languages the app offers. locale is the code the language screen lists and stores (Android
 * resource form, e.g. "in-rID"); displayName is shown in the list.
 */
enum class Language(val locale: String, val displayName: String) {
    ENGLISH("en", "English"),
    PORTUGUESE("pt", "Português"),
    SPANISH("es", "Español"),
    ARABIC("ar", "العربية"),
    FRENCH("fr", "Français"),
    INDONESIAN("in-rID", "Bahasa Indonesia");

    /**
     * The java.util.Locale for this code: "in-rID" becomes language "in", region "ID".
     */
    fun toLocale(): Locale {
        val parts = locale.split("-r")
        return if (parts.size == 2) Locale(parts[0], parts[1]) else Locale(locale)
    }
}
