package coroutines2

/** A queued renderer action that takes the surface width and height. */
typealias FunctionThree = suspend (Int, Int) -> Unit
