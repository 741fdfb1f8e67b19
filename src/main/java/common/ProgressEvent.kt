package common

import androidx.annotation.StringRes

/**
 * How a long task's progress is shown: spinning without a value when [indeterminate], with a
 * cancel action when [cancellable], under the text [title].
 */
data class ProgressState(
    val indeterminate: Boolean,
    val cancellable: Boolean,
    @StringRes val title: Int,
)

/** A progress update for the screen, read once. */
class ProgressEvent(val state: ProgressState)
