package app.editor.task

/** Reads the selection mask and the photo from the render surface and hands both to the removal. */
typealias ObjectLoadCoroutine = ObjectFragmentCoroutine
