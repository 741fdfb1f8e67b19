/*
 * Signals ad settings that fail validation, as an IllegalArgumentException subtype.
 */
package ads.errors

class InvalidAdDataException(msg: String) : IllegalArgumentException(msg)
