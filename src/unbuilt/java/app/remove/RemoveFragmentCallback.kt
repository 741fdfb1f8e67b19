/*
 * A single function object serves as many different observer and listener callbacks for a removal
 * screen: the integer type fixed at construction picks one branch of a when, and the untyped
 * argument is cast to whatever that branch expects, such as Boolean, Uri, SurfaceRenderPass,
 * RemoverUiState or DetectionUiState. Most branches forward the value to the fragment's view
 * models or to its GL view and renderer, or launch a coroutine job in the fragment's scope. View
 * access goes through the nullable binding with safe calls, so a branch changes nothing on screen
 * while the binding is null. Passing an argument of the wrong kind for a type throws at the cast.
 */
package app.remove

import ai.prinolix.photoeditor.remove.ui.RemoveFragment
import android.net.Uri
import android.view.View
import app.actions.DialogActions
import app.dialog.FragmentAnimatorListener
import app.ui.processing.ProcessingDialogFragment
import app.error.UserFacingException
import app.event.FeatureEvent
import app.gl.SurfaceRenderPass
import app.message.ToastHelper
import app.remover.model.DetectionUiState
import app.remover.model.RemoverUiState
import app.remover.model.SaveAndExitOptions
import app.renderer.RenderCommand
import app.renderer.RenderToggleJob
import app.result.RemovalResult
import app.touch.FragmentTouchListener
import app.ui.ViewRunnable
import app.util.FragmentExt
import com.mirator.galnorio.R

/** Observer and listener callbacks of [RemoveFragment]; [type] selects which one this instance is. */
class RemoveFragmentCallback(val fragment: RemoveFragment, private val type: Int):(Any?)-> Unit {
    /**
     * The meaning of p depends entirely on type, and no branch checks it before casting, so a null
     * p also throws wherever a non-null cast is made.
     */
    override fun invoke(p: Any?) {
        with(fragment) {
            when (type) {
                0 -> {
                    // back press: ask to save when there are unsaved changes
                    if (editorViewModel.hasUnsavedChanges()) {
                        // Unsaved changes route to saveImage with action code 0, unlike code 1
                        // used by the save-and-exit choice in branch 17.
                        saveImage(RemoveFragmentAction(fragment, 0))
                    } else {
                        // The editing flag is cleared before leaving, so the session no longer
                        // reports editing once the fragment is gone.
                        editorViewModel.session.isEditing = false
                        FragmentExt.navigateBack(fragment)
                    }
                }
                1 -> {
                    val enabled = p as Boolean
                    // Rather than calling the renderer here, a RenderToggleJob carrying the flag
                    // is added to the renderer's pendingTasks list.
                    binding?.glView?.renderer?.let { renderer ->
                        renderer.pendingTasks.add(RenderToggleJob(renderer, enabled))
                    }
                }
                // p must be a Runnable; if binding or glView is null, it is dropped and never
                // runs.
                2 -> binding?.glView?.queueEvent(p as Runnable)
                3 -> processImage(p as String)
                4 -> removeViewModel.setUri(p as Uri)
                5 -> {
                    binding?.lottieSuccess?.visibility = View.VISIBLE
                    // A new FragmentAnimatorListener with code 5 is added on every call; the
                    // animation plays only while the fragment is visible and is cancelled
                    // otherwise.
                    binding?.lottieSuccess?.addAnimatorListener(FragmentAnimatorListener(fragment, 5))
                    if (isVisible) binding?.lottieSuccess?.playAnimation() else
                        binding?.lottieSuccess?.cancelAnimation()
                }
                // Any Number is accepted and truncated, so 42.9 becomes progress 42.
                6 -> removeViewModel.setProgress((p as Number).toInt())
                7 -> FragmentExt.navigateBack(fragment)
                8 -> context?.let {
                    val message = getString(R.string.feature_initialization_failure)
                    ToastHelper.show(it, message)
                }
                9 -> binding?.glView?.requestRender()
                10 -> {
                    val ready = p as Boolean
                    FragmentExt.scope(fragment).launch(ModelReadyJob(ready, fragment))
                }
                11 -> {
                    // Branches 11, 12 and 13 share one shape: the pass's renderable and base
                    // dimensions go to a different renderer method in each.
                    val pass = p as SurfaceRenderPass
                    binding?.glView?.renderer?.renderRenderable(pass.renderable, pass.baseDimensions)
                }
                12 -> {
                    val pass = p as SurfaceRenderPass
                    binding?.glView?.renderer?.renderSurface(pass.renderable, pass.baseDimensions)
                }
                13 -> {
                    val pass = p as SurfaceRenderPass
                    binding?.glView?.renderer?.renderPlaceholder(pass.renderable, pass.baseDimensions)
                }
                14 -> {
                    val command = p as RenderCommand
                    binding?.glView?.renderer?.execute(command)
                }
                15 -> {
                    val result = p as RemovalResult
                    binding?.glView?.let { glView ->
                        FragmentExt.scope(fragment).launch(RemovalResultJob(fragment, result, glView))
                    }
                }
                16 -> {
                    // Unlike branch 6, p must be exactly an Int; a Long or Double throws at the
                    // cast.
                    binding?.taskBarInclude?.slider?.value = (p as Int).toFloat()
                }
                17 ->
                    when (p as SaveAndExitOptions) {
                        SaveAndExitOptions.SAVE_EXIT -> saveImage(RemoveFragmentAction(fragment, 1))
                        SaveAndExitOptions.DISCARD_EXIT -> FragmentExt.navigateBack(fragment)
                        else -> {}
                    }
                18 -> {
                    val e = p as Exception
                    // Only UserFacingException produces a toast; every other exception is ignored,
                    // and a null message would throw at the non-null assertion.
                    if (e is UserFacingException) {
                        context?.let { ToastHelper.show(it, e.message!!) }
                    }
                }
                19 -> {
                    val state = p as RemoverUiState
                    val saveEnabled = state.isSaveButtonEnabled
                    binding?.toolbarInclude?.setSaveEnabled(saveEnabled)
                    binding?.saveButton?.let {
                        it.isEnabled = saveEnabled
                        // A fresh RemoveClickListener with code 3 replaces the previous one on
                        // every state emission.
                        it.setOnClickListener(RemoveClickListener(fragment, 3))
                    }
                    val loading = state.isLoading
                    if (loading) binding?.loadingAnimation?.playAnimation() else
                        binding?.loadingAnimation?.cancelAnimation()
                    // For ordinals 0 and 1 the buttons set here are later overridden: with ordinal
                    // 0 and isSecondaryModeEnabled false, the secondary button ends disabled and
                    // not checkable even though it was just enabled.
                    val ordinal = state.selectedMode.ordinal
                    val secondaryEnabled = state.isSecondaryModeEnabled
                    when (ordinal) {
                        0 -> {
                            binding?.secondaryModeButton?.isCheckable = true
                            binding?.secondaryModeButton?.isEnabled = true
                            binding?.secondaryModeButton?.isChecked = false
                            binding?.primaryModeButton?.isChecked = true
                        }
                        1 -> {
                            binding?.secondaryModeButton?.isCheckable = true
                            binding?.secondaryModeButton?.isEnabled = true
                            binding?.secondaryModeButton?.isChecked = true
                            binding?.primaryModeButton?.isChecked = false
                        }
                        // Ordinal 2 returns early, so the trailing lines driven by
                        // isPrimaryModeEnabled never run; the primary button is forced enabled and
                        // checkable but unchecked.
                        2 -> {
                            binding?.secondaryModeButton?.isCheckable = secondaryEnabled
                            binding?.secondaryModeButton?.isEnabled = secondaryEnabled
                            binding?.secondaryModeButton?.isChecked = false
                            binding?.primaryModeButton?.isCheckable = true
                            binding?.primaryModeButton?.isEnabled = true
                            binding?.primaryModeButton?.isChecked = false
                            binding?.loadingAnimation?.visibility = if (loading) View.VISIBLE else View.GONE
                            return
                        }
                    }
                    // Reached for ordinals 0, 1 and any ordinal outside 0..2, which skips the when
                    // entirely and gets only these settings.
                    binding?.loadingAnimation?.visibility = if (loading) View.VISIBLE else View.GONE
                    binding?.secondaryModeButton?.isEnabled = secondaryEnabled
                    binding?.secondaryModeButton?.isCheckable = secondaryEnabled
                    val primaryEnabled = state.isPrimaryModeEnabled
                    binding?.primaryModeButton?.isEnabled = primaryEnabled
                    binding?.primaryModeButton?.isCheckable = primaryEnabled
                }
                20 -> {
                    val state = p as DetectionUiState
                    val messageRes = state.messageRes
                    if (state.isDialogVisible) {
                        // Each visible state creates and shows a new dialog and stores it in
                        // glViewModel, so a later hidden state can dismiss it.
                        ProcessingDialogFragment(
                            getString(messageRes),
                            RemoveFragmentAction(fragment, 5),
                            1
                        )
                            .also { glViewModel = it }
                            .show(
                                childFragmentManager,
                                "loadingDialog"
                            )
                    } else {
                        // Only the most recently stored dialog is dismissed; nothing happens if
                        // none was ever shown.
                        glViewModel?.dismiss()
                    }
                    binding?.brushSizeLabel?.text = getString(messageRes)
                    binding?.brushContainer?.visibility = if (!state.isContainerVisible) View.GONE else View.VISIBLE
                }

                21 -> {
                    val state = p as DetectionUiState
                    val messageRes = state.messageRes
                    if (state.isDialogVisible) {
                        // Same flow as branch 20 but with DialogActions.DEFAULT, code 13 and the
                        // "removeDialog" tag; both branches share the glViewModel field, so
                        // whichever showed last is the one dismissed.
                        ProcessingDialogFragment(
                            getString(messageRes),
                            DialogActions.DEFAULT,
                            13
                        )
                            .also { glViewModel = it }
                            .show(
                                childFragmentManager,
                                "removeDialog"
                            )
                    } else {
                        glViewModel?.dismiss()
                    }
                    binding?.brushSizeLabel?.text = getString(messageRes)
                    binding?.brushContainer?.visibility = if (!state.isContainerVisible) View.GONE else View.VISIBLE
                }

                22 -> {
                    binding?.glView?.let { glView ->
                        glView.post(ViewRunnable(fragment, 3, glView))
                        // The ViewRunnable is posted, the setup job launched and then the touch
                        // listener attached, all against the same non-null glView.
                        FragmentExt.scope(fragment).launch(GlViewSetupJob(fragment, glView))
                        glView.setTouchEventListener(FragmentTouchListener(fragment, 1))
                    }
                }

                23 -> {
                    // p must be a Boolean: true shows the close image and false removes it from
                    // layout.
                    binding?.closeImage?.visibility = if (p as Boolean) View.VISIBLE else View.GONE
                }

                24 -> {
                    fragment.showRemovingState()
                }
                else -> if (p as Boolean) {
                    // Any type outside 0..24 lands here, and a true flag publishes a FeatureEvent
                    // named "text_fragment".
                    editorViewModel.featureEvent.value = FeatureEvent("text_fragment")
                }
            }
        }
    }
}
