/*
 * Subclasses ContentHandlerBase with 0 and exposes one shared instance built by the no-argument
 * constructor.
 */
package app.dialog

import android.net.Uri
import app.support.ContentHandlerBase

class ContentUriHandler : ContentHandlerBase {

    constructor() : super(0)

    constructor(contentUri: Uri) : super(0)

    companion object {
        @JvmField
        val instance = ContentUriHandler()
    }
}
