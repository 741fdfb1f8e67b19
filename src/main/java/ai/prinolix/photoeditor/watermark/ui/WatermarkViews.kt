package ai.prinolix.photoeditor.watermark.ui

import android.view.View
import android.widget.ImageView
import app.databinding2.RemoverTitledBinding
import com.mirator.galnorio.R

/*
 * The watermark screen's names for the views of its layout (fragment_wateramark_remover), as
 * WatermarkFragment and its callbacks use them. Views the binding keeps are reached through its
 * fields; the others are looked up by id.
 */

/** The banner ad slot. */
val RemoverTitledBinding.adContainer get() = bannerAd

/** Starts the removal of the selected text. */
val RemoverTitledBinding.buttonApply get() = removeButton

/** The two-way switch at the bottom. */
val RemoverTitledBinding.toggleBar get() = rootBar

/** Leaves the screen (through the discard question). */
val RemoverTitledBinding.buttonCancel: ImageView get() = root.findViewById(R.id.buttonCancel)

/** Shown while text detection runs. */
val RemoverTitledBinding.progressBar: View get() = root.findViewById(R.id.progressBar)

/** The layer over the image that the text dots are drawn on. */
val RemoverTitledBinding.dotView: View get() = root.findViewById(R.id.dotView)

/** The premium icon beside the title. */
val RemoverTitledBinding.imageIcon: ImageView get() = root.findViewById(R.id.imageIcon)
