package app.editor.task

import android.util.Log

/**
 * Dismiss callbacks of the object remover's progress dialogs. They capture no screen, so closing
 * a dialog leaves the running job alone and only notes it in the log.
 */
object DialogCallbacks {
    @JvmField
    val removeDialogAction: () -> Unit = { Log.d("ObjectFragmentTAG", "remove dialog dismissed") }

    @JvmField
    val loadingDialogAction: () -> Unit = { Log.d("ObjectFragmentTAG", "loading dialog dismissed") }
}
