/*
 * Acts on viewModel.currentText and does nothing when it is null. A path that differs from
 * lastText is decoded, saved and reported as NON_HD. An unchanged path exits for free users and
 * forces back navigation for everyone else.
 */
package app.export

import android.graphics.BitmapFactory
import app.flow.observer.Event
import app.remover.model.HomeAction
import app.resolution.ResolutionLevel

class ProcessImageCoroutine(private val viewModel: RemoverViewModel) {

    suspend operator fun invoke() {
        viewModel.currentText?.let {
            when {
                it != viewModel.lastText -> {
                    try {
                        // A failed decode throws through !! and, like a save failure, ends in
                        // resetMask.
                        val bitmap = BitmapFactory.decodeFile(it)!!
                        viewModel.bitmapSaver.saveBitmap(bitmap)
                        viewModel.resolutionEvents.value = Event(ResolutionLevel.NON_HD)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        viewModel.resetMask()
                    }
                }
                viewModel.isFreeUser -> viewModel.exitEvents.value = Event("Removers")
                else -> viewModel.onWarningShown(HomeAction.ForceNavigateBack)
            }
        }
    }
}
