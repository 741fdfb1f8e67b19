/*
 * Only exact-case GET and HEAD count as methods without a body.
 */
package app.support

object HttpMethods {
    fun requiresBody(method: String): Boolean {
        return !(method == "GET" || method == "HEAD")
    }
}
