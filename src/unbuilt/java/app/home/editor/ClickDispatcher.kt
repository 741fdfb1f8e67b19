/*
 * One click listener shared by many screens: type selects a branch, and target is cast to the
 * class that branch expects, so a mismatched pair throws ClassCastException on click. Each branch
 * runs a single action and then returns, such as dismissing a dialog, resetting a clone preview,
 * opening a link, or passing the target and view to a static handler. Any type that is not listed
 * falls through to the onboarding branch.
 */
package app.home.editor

import ai.prinolix.editor.home.ui.editor.EditorHomeFragment
import ai.prinolix.editor.share.ShareImagePreviewFragment
import ai.prinolix.photoeditor.ui.detail.PurchaseFragment
import ai.prinolix.tutorial.ui.TutorialFragment
import android.app.Dialog
import android.text.method.PasswordTransformationMethod
import android.view.View
import clone.CloneBinding
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.facebook.internal.WebDialog
import com.facebook.login.DeviceAuthDialog
import com.facebook.login.widget.ToolTipPopup
import com.google.android.material.datepicker.n_2
import com.mirator.galnorio.ui.language.LanguageFragment
import dialogs.CloneDialog
import app.dialog.EditorViewModel
import app.flow.observer.Event
import ih.d_2
import ih.j_2
import ih.u_2
import onboarding.OnBoardingModel
import app.ui.processing.ProcessingDialogFragment
import texttoart.TextToArtDialog
import yp.c0_2

class ClickDispatcher(
    val target: Any,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val fragment = target as EditorHomeFragment
                // The suspend dialog call sits inside the block passed along, because onClick
                // itself cannot suspend.
                c0_2.b(fragment).b {
                    fragment.discountDialogCoroutine()
                }
                return
            }

            1 -> {
                // Posts a Unit event on the EditorViewModel's navigation, and the cast throws if
                // the fragment's viewModel holds another type.
                val fragment = target as ShareImagePreviewFragment
                (fragment.viewModel.value as EditorViewModel).navigation.k(
                    Event(Unit)
                )
                return
            }

            2 -> {
                val binding = target as CloneBinding

                // INVISIBLE hides the overlay but keeps its layout space, and the apply button is
                // enabled again.
                binding.previewOverlay.visibility = View.INVISIBLE
                binding.applyButton.isEnabled = true
                return
            }

            3 -> {
                val dialog = target as CloneDialog

                dialog.dismiss()
                return
            }

            4 -> {
                val fragment = target as ProcessingDialogFragment

                // The dialog is null-checked because the fragment may have no dialog attached.
                val dialog: Dialog? = fragment.dialog
                dialog?.dismiss()

                c0_2.g(fragment)
                return
            }

            5 -> {
                val fragment = target as PurchaseFragment

                val context = fragment.context
                if (context != null) {
                    com.bumptech.glide.d_2.h(context, "https://app.example/tos.html")
                }
                return
            }

            6 -> {
                val dialog = target as TextToArtDialog

                // The callback is told false before the dialog closes; with no callback set, only
                // the dismiss happens.
                dialog.callback?.invoke(false)
                dialog.dismiss()
                return
            }

            7 -> {
                val fragment = target as TutorialFragment

                fragment.dismiss()
                return
            }

            8 -> {
                // Types 8 to 11 pass the target and the clicked view to a static method on the
                // target's class.
                MaxNativeAdView.b(target as MaxNativeAd, view)
                return
            }

            9 -> {
                WebDialog.a(target as WebDialog, view)
                return
            }

            10 -> {
                DeviceAuthDialog.l(target as DeviceAuthDialog, view)
                return
            }

            11 -> {
                ToolTipPopup.c(target as ToolTipPopup, view)
                return
            }

            12 -> {
                // h() never returns normally.
                (target as n_2).h()
                throw NullPointerException()
            }

            13 -> {
                val holder = target as d_2

                // When i is null the branch does nothing; otherwise its text, if any, is cleared
                // before holder.q() runs.
                val input = holder.i
                if (input != null) {
                    val text = input.text
                    text?.clear()
                    holder.q()
                }
                return
            }

            14 -> {
                (target as j_2).u()
                return
            }

            15 -> {
                val holder = target as u_2

                val field = holder.f
                if (field != null) {
                    // The selection end is read before the swap and restored afterwards only when
                    // non-negative, because setSelection rejects negative positions.
                    val selection = field.selectionEnd
                    val current = holder.f
                    // Toggles masking: a password transformation is removed so the text shows, and
                    // any other transformation, or none, is replaced by the password one.
                    if (current != null && current.transformationMethod is PasswordTransformationMethod) holder.f.transformationMethod =
                        null
                    else holder.f.transformationMethod = PasswordTransformationMethod.getInstance()
                    if (selection >= 0) holder.f.setSelection(selection)
                    holder.q()
                }
                return
            }

            16 -> {
                // Type 16 runs any no-argument function given as target, and its result is
                // ignored.
                val callback = target as Function0<*>
                callback.invoke()
                return
            }

            17 -> {
                val fragment = target as LanguageFragment

                val model = fragment.getLanguageViewModel()
                c0_2.h(
                    "app_first_time",
                    false,
                    model.preferenceModel.preferences
                )
                model.mutableFirstLogin.j(
                    true
                )
                return
            }

            else -> {
                // Every other type, unknown ones included, is treated as an onboarding model whose
                // onClick runs if it is set.
                val model = target as OnBoardingModel
                model.onClick?.invoke()
                return
            }
        }
    }
}
