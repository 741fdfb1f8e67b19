/*
 * Takes a message directly, or builds one from an index, such as 3 becoming "An unknown field for
 * index 3".
 */
package exceptions

open class h_2 : g_2 {
    constructor(index: Int) : this("An unknown field for index $index")
    constructor(message: String) : super(message)
}
