/*
 * Stores missing field names together with a message and an optional cause.
 */
package exceptions

class c_2 : g_2 {
    val missingFields: List<String>

    constructor(missingFields: List<String>, message: String?, cause: c_2?) : super(message, cause) {
        this.missingFields = missingFields
    }
}
