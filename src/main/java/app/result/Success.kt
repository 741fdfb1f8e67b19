package app.result

/**
 * A value read from a store: data is the text stored under the key read. A read that finds
 * nothing gives no Success.
 */
class Success(val data: String)
