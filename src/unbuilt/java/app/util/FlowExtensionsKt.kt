/*
 * Wraps an Outcome in OutcomeWrapper when its state is not ready; `resetDefaults` only references
 * ErrorCodes.
 */
package app.util

import editor.EditorViewModel
import exceptions.Outcome
import serialization2.ErrorCodes
import serialization2.OutcomeWrapper

fun Outcome.wrapUnlessReady(): Outcome =
    if (!state().isReady()) OutcomeWrapper(this) else this

fun EditorViewModel.resetDefaults() {
    ErrorCodes
}
