/*
 * Steps of 10 to 20 ms over 101 steps take roughly 1 to 2 s, plus a 0.5 s pause at 100.
 */
package app.ui.processing

internal suspend fun ProcessingDialogFragment.startProgress() {
    runProgress(10L, 20L, 500L)
}
